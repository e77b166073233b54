package com.ixriza.and.kc;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Downloads the game's APK expansion file.
 */
public class SFDownloaderService extends DownloaderService {
}
