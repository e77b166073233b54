package com.ixriza.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.NativeProtocol;
import com.ixriza.sdk.callback.share.ShareCallback;
import com.ixriza.sdk.callback.share.bean.ShareInfo;
import com.ixriza.sdk.core.IxriZaPermission;
import com.ixriza.sdk.core.provider.ShareProvider;
import com.ixriza.sdk.entry.IxriZaShare;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IxriZaShareTest extends IxriZaTestCase {

    private static final String LINK = "https://example.org/event?id=42";

    private FragmentActivity activity;
    private RecordingCallback callback;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots of its first use; Robolectric gives each test new app folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        callback = new RecordingCallback();
    }

    @Test
    public void moreSharesLinkThroughSendIntent() {
        IxriZaShare.share(IxriZaShare.MORE, activity, LINK, "Castle", "Join me", null, "invite", callback);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("\u3010Castle\u3011 Join me " + LINK, intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("[unknown]", callback.events.toString());
    }

    @Test
    public void whatsAppSharesPhotoFileThroughFileProvider() throws Exception {
        install("com.whatsapp");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File file = new File(activity.getFilesDir(), "shots/photo.png");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();

        IxriZaShare.sharePhoto(IxriZaShare.WHATSAPP, activity, file.getAbsolutePath(), null, "my castle", "photo", callback);
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("my castle", intent.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        assertEquals("/files/shots/photo.png", uri.getPath());
        assertEquals("[unknown]", callback.events.toString());
    }

    @Test
    public void deniedPhotoPermissionFailsTheShareWithCode7() {
        IxriZaShare.sharePhoto(IxriZaShare.MORE, activity, "/nowhere/photo.png", null, "my castle", "photo", callback);
        shadowOf(Looper.getMainLooper()).idle();

        IxriZaPermission.PermissionFragment fragment = (IxriZaPermission.PermissionFragment)
                activity.getSupportFragmentManager().findFragmentByTag("ixriza_permission");
        fragment.onRequestPermissionsResult(0x1b2, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("[failed 7 permission denied]", callback.events.toString());
    }

    @Test
    public void instagramSharesLocalThumbnailThroughFileProvider() throws Exception {
        install("com.instagram.android");
        File thumb = new File(activity.getCacheDir(), "thumb.png");
        new FileOutputStream(thumb).close();

        IxriZaShare.share(IxriZaShare.INSTAGRAM, activity, LINK, "Castle", "", thumb.getAbsolutePath(), "invite", callback);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", intent.getPackage());
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        assertEquals("[unknown]", callback.events.toString());
    }

    @Test
    public void platformNotInstalledFailsWithCode3() {
        IxriZaShare.share(IxriZaShare.TWITTER, activity, LINK, "Castle", "", null, "invite", callback);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("[failed 3 The app to share with is not installed]", callback.events.toString());
    }

    @Test
    public void platformWithoutShareModuleFailsWithCode5() {
        // the web pages' share reaches ShareManager through ShareProvider and the share module's ARouter service
        ShareInfo info = new ShareInfo();
        info.setUrl(LINK);
        ShareProvider.share(activity, "wxsession", info, callback);

        assertEquals("[failed 5 not platform]", callback.events.toString());
    }

    @Test
    public void twitterResultComesBackThroughOnShareResult() {
        install("com.twitter.android");

        IxriZaShare.share(IxriZaShare.TWITTER, activity, LINK, "Castle", "", null, "invite", callback);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(started.intent.getDataString().contains(Uri.encode(LINK)));
        assertEquals("[]", callback.events.toString());
        IxriZaShare.onShareResult(started.requestCode, Activity.RESULT_OK, null);
        assertEquals("[success]", callback.events.toString());
    }

    @Test
    public void facebookSharesLinkThroughShareDialog() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId("100000000000000");
            FacebookSdk.sdkInitialize(activity.getApplicationContext());
        }
        // a normal permission: granted at install on a device
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);

        IxriZaShare.share(IxriZaShare.FACEBOOK, activity, LINK, "Castle", "", null, "invite", callback);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("[]", callback.events.toString());
        Bundle posted = new Bundle();
        posted.putString("post_id", "1_2");
        Intent result = NativeProtocol.createProtocolResultIntent(started.intent, posted, null);
        IxriZaShare.onShareResult(started.requestCode, Activity.RESULT_OK, result);
        assertEquals("[success]", callback.events.toString());
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    static class RecordingCallback implements ShareCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onShareSuccess() {
            events.add("success");
        }

        @Override
        public void onShareFailed(int code, String message) {
            events.add("failed " + code + " " + message);
        }

        @Override
        public void onShareCancel() {
            events.add("cancel");
        }

        @Override
        public void onShareUnknownResult() {
            events.add("unknown");
        }
    }
}
