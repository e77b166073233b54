// Stand-in for the APK expansion downloader library (not served): the client's proxy of the service.
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public class DownloaderServiceMarshaller {

    public static IDownloaderService CreateProxy(Messenger msg) {
        return clientMessenger -> { };
    }
}
