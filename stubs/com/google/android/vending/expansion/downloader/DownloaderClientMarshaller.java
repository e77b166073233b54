// Stand-in for the APK expansion downloader library (not served). A download needs the file's URL from
// Google Play's licence service, which is not here: the stand-in licence check always refuses, so a needed
// download ends in STATE_FAILED_UNLICENSED for every connected client.
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloaderClientMarshaller {
    public static final int NO_DOWNLOAD_REQUIRED = 0;
    public static final int DOWNLOAD_REQUIRED = 2;

    private static final List<IDownloaderClient> connected = new ArrayList<>();

    public static IStub CreateStub(final IDownloaderClient itf, Class<?> downloaderService) {
        return new IStub() {
            private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()));

            @Override
            public Messenger getMessenger() {
                return messenger;
            }

            @Override
            public void connect(Context c) {
                if (!connected.contains(itf)) {
                    connected.add(itf);
                    itf.onServiceConnected(messenger);
                }
            }

            @Override
            public void disconnect(Context c) {
                connected.remove(itf);
            }
        };
    }

    public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient,
                                                     Class<?> serviceClass) throws PackageManager.NameNotFoundException {
        int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        String fileName = Helpers.getExpansionAPKFileName(context, true, versionCode);
        if (new File(Helpers.generateSaveFileName(context, fileName)).exists()) {
            return NO_DOWNLOAD_REQUIRED;
        }
        // the licence service is not here: it refuses, so the download fails
        for (IDownloaderClient client : new ArrayList<>(connected)) {
            client.onDownloadStateChanged(IDownloaderClient.STATE_FAILED_UNLICENSED);
        }
        return DOWNLOAD_REQUIRED;
    }
}
