package com.ixriza.sdk.component.preload;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * SonicSession : 一个预加载规则的资源缓存目录。静态资源第一次请求时下载并存下，之后从本地返回
 */
public class SonicSession {

    private final File cacheDir;

    SonicSession(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * @return 资源的本地应答；不是可缓存的静态资源或下载失败时返回 null，由 WebView 自己加载
     */
    public WebResourceResponse requestResource(String url) throws IOException {
        String mimeType = mimeTypeOf(url);
        if (mimeType == null) {
            return null;
        }
        File file = new File(cacheDir, md5(url));
        if (!file.exists() && !download(url, file)) {
            return null;
        }
        return new WebResourceResponse(mimeType, "UTF-8", new FileInputStream(file));
    }

    private static String mimeTypeOf(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        String extension = path == null ? "" : MimeTypeMap.getFileExtensionFromUrl(path);
        if ("js".equals(extension)) {
            return "application/javascript";
        }
        if ("css".equals(extension)) {
            return "text/css";
        }
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType != null && (mimeType.startsWith("image/") || mimeType.startsWith("font/")) ? mimeType : null;
    }

    private boolean download(String url, File file) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            return false;
        }
        File temp = new File(cacheDir, file.getName() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
            return temp.renameTo(file);
        } catch (IOException e) {
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return String.valueOf(value.hashCode());
        }
    }
}
