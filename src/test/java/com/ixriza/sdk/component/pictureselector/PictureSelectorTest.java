package com.ixriza.sdk.component.pictureselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.ixriza.picture.lib.config.PictureMimeType;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The picture selector that the bridge's chooseMultiImages opens, and the compression it and the uploads use.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSelectorTest extends IxriZaTestCase {

    /** The device's media store, holding the photos a test wrote. */
    public static class MediaStoreProvider extends ContentProvider {
        static final List<String> PHOTOS = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String path : PHOTOS) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static File photo(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Random random = new Random(width * 31L + height);
        for (int y = 0; y < height; y += 4) {
            for (int x = 0; x < width; x += 4) {
                bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void selectorHandsTheChosenPhotosBackCompressed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MediaStoreProvider.PHOTOS.clear();
        for (int i = 0; i < 3; i++) {
            MediaStoreProvider.PHOTOS.add(photo("p" + i + ".jpg", 3000, 1500).getAbsolutePath());
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        final List<String> chosen = new ArrayList<>();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PictureSelector.openPictureSelector(page, PictureMimeType.ofImage(), 2, true, new PictureSelector.GetPathsCallback() {
            @Override public void getPaths(List<String> paths) { chosen.addAll(paths); }
            @Override public void hasPermission(boolean has) { }
        });
        Intent selectorIntent = shadowOf(page).getNextStartedActivity();
        ActivityController<SimpleActivity> selector = Robolectric.buildActivity(SimpleActivity.class, selectorIntent).setup();
        Intent photosIntent = shadowOf(selector.get()).getNextStartedActivityForResult().intent;
        ActivityController<PhotoFragmentActivity> photos = Robolectric.buildActivity(PhotoFragmentActivity.class, photosIntent).setup();

        GridView grid = photos.get().findViewById(R.id.picture_grid);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 1, 1);   // a third one is over the limit of 2
        assertEquals(photos.get().getString(R.string.picture_message_max_num, 2), ShadowToast.getTextOfLatestToast());
        TextView done = photos.get().findViewById(R.id.picture_done);
        assertEquals(photos.get().getString(R.string.picture_done_front_num, 2, 2), done.getText().toString());
        done.performClick();

        assertTrue(photos.get().isFinishing());
        shadowOf(selector.get()).receiveResult(photosIntent, shadowOf(photos.get()).getResultCode(),
                shadowOf(photos.get()).getResultIntent());
        assertEquals(2, chosen.size());
        for (int i = 0; i < 2; i++) {
            assertNotEquals(MediaStoreProvider.PHOTOS.get(i * 2), chosen.get(i));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            FileInputStream in = new FileInputStream(chosen.get(i));
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            assertEquals(1500, options.outWidth);   // Luban halved the 3000px side
        }
        assertTrue(selector.get().isFinishing());
    }

    @Test
    public void deniedPermissionClosesTheSelectorAndSaysSo() {
        final boolean[] denied = {false};
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PictureSelector.openPictureSelector(page, 7, 0, false, new PictureSelector.GetPathsCallback() {
            @Override public void getPaths(List<String> paths) { }
            @Override public void hasPermission(boolean has) { denied[0] = !has; }
        });
        ActivityController<SimpleActivity> selector = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        Intent photosIntent = shadowOf(selector.get()).getNextStartedActivityForResult().intent;
        ActivityController<PhotoFragmentActivity> photos = Robolectric.buildActivity(PhotoFragmentActivity.class, photosIntent).setup();
        assertNotNull(shadowOf(photos.get()).getLastRequestedPermission());
        photos.pause().resume();   // back from the permission dialog, still not granted

        assertTrue(photos.get().isFinishing());
        shadowOf(selector.get()).receiveResult(photosIntent, shadowOf(photos.get()).getResultCode(),
                shadowOf(photos.get()).getResultIntent());
        assertTrue(denied[0]);
    }

    @Test
    public void compressionKeepsSmallFilesAndShrinksLargeOnesWithinTheLimit() throws Exception {
        File small = photo("small.jpg", 40, 40);
        File large = photo("large.jpg", 2600, 2600);
        List<String> pressed = PicturePress.synchPress(RuntimeEnvironment.getApplication(),
                Arrays.asList(small.getAbsolutePath(), large.getAbsolutePath()));
        assertEquals(small.getAbsolutePath(), pressed.get(0));
        assertNotEquals(large.getAbsolutePath(), pressed.get(1));
        assertTrue(new File(pressed.get(1)).length() < large.length());

        byte[] bytes = PicturePress.synchPressImage(RuntimeEnvironment.getApplication(), large.getAbsolutePath(),
                640, 640, 60 * 1024);
        assertTrue(bytes.length <= 60 * 1024);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertTrue(bitmap.getWidth() <= 640 && bitmap.getHeight() <= 640);

        assertFalse(PicturePress.isNormalData(RuntimeEnvironment.getApplication(),
                new File(small.getParent(), "notes.txt").getAbsolutePath(), 640, 640, 1024));
    }
}
