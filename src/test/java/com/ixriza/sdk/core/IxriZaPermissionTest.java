package com.ixriza.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.component.permission.OnPermissionResultListener;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission request the share and social jobs wait on: granted at once, or asked on the activity and
 * answered with the denied permissions.
 */
public class IxriZaPermissionTest extends IxriZaTestCase {

    private final List<String> answers = new ArrayList<>();

    private final OnPermissionResultListener listener = new OnPermissionResultListener() {
        @Override
        public void onGranted() {
            answers.add("granted");
        }

        @Override
        public void onDenied(List<String> deniedPermissions) {
            answers.add("denied " + deniedPermissions);
        }
    };

    @Test
    public void asksOnTheActivityAndReportsTheDenial() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        IxriZaPermission.requestSharePhotoPermission(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();

        IxriZaPermission.PermissionFragment fragment = (IxriZaPermission.PermissionFragment)
                activity.getSupportFragmentManager().findFragmentByTag("ixriza_permission");
        assertNotNull(fragment);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        fragment.onRequestPermissionsResult(0x1b2, asked, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(1, answers.size());
        assertEquals("denied [" + asked[0] + "]", answers.get(0));
    }

    @Test
    public void anInterruptedRequestIsADenial() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        IxriZaPermission.requestSharePhotoPermission(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();

        IxriZaPermission.PermissionFragment fragment = (IxriZaPermission.PermissionFragment)
                activity.getSupportFragmentManager().findFragmentByTag("ixriza_permission");
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // the system answers an interrupted request with empty arrays
        fragment.onRequestPermissionsResult(0x1b2, new String[0], new int[0]);

        assertEquals("[denied [" + asked[0] + "]]", answers.toString());
    }

    @Test
    public void grantedPermissionAnswersAtOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");

        IxriZaPermission.requestSharePhotoPermission(activity, listener);

        assertEquals(1, answers.size());
        assertEquals("granted", answers.get(0));
    }
}
