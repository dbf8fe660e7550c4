package com.dalvatro.yujian.common.http;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a download's body and carries where FileConverter is to write it: downloadPath/filename.
 * It counts the bytes read and tells the callback (if any) when the whole body has been read, or
 * when reading failed.
 */
public class DownloadResponseBody extends ResponseBody {

    private final ResponseBody responseBody;

    private final String downloadPath;

    private final String filename;

    private final DownloadCallback callback;

    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, String downloadPath, String filename,
                                DownloadCallback callback) {
        this.responseBody = responseBody;
        this.downloadPath = downloadPath;
        this.filename = filename;
        this.callback = callback;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getFilename() {
        return filename;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;
            boolean reported = false;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead;
                try {
                    bytesRead = super.read(sink, byteCount);
                } catch (IOException e) {
                    report(false);
                    throw e;
                }
                if (bytesRead != -1) {
                    totalBytesRead += bytesRead;
                } else {
                    // The end: complete only if as many bytes came as announced (when announced).
                    long length = contentLength();
                    report(length == -1 || totalBytesRead == length);
                }
                return bytesRead;
            }

            private void report(boolean success) {
                if (reported || callback == null) {
                    return;
                }
                reported = true;
                if (success) {
                    callback.downloadSuccessfully(new File(downloadPath, filename));
                } else {
                    callback.downloadFailed();
                }
            }
        };
    }
}
