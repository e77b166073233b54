package com.ixriza.sdk.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.core.R;
import com.ixriza.sdk.launch.base.OnLaunchAnimationListener;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class IxriZaLaunchManagerTest extends IxriZaTestCase {

    @Test
    public void logoAnimationCompletesAndSplashStaysUntilDismissed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final int[] completed = {0};

        IxriZaLaunchManager.showLaunch(activity, false, new OnLaunchAnimationListener() {
            @Override
            public void onCompleted() {
                completed[0]++;
            }
        });
        assertNotNull(activity.findViewById(R.id.omt_sdk_launch_logo));
        assertEquals(0, completed[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, completed[0]);
        assertNotNull(activity.findViewById(R.id.omt_sdk_launch_logo));

        IxriZaLaunchManager.dismissSplash();
        assertNull(activity.findViewById(R.id.omt_sdk_launch_logo));
    }
}
