package com.ixriza.sdk.component.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The network status IxriZaSupport hands the game: 1 WiFi, 2 mobile, 0 none, and a registered listener
 * hears each change once.
 */
public class NetworkManagerTest extends IxriZaTestCase {

    @Test
    public void statusFollowsTheActiveNetworkAndTheListenerHearsChanges() {
        IxriZaLogger.init(RuntimeEnvironment.getApplication(), null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadowCm = shadowOf(cm);
        NetworkManager manager = NetworkManager.getInstance();

        shadowCm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetworkManager.NETWORK_STATUS_MOBILE, manager.getNetworkStatus());

        shadowCm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        List<Integer> heard = new ArrayList<>();
        manager.registerNetworkStatusChangeListener(heard::add);

        shadowCm.setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowCm.getNetworkCallbacks())) {
            callback.onLost(cm.getActiveNetwork());
            callback.onLost(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetworkManager.NETWORK_STATUS_NONE, manager.getNetworkStatus());
        assertEquals(1, heard.size());
        assertEquals(NetworkManager.NETWORK_STATUS_NONE, (int) heard.get(0));

        manager.unRegisterNetworkStatusChangeListener();
        assertEquals(0, shadowCm.getNetworkCallbacks().size());
    }
}
