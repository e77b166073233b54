package com.ixriza.sdk.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.callback.share.ShareCallback;
import com.ixriza.sdk.entry.IxriZaShare;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class IxriZaShareTest extends IxriZaTestCase {

    private static final String LINK = "https://example.org/event?id=42";

    private FragmentActivity activity;
    private RecordingCallback callback;

    @Before
    public void setUp() {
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
        byte[] photo = {1, 2, 3, 4, 5};
        File file = new File(activity.getFilesDir(), "shots/photo.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        }

        IxriZaShare.sharePhoto(IxriZaShare.WHATSAPP, activity, file.getAbsolutePath(), null, "my castle", "photo", callback);
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("my castle", intent.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            byte[] read = new byte[photo.length];
            assertEquals(photo.length, in.read(read));
            assertArrayEquals(photo, read);
        }
        assertEquals("[unknown]", callback.events.toString());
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
        IxriZaShare.share(IxriZaShare.WECHATFRIENDS, activity, LINK, "Castle", "", null, "invite", callback);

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
