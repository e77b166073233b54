package com.ixriza.sdk.social.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * ImageDownloader : 下载图片到 dir/name.jpg，发出文件路径
 */
public class ImageDownloader {

    public static Observable<String> download(Context context, final String imageUrl, final String dir, final String name) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                File folder = new File(dir);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File file = new File(folder, name + ".jpg");
                HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                try {
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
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
                } finally {
                    connection.disconnect();
                }
                return file.getAbsolutePath();
            }
        }).subscribeOn(Schedulers.io());
    }
}
