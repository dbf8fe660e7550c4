// Stand-in for the app's backend server, written from the app's calls (ApiService, DownloadApiService,
// FileDownloader). Not the real server: it keeps everything in memory and starts from catalog.json.
package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory state of the stand-in: the catalogue read from catalog.json (products, ads, videos,
 * live rooms, identity levels, coupons, latest version) and the mutable part (users, sessions, SMS
 * codes, addresses, orders). Callers synchronize on the Store instance.
 */
final class Store {

    /** Order states; the user-detail counts dfk, dfh, dsh, dpj and thh count states 0 to 4. */
    static final int UNPAID = 0, TO_SHIP = 1, TO_RECEIVE = 2, TO_REVIEW = 3, RETURNED = 4, DONE = 5;

    /** An SMS code is accepted for ten minutes after it was sent. */
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    static final class User {
        String id, phone, password, paypassword, code, referrer, openid;
        BigDecimal money;
        int jifen;
        JsonObject profile, partner, collector;
        /** Task members per "idinfo:qsid". */
        Map<String, List<JsonObject>> tasks = new HashMap<String, List<JsonObject>>();
        List<JsonObject> addresses = new ArrayList<JsonObject>();
    }

    static final class Order {
        String code, uid, pid, aid, address, note, dznote, couponid, adddate, paytype, prepayid;
        int number, state;
        BigDecimal amount;
    }

    static final class SmsCode {
        final String code;
        final long sentAt;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    final JsonObject catalog;
    final int pageSize;
    final List<JsonObject> products = new ArrayList<JsonObject>();
    final List<User> users = new ArrayList<User>();
    /** token -> uid */
    final Map<String, String> sessions = new HashMap<String, String>();
    /** phone -> last code sent */
    final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    final SecureRandom random = new SecureRandom();
    private int nextUserId = 1001;
    private int nextAddressId = 5001;
    private int orderSeq;

    Store(File catalogFile) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(catalogFile), "UTF-8");
        try {
            catalog = new Gson().fromJson(reader, JsonObject.class);
        } finally {
            reader.close();
        }
        pageSize = catalog.get("pageSize").getAsInt();
        for (JsonElement p : catalog.getAsJsonArray("products")) {
            products.add(p.getAsJsonObject());
        }
        for (JsonElement e : catalog.getAsJsonArray("users")) {
            loadUser(e.getAsJsonObject());
        }
    }

    private void loadUser(JsonObject u) {
        User user = new User();
        user.id = u.get("id").getAsString();
        user.phone = u.get("phone").getAsString();
        user.password = u.get("password").getAsString();
        user.paypassword = str(u, "paypassword");
        user.code = u.get("code").getAsString();
        user.openid = str(u, "openid");
        user.money = new BigDecimal(u.get("money").getAsString());
        user.jifen = u.get("jifen").getAsInt();
        user.profile = u.getAsJsonObject("profile").deepCopy();
        user.partner = u.getAsJsonObject("partner").deepCopy();
        user.collector = u.getAsJsonObject("collector").deepCopy();
        for (Map.Entry<String, JsonElement> t : u.getAsJsonObject("tasks").entrySet()) {
            user.tasks.put(t.getKey(), objects(t.getValue().getAsJsonArray()));
        }
        for (JsonObject a : objects(u.getAsJsonArray("addresses"))) {
            a.addProperty("uid", user.id);
            fillAddress(a);
            user.addresses.add(a);
            nextAddressId = Math.max(nextAddressId, Integer.parseInt(a.get("id").getAsString()) + 1);
        }
        users.add(user);
        nextUserId = Math.max(nextUserId, Integer.parseInt(user.id) + 1);
        for (JsonObject o : objects(u.getAsJsonArray("orders"))) {
            Order order = new Order();
            order.code = o.get("code").getAsString();
            order.uid = user.id;
            order.pid = o.get("pid").getAsString();
            order.aid = o.get("aid").getAsString();
            order.number = o.get("number").getAsInt();
            order.address = o.get("address").getAsString();
            order.state = o.get("state").getAsInt();
            order.adddate = o.get("adddate").getAsString();
            order.note = "";
            order.dznote = "";
            order.couponid = "";
            order.paytype = order.state == UNPAID ? "" : "余额";
            JsonObject option = option(product(order.pid), order.aid);
            order.amount = money(option.get("price").getAsString()).multiply(new BigDecimal(order.number));
            orders.put(order.code, order);
        }
    }

    // ---- users and sessions ----

    User user(String id) {
        for (User u : users) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    User userByInviteCode(String code) {
        for (User u : users) {
            if (u.code.equalsIgnoreCase(code)) return u;
        }
        return null;
    }

    User userByOpenid(String openid) {
        for (User u : users) {
            if (openid.equals(u.openid)) return u;
        }
        return null;
    }

    String newToken(User u) {
        String token = hex(16);
        sessions.put(token, u.id);
        return token;
    }

    /** The user a uid/token pair belongs to, or null when the token is unknown or not this uid's. */
    User session(String uid, String token) {
        if (uid == null || token == null) return null;
        String owner = sessions.get(token);
        return uid.equals(owner) ? user(uid) : null;
    }

    User newUser(String phone, String password, String referrer) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.phone = phone;
        u.password = password;
        u.paypassword = "";
        u.referrer = referrer;
        u.openid = "";
        u.money = new BigDecimal("0.00");
        u.jifen = 0;
        do {
            u.code = "INV" + (100000 + random.nextInt(900000));
        } while (userByInviteCode(u.code) != null);
        String now = now();
        u.profile = new JsonObject();
        String[][] defaults = {{"UserName", "用户" + phone.substring(phone.length() - 4)}, {"uUserName", ""},
                {"realname", ""}, {"img", "files/avatar.png"}, {"avatar", "files/avatar.png"}, {"adddate", now},
                {"identityid", "1"}, {"identityname", "VIP"}, {"consumptionid", "0"}, {"consumptionname", "普通会员"},
                {"consumptionmoney", "0.00"}, {"Gradeid", "1"}, {"Gradename", "普通会员"}, {"yumoney", "0.00"},
                {"zhljmoney", "0.00"}, {"ljmoney", "0.00"}, {"nextID", "2"}, {"Expenditure", "10000.00"},
                {"Province", ""}, {"city", ""}, {"County", ""}, {"OrderNumber", "0"}, {"codeimg", "files/avatar.png"},
                {"card", "conforme"}, {"state", "1"}, {"bddatetime", "false"}, {"frozen", "0"}};
        for (String[] d : defaults) {
            u.profile.addProperty(d[0], d[1]);
        }
        u.partner = new JsonObject();
        u.partner.addProperty("xjnote", "0");
        u.partner.addProperty("ljjjmoney", "0.00");
        u.collector = u.partner.deepCopy();
        u.collector.addProperty("quota", "0.00");
        users.add(u);
        return u;
    }

    /** Users registered with this user's invite code, directly or further down. */
    int networkSize(User u, boolean directOnly) {
        int n = 0;
        for (User other : users) {
            if (u.code.equals(other.referrer)) {
                n += 1 + (directOnly ? 0 : networkSize(other, false));
            }
        }
        return n;
    }

    // ---- SMS codes ----

    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis()));
        return code;
    }

    /** Checks the code sent to phone; a matching code is used up. */
    boolean useCode(String phone, String code) {
        SmsCode sent = smsCodes.get(phone);
        if (sent == null || code == null || !sent.code.equals(code.trim())
                || System.currentTimeMillis() - sent.sentAt > CODE_TTL_MS) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---- catalogue ----

    JsonObject product(String id) {
        for (JsonObject p : products) {
            if (p.get("id").getAsString().equals(id)) return p;
        }
        return null;
    }

    /** The attribute option with this id in any attribute group of the product, or null. */
    static JsonObject option(JsonObject product, String optionId) {
        if (product == null || optionId == null) return null;
        for (JsonElement group : product.getAsJsonArray("attributes")) {
            for (JsonElement o : group.getAsJsonObject().getAsJsonArray("attribute")) {
                if (o.getAsJsonObject().get("id").getAsString().equals(optionId)) return o.getAsJsonObject();
            }
        }
        return null;
    }

    /** Stock of the product: the sum over the options of its first attribute group. */
    static int inventory(JsonObject product) {
        int n = 0;
        JsonObject first = product.getAsJsonArray("attributes").get(0).getAsJsonObject();
        for (JsonElement o : first.getAsJsonArray("attribute")) {
            n += Integer.parseInt(o.getAsJsonObject().get("inventory").getAsString());
        }
        return n;
    }

    JsonObject address(User u, String id) {
        if (id == null) return null;
        for (JsonObject a : u.addresses) {
            if (a.get("id").getAsString().equals(id)) return a;
        }
        return null;
    }

    String newAddressId() {
        return String.valueOf(nextAddressId++);
    }

    static void fillAddress(JsonObject a) {
        String[] keys = {"adddate", "supid", "code", "state", "Province", "city", "County", "daddress", "username", "phone"};
        for (String k : keys) {
            if (!a.has(k)) a.addProperty(k, k.equals("state") ? "0" : k.equals("supid") ? "0" : "");
        }
    }

    // ---- orders ----

    Order newOrder(User u) {
        Order o = new Order();
        do {
            o.code = "D" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq % 10000);
        } while (orders.containsKey(o.code));
        o.uid = u.id;
        o.state = UNPAID;
        o.adddate = now();
        o.paytype = "";
        orders.put(o.code, o);
        return o;
    }

    /** Marks an unpaid order paid and counts the sale; false when it was not unpaid. */
    boolean markPaid(Order o, String paytype) {
        if (o.state != UNPAID) return false;
        o.state = TO_SHIP;
        o.paytype = paytype;
        JsonObject p = product(o.pid);
        if (p != null) {
            p.addProperty("SaleCounts", String.valueOf(Integer.parseInt(p.get("SaleCounts").getAsString()) + o.number));
        }
        return true;
    }

    int countOrders(User u, int state) {
        int n = 0;
        for (Order o : orders.values()) {
            if (o.uid.equals(u.id) && o.state == state) n++;
        }
        return n;
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        return list;
    }

    static BigDecimal money(String s) {
        return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
    }

    static String format(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
