package com.ixriza.sdk.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.identifier.IxriZaIdentifier;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * IxriZaSupport's device calls: id, language, and the network status the game listens to.
 */
public class IxriZaSupportTest extends IxriZaTestCase {

    @Test
    public void deviceIdAndLanguage() {
        String id = IxriZaSupport.getDeviceId();
        assertFalse(id.isEmpty());
        assertEquals(IxriZaIdentifier.getInstance(IxriZaCore.getApplicationContext()).getSdId(), id);
        assertEquals(IxriZaCore.getSystemLocale(), IxriZaSupport.getDeviceLocale());
        assertEquals(Locale.getDefault().getLanguage(), IxriZaSupport.getDeviceLanguage().substring(0, 2));
    }

    @Test
    public void networkChangesReachTheListener() {
        IxriZaLogger.context = RuntimeEnvironment.getApplication();   // as OneMTSDK.init does
        final List<Integer> statuses = new ArrayList<>();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        IxriZaSupport.registerNetworkStatusChangeListener(statuses::add);
        assertTrue(IxriZaSupport.getNetworkStatus() > 0);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(cm.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, IxriZaSupport.getNetworkStatus());
        assertEquals(1, statuses.size());
        assertEquals(Integer.valueOf(0), statuses.get(0));

        IxriZaSupport.unRegisterNetworkStatusChangeListener();
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }
}
