package com.ixriza.ctk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixriza.ctk.CTKLibrary;

import retrofit2.HttpException;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 上报失败原因的补充说明：HTTP 状态码与当前是否联网
     */
    public static String getErrorDetail(Throwable error) {
        StringBuilder detail = new StringBuilder();
        if (error instanceof HttpException) {
            detail.append(", http code: ").append(((HttpException) error).code());
        }
        detail.append(", network available: ").append(isNetworkAvailable(CTKLibrary.getInstance().getApplication()));
        return detail.toString();
    }
}
