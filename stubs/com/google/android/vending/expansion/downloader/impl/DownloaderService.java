// Stand-in for the APK expansion downloader library (not served): the base of the app's download service.
// The download itself never starts here (see DownloaderClientMarshaller).
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DownloaderService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
