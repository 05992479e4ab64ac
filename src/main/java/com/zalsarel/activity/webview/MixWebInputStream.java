/*
 * InputStream that opens an HTTP connection on its first read and copies each byte it returns into
 * a memory buffer. On close, if the response status was 2xx and the stream was read to the end,
 * the buffer is written to the files directory at the relative path, where MixWebFileUtil finds it
 * on later requests. Close also clears all fields.
 */
package com.zalsarel.activity.webview;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MixWebInputStream extends InputStream {
    private Context context = null;
    private String requestURL = null;
    private String relativePath = null;
    private HttpURLConnection connection = null;
    private InputStream inputStream = null;
    private ByteArrayOutputStream byteArrayOutputStream = null;
    private boolean readToEnd = false;

    public MixWebInputStream(Context context, String requestURL, String relativePath) {
        this.context = context;
        this.requestURL = requestURL;
        this.relativePath = relativePath;
    }

    @Override
    public int read() throws IOException {
        // The connection is opened lazily, so building the stream costs nothing, and any
        // connection failure is thrown as an IOException from the first read.
        if (inputStream == null) {
            URL urlObj = new URL(requestURL);
            connection = (HttpURLConnection) urlObj.openConnection();
            connection.setUseCaches(true);
            connection.setInstanceFollowRedirects(true);
            connection.connect();
            this.inputStream = connection.getInputStream();
            this.byteArrayOutputStream = new ByteArrayOutputStream();
        }
        if (inputStream == null) {
            return -1; // 已经完全读取
        }

        // Only the single-byte read is overridden, so InputStream's default bulk reads also go
        // through here one byte at a time and fill the buffer.
        int byteData = inputStream.read();
        if (byteData != -1) {
            byteArrayOutputStream.write(byteData);
        } else {
            // The flag is set only when -1 is returned, so closing after a partial read never
            // writes a cache file.
            readToEnd = true;
        }
        return byteData;
    }

    @Override
    public void close() throws IOException {
        super.close();
        // 未读取过或已关闭时没有连接
        if (connection != null) {
            connection.disconnect();
        }

        if (inputStream != null) {
            inputStream.close();
            inputStream = null;

            // 检查状态码是否为2XX系列, 只缓存读取完整的响应
            int responseCode = connection.getResponseCode();
            // A fully read 200 response is cached. A 404, any status outside 2xx, or an incomplete
            // read is not.
            if (200 <= responseCode && responseCode < 300 && readToEnd) {
                saveResponseToCacheFile();
            }
        }

        if (byteArrayOutputStream != null) {
            byteArrayOutputStream.close();
            byteArrayOutputStream = null;
        }

        context = null;
        connection = null;
        requestURL = null;
        relativePath = null;
    }

    private void saveResponseToCacheFile() throws IOException {
        // Missing parent folders are created first, so "web-mobile/res/a.png" gets
        // files/web-mobile/res.
        File cacheFile = new File(context.getFilesDir(), relativePath);
        File parentDir = cacheFile.getParentFile();
        if (!parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                throw new IOException("Failed to create parent directory: " + parentDir.getAbsolutePath());
            }
        }
        // Any older copy is deleted, and then the whole buffer is written as the new file.
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(cacheFile)) {
            byteArrayOutputStream.writeTo(fileOutputStream);
        }
    }
}
