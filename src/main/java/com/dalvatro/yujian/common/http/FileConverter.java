/*
 * Turns a downloaded response body into a file on disk. convert unwraps the body by reflection to
 * find the folder and file name a DownloadResponseBody carries, then saveFile streams the bytes
 * there and checks the written size against the announced length.
 */
package com.dalvatro.yujian.common.http;

import com.dalvatro.yujian.utils.FileUtil;
import com.dalvatro.yujian.utils.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class FileConverter implements Converter<ResponseBody, File> {

    @Override
    public File convert(ResponseBody value) throws IOException {
        String dir = null;
        String filename = null;
        ResponseBody body;
        try {
            //通过反射获取响应内容
            Field delegate = value.getClass().getDeclaredField("delegate");
            delegate.setAccessible(true);
            body = (ResponseBody) delegate.get(value);
            // Any other body type also leaves both null, and saveFile then builds its path from
            // those null values.
            if (body instanceof DownloadResponseBody) {
                DownloadResponseBody downloadResponseBody = (DownloadResponseBody) body;
                dir = downloadResponseBody.getDownloadPath();
                filename = downloadResponseBody.getFilename();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return saveFile(value, dir, filename);
    }


    /**
     * @param responseBody body
     * @param destFileDir  path
     * @param destFileName name
     * @return FILE
     */
    public static File saveFile(ResponseBody responseBody, String destFileDir, String destFileName) {
        FileUtil.createFolder(destFileDir);
        String filePath = destFileDir + "/" + destFileName;

        InputStream is = null;
        byte[] buf = new byte[4096];
        int len = 0;
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(filePath);
            // createNewFile does nothing when the file already exists, and the FileOutputStream
            // below truncates it, so an old file is overwritten.
            file.createNewFile();
            is = responseBody.byteStream();
            fos = new FileOutputStream(file);
            // Copies up to 4096 bytes per read until read returns -1 at the end of the stream.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();

        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O error yields null, after the finally block has closed both streams.
            return null;
        } finally {
            IOUtil.closeQuietly(is);
            IOUtil.closeQuietly(fos);
        }


        // -1: no announced length (a chunked answer), so the whole stream read is the whole file.
        if (responseBody.contentLength() == -1 || responseBody.contentLength() == file.length()) {
            return file;
        }
        // A length mismatch, such as 10000 bytes announced but 8192 written, returns null while
        // the partial file stays on disk.
        return null;
    }
}
