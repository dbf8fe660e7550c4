// Stand-in for the app's backend server, written from the app's calls (ApiService, DownloadApiService,
// FileDownloader). Not the real server: it keeps everything in memory and starts from catalog.json.
//
// Run on its own (from the project root; Java 8 or later, Gson 2.10.1):
//   GSON=~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar
//   javac -cp $GSON -d /tmp/backendstub stubs/backend/backendstub/*.java
//   java -cp $GSON:/tmp/backendstub backendstub.BackendServer
// The port is the one of the SERVER_HOST meta-data in src/main/AndroidManifest.xml (18080 without a
// manifest), or -Dbackend.port=N. The data folder is found from the working directory, or -Dbackend.dir.
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP front of the stand-in, on the JDK's built-in server, loopback only:
 * <ul>
 * <li>/api/... - the ApiService calls (see {@link Api}), JSON over GET, or over POST with the
 * passwords in a form body;</li>
 * <li>/files/NAME - the placeholder files in stubs/backend/files (images, the video, update.apk),
 * with Range support for the downloader;</li>
 * <li>/wap/..., /web/... - a small placeholder page for the app's web views.</li>
 * </ul>
 * Image and file urls in answers are full urls built on the request's Host header, except the img
 * paths inside a product's Description, which stay relative because the app prefixes its base url.
 */
public final class BackendServer {

    static final int DEFAULT_PORT = 18080;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final File filesDir;
    private final List<String> targets = new CopyOnWriteArrayList<String>();

    private BackendServer(int port, File dataDir) throws IOException {
        store = new Store(new File(dataDir, "catalog.json"));
        filesDir = new File(dataDir, "files");
        String wxAppId = manifestMeta(manifest(dataDir), "com.dalvatro.yujian.wxpay.APP_ID");
        api = new Api(store, wxAppId != null ? wxAppId : "wx0000000000000000");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with fresh state from catalog.json; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port, dataDir());
        log("listening on http://127.0.0.1:" + server.port() + "/ (data " + dataDir().getPath() + ")");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        log("stopped");
    }

    /** The last verification code "sent" to phone (the one printed in the log), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            Store.SmsCode sent = store.smsCodes.get(phone);
            return sent == null ? null : sent.code;
        }
    }

    /** State of an order as the log reports it: 0 unpaid, 1 to ship, 2 to receive, 3 to review, 4 returned, 5 done; null if unknown. */
    public Integer orderState(String orderCode) {
        synchronized (store) {
            Store.Order o = store.orders.get(orderCode);
            return o == null ? null : o.state;
        }
    }

    /** The request targets (path and query) received so far, oldest first. */
    public List<String> targets() {
        return targets;
    }

    /** The port from -Dbackend.port, else from the manifest's SERVER_HOST, else 18080. */
    public static int configuredPort() {
        String prop = System.getProperty("backend.port");
        if (prop != null && !prop.trim().isEmpty()) return Integer.parseInt(prop.trim());
        String host = manifestMeta(manifest(dataDir()), "SERVER_HOST");
        if (host == null) return DEFAULT_PORT;
        URI uri = URI.create(host.trim());
        if (uri.getPort() > 0) return uri.getPort();
        return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(configuredPort());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }

    // ------------------------------------------------------------------ requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            // The raw target, not URI.getPath(): "//web/x" would otherwise be read as host "web".
            String target = ex.getRequestURI().toString();
            targets.add(target);
            int mark = target.indexOf('?');
            String rawQuery = mark < 0 ? null : target.substring(mark + 1);
            String rawPath = mark < 0 ? target : target.substring(0, mark);
            String path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8").replaceAll("/{2,}", "/");
            String method = ex.getRequestMethod();
            if (!method.equals("GET") && !method.equals("HEAD") && !method.equals("POST")) {
                send(ex, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (lower.startsWith("/api/")) {
                Map<String, String> q = query(rawQuery);
                if (method.equals("POST")) {
                    // A form body (x-www-form-urlencoded) is read as a query; its fields win.
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) body.write(buf, 0, n);
                    q.putAll(query(body.toString("UTF-8")));
                }
                log(method + " " + path + (q.containsKey("c") ? " c=" + q.get("c") : ""));
                Object answer = api.call(lower.substring(1), q, base(ex));
                if (answer == null) {
                    JsonObject unknown = new JsonObject();
                    unknown.addProperty("code", false);
                    unknown.addProperty("msg", "未知接口");
                    send(ex, 404, "application/json; charset=utf-8", GSON.toJson(unknown).getBytes(StandardCharsets.UTF_8));
                } else if (answer instanceof String) {
                    send(ex, 200, "text/plain; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else if (lower.startsWith("/wap") || lower.startsWith("/web")) {
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                        + "content=\"width=device-width\"><title>page</title></head><body><p>Placeholder page of the "
                        + "backend stand-in: " + path.replace("<", "&lt;") + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/")) {
                send(ex, 200, "text/plain; charset=utf-8", "backend stand-in\n".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            send(ex, 500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        return "http://" + host + "/";
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!q.containsKey(key)) q.put(key, value);
        }
        return q;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File file = new File(filesDir, name);
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".") || !file.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        long length = file.length();
        long from = 0, to = length - 1;
        int status = 200;
        Matcher range = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (range.matches() && !(range.group(1).isEmpty() && range.group(2).isEmpty())) {
            if (range.group(1).isEmpty()) {
                from = Math.max(0, length - Long.parseLong(range.group(2)));
            } else {
                from = Long.parseLong(range.group(1));
                if (!range.group(2).isEmpty()) to = Math.min(to, Long.parseLong(range.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                send(ex, 416, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + length + "-" + file.lastModified() + "\"");
        long count = to - from + 1;
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : (count == 0 ? -1 : count));
        if (head || count == 0) return;
        InputStream in = new FileInputStream(file);
        try {
            OutputStream out = ex.getResponseBody();
            long skipped = 0;
            while (skipped < from) skipped += in.skip(from - skipped);
            byte[] buf = new byte[8192];
            int n;
            while (count > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, count))) > 0) {
                out.write(buf, 0, n);
                count -= n;
            }
        } finally {
            in.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) ex.getResponseBody().write(body);
    }

    // ------------------------------------------------------------------ locating data and manifest

    /** stubs/backend: -Dbackend.dir, else found from the working directory or one of its parents. */
    static File dataDir() {
        String prop = System.getProperty("backend.dir");
        if (prop != null && !prop.trim().isEmpty()) return new File(prop.trim());
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            if (new File(d, "stubs/backend/catalog.json").isFile()) return new File(d, "stubs/backend");
            if (new File(d, "catalog.json").isFile() && new File(d, "files").isDirectory()) return d;
        }
        throw new IllegalStateException("stubs/backend/catalog.json not found from " + dir + "; set -Dbackend.dir");
    }

    /** src/main/AndroidManifest.xml of the project the data folder belongs to (may not exist). */
    private static File manifest(File dataDir) {
        File root = dataDir.getAbsoluteFile().getParentFile();
        root = root == null ? null : root.getParentFile();
        return new File(root == null ? new File(".") : root, "src/main/AndroidManifest.xml");
    }

    /** android:value of the meta-data element named name, or null (also when there is no manifest). */
    static String manifestMeta(File manifest, String name) {
        if (!manifest.isFile()) return null;
        String xml;
        try {
            xml = new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
        Matcher tag = Pattern.compile("<meta-data\\b[^>]*>", Pattern.DOTALL).matcher(xml);
        while (tag.find()) {
            String t = tag.group();
            Matcher n = Pattern.compile("android:name\\s*=\\s*\"([^\"]*)\"").matcher(t);
            Matcher v = Pattern.compile("android:value\\s*=\\s*\"([^\"]*)\"").matcher(t);
            if (n.find() && n.group(1).equals(name) && v.find()) return v.group(1);
        }
        return null;
    }
}
