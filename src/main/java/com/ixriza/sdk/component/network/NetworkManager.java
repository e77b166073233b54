package com.ixriza.sdk.component.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.ixriza.sdk.callback.support.NetworkStatusChangeListener;
import com.ixriza.sdk.component.logger.IxriZaLogger;

/**
 * 当前网络状态，以及网络状态变化时通知游戏
 */
public class NetworkManager {

    public static final int NETWORK_STATUS_NONE = 0;
    public static final int NETWORK_STATUS_WIFI = 1;
    public static final int NETWORK_STATUS_MOBILE = 2;

    private static final NetworkManager INSTANCE = new NetworkManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NetworkStatusChangeListener listener;
    private ConnectivityManager.NetworkCallback networkCallback;
    private int lastStatus = -1;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    private static ConnectivityManager connectivityManager() {
        Context context = IxriZaLogger.context;
        if (context == null) {
            throw new IllegalStateException("IxriZaSDK not initialized");
        }
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public int getNetworkStatus() {
        NetworkInfo info = connectivityManager().getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_STATUS_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_STATUS_MOBILE : NETWORK_STATUS_WIFI;
    }

    public synchronized void registerNetworkStatusChangeListener(NetworkStatusChangeListener listener) {
        unRegisterNetworkStatusChangeListener();
        if (listener == null) {
            return;
        }
        this.listener = listener;
        lastStatus = getNetworkStatus();
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyIfChanged();
            }

            @Override
            public void onLost(Network network) {
                notifyIfChanged();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                notifyIfChanged();
            }
        };
        connectivityManager().registerDefaultNetworkCallback(networkCallback);
    }

    public synchronized void unRegisterNetworkStatusChangeListener() {
        if (networkCallback != null) {
            try {
                connectivityManager().unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
            }
        }
        networkCallback = null;
        listener = null;
    }

    private void notifyIfChanged() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NetworkStatusChangeListener current;
                int status;
                synchronized (NetworkManager.this) {
                    current = listener;
                    if (current == null) {
                        return;
                    }
                    status = getNetworkStatus();
                    if (status == lastStatus) {
                        return;
                    }
                    lastStatus = status;
                }
                current.onNetworkStatusChanged(status);
            }
        });
    }
}
