/*
 * Static helpers that build a WebResourceResponse for a relative path from one of three sources: a
 * file saved under the app's files directory, an APK asset, or a stream that downloads on demand.
 * Each builder returns null on failure, which lets MixWebClient fall back to the next source.
 * isInFolder canonicalises paths to check where a path really points, and the MIME type comes from
 * the file extension.
 */
package com.zalsarel.activity.webview;

import android.content.Context;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;

public class MixWebFileUtil {

    public static WebResourceResponse getAssetFileResponse(Context context, String relativePath) {
        try {
            InputStream inputStream = context.getAssets().open(relativePath);
            String mimeType = getMimeTypeFromUrl(relativePath);
            return new WebResourceResponse(mimeType, "UTF-8", inputStream);
        } catch (Exception e) {
            // A missing asset makes open throw, so null here tells the caller to download instead.
            return null;
        }
    }

    public static WebResourceResponse getCacheFileResponse(Context context, String relativePath) {
        try {
            long start = new Date().getTime();
            // Saved files mirror the relative path under getFilesDir, where MixWebInputStream
            // writes them after a download.
            File file = new File(context.getFilesDir(), relativePath);
            if (!file.exists()) {
                return null;
            }
            String mimeType = getMimeTypeFromUrl(relativePath);
            long end = new Date().getTime();
            // The logged time covers only the existence check and the MIME lookup, because the
            // file is read later through the returned stream.
            long duration = end - start;
            Log.e("WebView Hook TAG", duration + "getCacheFileResponse: " + relativePath);
            return new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(file));
        } catch (Exception e) {
            return null;
        }
    }

    public static WebResourceResponse getNetworkFileResponse(Context context, String url, String relativePath) {
        try {
            String mimeType = getMimeTypeFromUrl(relativePath);
            // No network access happens here; MixWebInputStream connects on its first read.
            return new WebResourceResponse(mimeType, "UTF-8", new MixWebInputStream(context, url, relativePath));
        } catch (Exception e) {
            return null;
        }
    }


    public static boolean isInFolder(Context context, String folder, String relativePath) {
        try {
            // The trailing separator stops a sibling folder with the same prefix, such as
            // "web-mobile2", from counting as inside.
            String folderPath = new File(context.getFilesDir(), folder).getCanonicalPath() + File.separator;
            return new File(context.getFilesDir(), relativePath).getCanonicalPath().startsWith(folderPath);
        } catch (Exception e) {
            return false;
        }
    }

    public static String getMimeTypeFromUrl(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // The extension is lowercased, so "PNG" matches "png". MimeTypeMap gives null for an
        // extension it does not know.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}
