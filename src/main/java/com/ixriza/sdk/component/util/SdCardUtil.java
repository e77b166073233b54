/*
 * Stores small string values as files in a per-app folder under the shared Downloads area. Bytes
 * can pass through an Encryptor, and a write time can be stamped into the value so a copy whose
 * modification time no longer matches is rejected on read. Each public read, write, list and
 * delete method picks a backend: on Android Q or later with the migrated flag set it goes through
 * MediaStore.Downloads via the ContentResolver, otherwise it uses File paths under downloadDir
 * plus subDir. init must run first: it stores the Context, sets subDir and starts
 * migrateToAndroidQ, which loads the persisted flag and may copy the older hidden folder into
 * Downloads on the ThreadPool executor. Writes run on that executor, and their output is
 * serialized by synchronizing on the class.
 */
package com.ixriza.sdk.component.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class SdCardUtil {

    /**
     * Chunk size for MediaStore reads and the floor for the migration copy buffer; readFromLegacy
     * allocates its own 1024-byte ByteBuffer independently of it.
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * Joins a value to its write time in checked writes, so "abc" saved at time 5000 becomes
     * "abc#5000"; a value that itself contains this character splits into more than two parts and
     * is rejected by extractValidValue.
     */
    private static final String TIME_SEPARATOR = "#";

    /**
     * Largest gap, exclusive, allowed between the stored write time and the file's modification
     * time; on the File backend both are milliseconds, so 3000 means three seconds.
     */
    private static final long TIME_TOLERANCE_MS = 3 * 1000;

    /**
     * Public Downloads directory; every File-backend path is downloadDir/subDir/dir/name.
     */
    private static final File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    /**
     * The hidden name is the visible name with a leading dot; copyLegacyFiles swaps the hidden
     * name in each path for Download/DIR_NAME to build its target path.
     */
    private static final String HIDDEN_DIR_NAME = ".ae2232de6c7d4e03f45a595f2c720687";
    private static final String DIR_NAME = "ae2232de6c7d4e03f45a595f2c720687";

    /**
     * Source folder for migration, at the root of external storage rather than inside Downloads.
     */
    private static final File legacyDir = new File(Environment.getExternalStorageDirectory(), HIDDEN_DIR_NAME);

    /**
     * Both stay null until init runs, so any method called earlier fails on context or builds
     * paths containing "null".
     */
    private static Context context;
    private static String subDir;

    private static final String KEY_HAS_MIGRATED = "hasMigrated";
    /**
     * Routing switch read by every public method: while false, even Q devices use the File
     * backend. It is set from preferences at init and set true once migration succeeds or is
     * judged unnecessary.
     */
    private static AtomicBoolean migrated = new AtomicBoolean(false);

    /**
     * Transforms bytes in place. Callers always pass start 0 and the length of the valid data, and
     * decrypt must undo encrypt for stored values to read back.
     */
    public interface Encryptor {
        void encrypt(byte[] bytes, int start, int size);

        void decrypt(byte[] bytes, int start, int size);
    }

    /**
     * Replaces each byte with its two's-complement negation, so 65 becomes -65 and back to 65.
     * Applying it twice restores the input, which is why encrypt and decrypt run the same loop; 0
     * and -128 map to themselves.
     */
    public static final class DefaultEncryptor implements Encryptor {
        @Override
        public void encrypt(byte[] bytes, int start, int size) {
            if (bytes == null) {
                return;
            }
            // The loop treats size as an end index, so with start 0, which every caller passes, it
            // covers the first size bytes.
            for (int i = start; i < size; i++) {
                bytes[i] = (byte) ((~bytes[i]) + 1);
            }
        }

        @Override
        public void decrypt(byte[] bytes, int start, int size) {
            if (bytes == null) {
                return;
            }
            for (int i = start; i < size; i++) {
                bytes[i] = (byte) ((~bytes[i]) + 1);
            }
        }
    }


    /**
     * Decides whether the hidden legacy folder is copied into Downloads/DIR_NAME and records the
     * outcome in the "sdcardutil" preferences. The flag is loaded before anything else, so a
     * finished migration from an earlier run switches Q devices to MediaStore at once.
     */
    private static void migrateToAndroidQ() {
        SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(context, "sdcardutil");
        migrated.set(sharedPrefUtil.getBoolean(KEY_HAS_MIGRATED, false));
        LogUtil.e("migrateToAndroidQ");
        // Holds the device's runtime SDK level, which decides whether the legacy-storage check is
        // needed.
        int targetSdkVersion = Build.VERSION.SDK_INT;
        boolean canMigrate = false;
        LogUtil.e("start migrate");
        if (targetSdkVersion >= Build.VERSION_CODES.Q) {
            try {
                // On Q and later, the copy is attempted only while the app still has legacy
                // external storage access to the old folder. If the check throws, canMigrate stays
                // false and the else branch marks migration as done.
                canMigrate = Environment.isExternalStorageLegacy(legacyDir);
            } catch (Exception e) {
                LogUtil.e("isExternalStorageLegacy fail:" + Log.getStackTraceString(e));
            }
        } else {
            // Before Q, direct file access is always available, so the copy runs on every init
            // until one succeeds and sets the flag.
            canMigrate = true;
        }
        LogUtil.e("canMigrate:" + canMigrate + "," + migrated.get());
        if (canMigrate && !migrated.get()) {
            // The copy runs off the caller's thread, and migrated stays false until it finishes,
            // so calls made meanwhile keep using the File backend.
            ThreadPool.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File newDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + File.separator + DIR_NAME);
                        if (!newDir.exists()) {
                            LogUtil.e("make new dir:" + newDir.mkdirs());
                        }
                        // The flag is persisted and set only when copyLegacyFiles returns true;
                        // otherwise the next init tries again.
                        if (copyLegacyFiles(legacyDir)) {
                            LogUtil.e("migrate old complete");
                            sharedPrefUtil.putBoolean(KEY_HAS_MIGRATED, true);
                            migrated.set(true);
                        }
                    } catch (Exception e) {
                        LogUtil.e("migrate old failed");
                        LogUtil.e(Log.getStackTraceString(e));
                    }
                }
            });
        } else {
            // Also reached when the flag was already true from preferences, not only when legacy
            // access is absent; rewriting true is harmless in that case.
            sharedPrefUtil.putBoolean(KEY_HAS_MIGRATED, true);
            migrated.set(true);
            LogUtil.e("migrate complete: isExternalStorageLegacy false");
        }
    }

    /**
     * Recursively mirrors the tree under original into Downloads/DIR_NAME by rewriting each
     * absolute path. For example, <root>/.<name>/a/b.txt maps to <root>/Download/<name>/a/b.txt.
     * It returns false only when an exception escapes this level, because the result of each
     * recursive call is not checked.
     */
    private static boolean copyLegacyFiles(File original) {
        boolean success = false;
        try {
            File[] files = original.listFiles();
            if (files != null) {
                for (File item : files) {
                    LogUtil.e("migrating from:" + item.getAbsolutePath());
                    if (item.isDirectory()) {
                        // Target directories are created before recursing, so files copied at the
                        // next level have an existing parent.
                        File newDir = new File(item.getAbsolutePath().replace(HIDDEN_DIR_NAME, Environment.DIRECTORY_DOWNLOADS + File.separator + DIR_NAME));
                        if (!newDir.exists()) {
                            newDir.mkdirs();
                        }
                        copyLegacyFiles(item);
                    } else {
                        // Holding the class lock keeps each file copy from interleaving with the
                        // save methods, which write under the same lock.
                        synchronized (SdCardUtil.class) {
                            String newPath = item.getAbsolutePath().replace(HIDDEN_DIR_NAME, Environment.DIRECTORY_DOWNLOADS + File.separator + DIR_NAME);
                            LogUtil.e("newPath:" + newPath);
                            File newFile = new File(newPath);
                            // The old modification time is carried over only when the target is
                            // newly created, so a later checked read compares against the original
                            // time rather than the copy time. FileUtil.copy then runs whether or
                            // not the target already existed.
                            if (!newFile.exists()) {
                                boolean created = newFile.createNewFile();
                                if (created) {
                                    boolean set = newFile.setLastModified(item.lastModified());
                                    if (!set) {
                                        LogUtil.e("set last modified fail:" + newFile.getAbsolutePath());
                                    }
                                }
                            }
                            FileUtil.copy(item, newFile);
                        }
                    }
                }
            }
            // Reached when the listing is null too, for example when the legacy folder does not
            // exist, so there is nothing to copy and the migration counts as successful.
            success = true;
        } catch (Exception ex) {
            LogUtil.e(Log.getStackTraceString(ex));
        }
        return success;
    }

    /**
     * Must be called before any other method. It sets the shared context and subDir, then starts
     * migration; calling it again repeats the migration check.
     */
    static void init(Context context) {
        SdCardUtil.context = context;
        // The trailing separator, plus the one every caller adds, gives a doubled separator that
        // File collapses, so downloadDir/DIR_NAME//cfg resolves to downloadDir/DIR_NAME/cfg.
        subDir = DIR_NAME + File.separator;
        migrateToAndroidQ();
    }


    /**
     * Returns the value part of "value#time" only when time is within TIME_TOLERANCE_MS of
     * lastModified, otherwise null. For example, "abc#5000" with lastModified 6500 gives a gap of
     * 1500 and returns "abc", while lastModified 9000 gives 4000 and returns null.
     */
    private static String extractValidValue(String value, long lastModified) {
        if (TextUtils.isEmpty(value)) return null;
        String[] vTime = value.split(TIME_SEPARATOR);
        String realValue = null;
        // Exactly two parts are required, so an unstamped value or one containing an extra "#"
        // yields null.
        if (vTime != null && vTime.length == 2) {
            realValue = vTime[0];
            long exactTime = 0;
            try {
                // If the time does not parse, exactTime stays 0, so the value passes only when
                // lastModified is below 3000.
                exactTime = Long.parseLong(vTime[1]);
            } catch (Exception ex) {
                LogUtil.e(Log.getStackTraceString(ex));
            }
            LogUtil.d("checkModificationTime:" + (Math.abs(exactTime - lastModified) < TIME_TOLERANCE_MS));
            if (Math.abs(exactTime - lastModified) < TIME_TOLERANCE_MS) {
                return realValue;
            }
        }
        return null;
    }


    /**
     * Deletes a file by name alone. On MediaStore this removes every Downloads row with that
     * display name in any folder, while the File backend removes only downloadDir/subDir/filename.
     * Failures are logged or swallowed, never thrown.
     */
    public static void deleteFromSd(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return ;
        }
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            // Both delete overloads route by the same test as the reads and writes, so a file is
            // removed from whichever store currently holds the values.
            if (sdkVersion >= Build.VERSION_CODES.Q && migrated.get()) {
                ContentResolver resolver = context.getContentResolver();
                // 根据文件名删除文件
                resolver.delete(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        MediaStore.Downloads.DISPLAY_NAME + " = ?",
                        new String[]{filename});
            } else {
                File target = new File(downloadDir, subDir + File.separator + filename);
                boolean delete = target.delete();
                if (!delete) {
                    LogUtil.e("delete fail:" + target.getAbsolutePath());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Needs both parts; on MediaStore it narrows the match to rows whose bucket, the immediate
     * parent folder name, equals dir.
     */
    public static void deleteFromSd(String dir, String fileName) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(dir)) {
            return ;
        }
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= Build.VERSION_CODES.Q && migrated.get()) {
                ContentResolver resolver = context.getContentResolver();
                // 根据文件名删除文件
                resolver.delete(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        MediaStore.Downloads.BUCKET_DISPLAY_NAME + " = ? AND " + MediaStore.Downloads.DISPLAY_NAME + " = ?",
                        new String[]{dir, fileName});
            } else {
                // A missing file just yields false from delete; only the result is logged.
                File target = new File(downloadDir, subDir + File.separator + dir + File.separator + fileName);
                boolean delete = target.delete();
                LogUtil.d("delete:" + delete);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Lists the names stored for dir, or returns an empty set when nothing matches. It returns
     * null only if an exception escapes the outer try, so callers must handle both empty and null.
     */
    public static Set<String> getAllFileNamesFromSd(String dir) {
        Set<String> files = new HashSet<>();
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            // The MediaStore query filters by bucket name only, so a folder with the same name
            // elsewhere in Downloads also contributes names; the Set keeps each name once.
            if (sdkVersion >= Build.VERSION_CODES.Q && migrated.get()) {
                ContentResolver resolver = context.getContentResolver();
                Cursor cursor = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Downloads.BUCKET_DISPLAY_NAME + " = ?", new String[]{dir}, MediaStore.Downloads.DATE_MODIFIED + " desc");
                try {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            int nameColumn = cursor.getColumnIndex(MediaStore.Downloads.DISPLAY_NAME);
                            String fileName = cursor.getString(nameColumn);
                            files.add(fileName);
                        }
                    }
                } catch (Exception ex) {
                    LogUtil.e(Log.getStackTraceString(ex));
                } finally {
                    FileUtil.closeQuietly(cursor);
                }
            } else {
                // The File listing includes subdirectory names as well as files, and a missing
                // folder yields the empty set.
                File target = new File(downloadDir, subDir + File.separator + dir);
                if (target.isDirectory()) {
                    File[] all = target.listFiles();
                    if (all != null) {
                        for (File file : all) {
                            files.add(file.getName());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            return null;
        }
        return files;
    }


    /**
     * Returns the decoded file content as is, or null when the file is missing or unreadable.
     */
    public static String readFromSd(String dir, String filename, Encryptor encryptor) {
        String content = null;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.Q && migrated.get()) {
            content = readFromMediaStore(dir, filename, encryptor, false);
        } else {
            content = readFromLegacy(dir, filename, encryptor, false);
        }
        return content;
    }

    /**
     * Like readFromSd, but the stored "value#time" is verified against the file's modification
     * time; the value without the stamp is returned, or null when the stamp is absent or off by
     * more than the tolerance.
     */
    public static String readFromSdWithCheck(String dir, String filename, Encryptor encryptor) {
        String content = null;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.Q && migrated.get()) {
            content = readFromMediaStore(dir, filename, encryptor, true);
        } else {
            content = readFromLegacy(dir, filename, encryptor, true);
        }
        return content;
    }


    /**
     * Reads matching Downloads rows, newest first. Every row of 1 MiB (1048576 bytes) or less is
     * read, and the last one read wins. lastModified is taken from each row, including rows
     * skipped for size, so with duplicates the check uses the oldest row's time.
     */
    private static String readFromMediaStore(String dir, String filename, Encryptor encryptor, boolean check) {
        LogUtil.d("readFromSDForQ");
        ContentResolver resolver = context.getContentResolver();
        String content = null;
        Cursor cursor = null;
        try {
            /*
             * 根据文件名查询媒体库
             */
            cursor = queryDownloads(resolver, dir, filename);
            if (cursor != null) {
                long lastModified = 0;
                // The loop walks all rows rather than stopping at the first, so duplicate entries
                // from earlier inserts are each opened.
                while (cursor.moveToNext()) {
                    int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID);
                    long id = cursor.getLong(idColumn);
                    LogUtil.e("id:" + id);
                    int timeColumn = cursor.getColumnIndex(MediaStore.Downloads.DATE_MODIFIED);
                    lastModified = cursor.getLong(timeColumn);
                    LogUtil.e("readFromSDForQ: " + lastModified);
                    int sizeColumn = cursor.getColumnIndex(MediaStore.Downloads.SIZE);
                    long fileSize = cursor.getLong(sizeColumn);
                    // Larger entries are skipped, leaving content from a previous row or null.
                    if (fileSize <= 1024 * 1024L) {
                        Uri uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id);
                        // 通过ContentResolver打开文件流
                        InputStream inputStream = resolver.openInputStream(uri);
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int len;
                        StringBuilder contentBuilder = new StringBuilder();
                        while ((len = inputStream.read(buffer)) != -1) {
                            if (encryptor != null) {
                                encryptor.decrypt(buffer, 0, len);
                            }
                            // Each chunk is decrypted and decoded as UTF-8 separately, relying on
                            // the encryptor working byte by byte.
                            String str = new String(buffer, 0, len, "utf-8");
                            contentBuilder.append(str);
                        }
                        FileUtil.closeQuietly(inputStream);
                        content = contentBuilder.toString();
                    }
                }
                // Runs even when no row was read, in which case extractValidValue returns null for
                // the null content.
                if (check) {
                    // date_modified is stored in seconds, matching the saved timestamp
                    content = extractValidValue(content, lastModified);
                }
            }
        } catch (Exception ex) {
            LogUtil.e(Log.getStackTraceString(ex));
        } finally {
            FileUtil.closeQuietly(cursor);
        }
        return content;
    }

    /**
     * Inserts one Downloads row per regular file under original, recursing into directories, and
     * streams the file's bytes into it. The relative path keeps the folder layout by stripping the
     * external storage root from the parent: <root>/.<name>/a becomes Download/.<name>/a/.
     */
    private static void moveFilesToMediaStore(File original) throws IOException {
        File[] files = original.listFiles();
        if (files != null) {
            for (File item : files) {
                LogUtil.e("migrating from:" + item.getAbsolutePath());
                if (item.isDirectory()) {
                    moveFilesToMediaStore(item);
                } else {
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.Downloads.DISPLAY_NAME, item.getName());
                    String path = item.getParentFile() == null ? "" :
                            item.getParentFile().getAbsolutePath().replace(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator, "");
                    contentValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + path + File.separator);
                    LogUtil.e("migrating to:" + contentValues.getAsString(MediaStore.Downloads.RELATIVE_PATH));
                    Uri newUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                    if (newUri != null) {
                        // The copy holds the class lock like every other writer, so a save to the
                        // same store cannot interleave with it.
                        synchronized (SdCardUtil.class) {
                            InputStream inputStream = null;
                            try {
                                // Evaluates to 4096 while BUFFER_SIZE is 1024, so migration copies
                                // use a larger buffer than reads.
                                byte[] buffer = new byte[BUFFER_SIZE < 4096 ? 4096 : BUFFER_SIZE];
                                inputStream = new FileInputStream(item);
                                OutputStream outputStream = resolver.openOutputStream(newUri);
                                try {
                                    int count = 0;
                                    while ((count = inputStream.read(buffer)) != -1) {
                                        outputStream.write(buffer, 0, count);
                                    }
                                } finally {
                                    FileUtil.closeQuietly(inputStream);
                                    FileUtil.closeQuietly(outputStream);
                                }
                            } finally {
                                FileUtil.closeQuietly(inputStream);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Empty or null content is ignored. On MediaStore the whole write runs on the executor. On the
     * File backend, the storage permission and mount state are checked and the folder and file are
     * created on the caller's thread, then bytes are written on the executor, replacing the
     * previous content.
     */
    public static void saveToSd(String dir, String fileName, String content, Encryptor encryptor) {
        if (TextUtils.isEmpty(content)) return;
        int sdkVersion = Build.VERSION.SDK_INT;
        // If storage is not mounted, nothing happens and no error is reported.
        if (sdkVersion >= Build.VERSION_CODES.Q && migrated.get()) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                ThreadPool.getExecutor().execute(new Runnable() {
                     @Override
                     public void run() {
                         try {
                             saveToMediaStore(dir, fileName, content, encryptor, false);
                         } catch (Exception ex) {
                             LogUtil.e(Log.getStackTraceString(ex));
                         }
                     }
                });
            }
        } else {
            // The permission check applies only to the File backend; MediaStore writes to the
            // app's own Downloads entries need no permission.
            if (!PermissionUtil.hasStoragePermission(context)) {
                return ;
            }
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // 文件夹
                final File folder = new File(downloadDir, subDir + File.separator + dir);
                final File file;
                if (!folder.exists()) {
                    boolean mkdirs = folder.mkdirs();
                    LogUtil.d("dir:" + mkdirs);
                    LogUtil.d("dir:" + folder.getAbsolutePath());
                }

                file = new File(folder, fileName);

                LogUtil.d("file:" + file.getAbsolutePath());
                if (!file.exists()) {
                    try {
                        boolean newFile = file.createNewFile();
                        LogUtil.d("file:" + newFile);
                    } catch (IOException e) {
                        LogUtil.e(Log.getStackTraceString(e));
                    }
                }
                // The write is asynchronous, so a read issued right after this returns may still
                // see the old content.
                ThreadPool.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Creation may have failed on the caller's thread; without the file the
                        // task exits.
                        if (!file.exists()) {
                            return;
                        }
                        synchronized (SdCardUtil.class) {
                            FileOutputStream fileStream = null;
                            FileChannel fc = null;
                            // Captured before writing and applied in finally as the file's
                            // modification time, so the File and the time stamp agree even if the
                            // write fails partway.
                            long lastModified = System.currentTimeMillis();
                            try {
                                fileStream = new FileOutputStream(file, false);
                                fc = fileStream.getChannel();
                                byte[] bytes = content.getBytes("utf-8");
                                if (encryptor != null) {
                                    encryptor.encrypt(bytes, 0, bytes.length);
                                }
                                // wrap starts at position 0; put copies the array onto itself and
                                // moves the position to the end, and flip then sets the limit to
                                // the full length and the position to 0, so the loop writes every
                                // byte.
                                ByteBuffer writeBuffer = ByteBuffer.wrap(bytes);
                                writeBuffer.put(bytes);
                                writeBuffer.flip();
                                while(writeBuffer.hasRemaining()) {
                                    fc.write(writeBuffer);
                                }
                            } catch (FileNotFoundException ex) {
                                LogUtil.e(Log.getStackTraceString(ex));
                            } catch (IOException ex) {
                                LogUtil.e(Log.getStackTraceString(ex));
                            } finally {
                                // Runs even after a failed write, so a partly written file still
                                // receives the new time.
                                boolean result = file.setLastModified(lastModified);
                                if (!result) {
                                    LogUtil.e("set last modified fail:" + file.getAbsolutePath());
                                }
                                FileUtil.closeQuietly(fileStream);
                                FileUtil.closeQuietly(fc);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Writes content stamped with its write time, but only when the current stored value fails the
     * check. A value already present with a matching time is left untouched, so repeated calls
     * keep the first write.
     */
    public static void saveToSdWithCheck(String dir, String fileName, String content, Encryptor encryptor) {
        if (TextUtils.isEmpty(content)) return;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.Q && migrated.get()) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                ThreadPool.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            saveToMediaStore(dir, fileName, content, encryptor, true);
                        } catch (Exception ex) {
                            LogUtil.e(Log.getStackTraceString(ex));
                        }
                    }
                });
            }
        } else {
            if (!PermissionUtil.hasStoragePermission(context)) {
                return ;
            }
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // 文件夹
                File folder = new File(downloadDir, subDir + File.separator + dir);
                final File file;
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                file = new File(folder, fileName);
                if (!file.exists()) {
                    try {
                        boolean newFile = file.createNewFile();
                        if (!newFile) {
                            LogUtil.e("create new file fail:" + file.getAbsolutePath());
                        }
                    } catch (IOException e) {
                        LogUtil.e(Log.getStackTraceString(e));
                    }
                }
                ThreadPool.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!file.exists()) {
                            return;
                        }
                        // The check runs on the executor before the lock is taken, so two tasks
                        // for the same file can both find it empty and both write, the later
                        // overwriting the earlier.
                        String sdCardContent = readFromLegacy(dir, fileName, encryptor, true);
                        if (!TextUtils.isEmpty(sdCardContent)) return;
                        synchronized (SdCardUtil.class) {
                            FileOutputStream fileStream = null;
                            FileChannel fc = null;
                            long lastModified = System.currentTimeMillis();
                            try {
                                // The same lastModified becomes both the stamp and, in finally,
                                // the modification time, so a fresh file passes extractValidValue
                                // with a gap near 0. For example, content "abc" at time 5000 is
                                // stored as "abc#5000".
                                String newContent = content + TIME_SEPARATOR + lastModified;
                                fileStream = new FileOutputStream(file, false);
                                fc = fileStream.getChannel();
                                byte[] bytes = newContent.getBytes("utf-8");
                                if (encryptor != null) {
                                    encryptor.encrypt(bytes, 0, bytes.length);
                                }
                                ByteBuffer writeBuffer = ByteBuffer.wrap(bytes);
                                writeBuffer.put(bytes);
                                writeBuffer.flip();
                                while(writeBuffer.hasRemaining()) {
                                    fc.write(writeBuffer);
                                }
                            } catch (FileNotFoundException ex) {
                                LogUtil.e(Log.getStackTraceString(ex));
                            } catch (IOException ex) {
                                LogUtil.e(Log.getStackTraceString(ex));
                            } finally {
                                boolean result = file.setLastModified(lastModified);
                                if (!result) {
                                    LogUtil.e("set last modified fail:" + file.getAbsolutePath());
                                }
                                FileUtil.closeQuietly(fileStream);
                                FileUtil.closeQuietly(fc);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Finds the newest existing row for dir and fileName and updates it, or inserts a new row when
     * none exists. With checkNeedSave it skips the write if that row already holds a valid stamped
     * value, otherwise it writes content plus "#" and the time in seconds.
     */
    private static void saveToMediaStore(String dir, String fileName, String content, Encryptor encryptor, boolean checkNeedSave) {
        LogUtil.d("saveToSdForQ");
        ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Downloads.BUCKET_DISPLAY_NAME, dir);
        contentValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Downloads.DATE_MODIFIED, System.currentTimeMillis());
        contentValues.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + subDir + dir);
        Uri external = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        Uri newUri = null;
        String targetName = "";
        // Ordered newest first, so only the most recent duplicate is updated and written.
        Cursor cursor = queryDownloads(resolver, dir, fileName);
        try {
            if (cursor != null && cursor.moveToNext()) {
                int idColumn = cursor.getColumnIndex(MediaStore.Downloads._ID);
                long id = cursor.getLong(idColumn);
                newUri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id);
                int nameColumn = cursor.getColumnIndex(MediaStore.Downloads.DISPLAY_NAME);
                String name = cursor.getString(nameColumn);
                // The stored display name replaces the requested one and becomes targetName, which
                // marks that an existing row was found.
                if (!TextUtils.isEmpty(name)) {
                    fileName = name;
                }
                try {
                    contentValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                    resolver.update(newUri, contentValues, null, null);
                } catch (Exception ex) {

                }
                targetName = fileName;
            }
        } catch (Exception ex) {

        } finally {
            FileUtil.closeQuietly(cursor);
        }
        // Reached when no row matched or the query failed; an insert that also fails leaves newUri
        // null and the method writes nothing.
        if (newUri == null) {
            newUri = resolver.insert(external, contentValues);
        }
        if (newUri != null) {
            // Only existing rows are checked, since a row inserted just now has no content to
            // compare.
            if (checkNeedSave && !TextUtils.isEmpty(targetName)) {
                String oldContent = readFromMediaStore(dir, targetName, encryptor, true);
                if (!TextUtils.isEmpty(oldContent)) {
                    return;
                }
            }
            synchronized (SdCardUtil.class) {
                String newContent = content;
                // Seconds are used here, while the File backend stamps milliseconds.
                long lastModified = System.currentTimeMillis() / 1000l;
                if (checkNeedSave) {
                    newContent = content + TIME_SEPARATOR + lastModified;
                }
                OutputStream fileStream = null;
                try {
                    fileStream = resolver.openOutputStream(newUri);
                    byte[] bytes = newContent.getBytes("utf-8");
                    if (encryptor != null) {
                        encryptor.encrypt(bytes, 0, bytes.length);
                    }
                    fileStream.write(bytes, 0, bytes.length);
                } catch (FileNotFoundException ex) {
                    LogUtil.e(Log.getStackTraceString(ex));
                } catch (Exception ex) {
                    LogUtil.e(Log.getStackTraceString(ex));
                } finally {
                    FileUtil.closeQuietly(fileStream);
                }
            }
        }
    }

    /**
     * Reads the whole file at downloadDir/subDir/dir/filename into an array sized from its length,
     * decrypts it and decodes it as UTF-8. Returns null when the file is missing or an I/O error
     * occurs. With checkNeedSave, it returns the stamp-checked value instead of the raw text.
     */
    private static String readFromLegacy(String dir, String filename, Encryptor encryptor, boolean checkNeedSave) {
        try {
            String content = null;
            LogUtil.d("readFromSDOld");
            File file = new File(downloadDir, subDir + File.separator + dir + File.separator + filename);
            if (!file.exists()) return null;

            FileInputStream fileStream = null;
            FileChannel fc = null;
            try {
                fileStream = new FileInputStream(file);
                fc = fileStream.getChannel();
                ByteBuffer inBuffer = ByteBuffer.allocate(1024);
                // The array size comes from file.length() taken before reading, and offset counts
                // the bytes actually read, so only those are decrypted and decoded.
                byte[] bytes = new byte[(int) file.length()];
                int count = 0;
                int offset = 0;
                // Each pass moves up to 1024 bytes from the channel into bytes at offset; flip
                // exposes what was read and clear readies the buffer for the next read.
                while((count = fc.read(inBuffer)) > 0) {
                    inBuffer.flip();
                    inBuffer.get(bytes, offset, count);
                    inBuffer.clear();
                    offset += count;
                }
                if (encryptor != null) {
                    encryptor.decrypt(bytes, 0, offset);
                }
                content = new String(bytes, 0, offset, "utf-8");
                if (checkNeedSave) {
                    // The file's modification time in milliseconds is compared with the
                    // millisecond stamp written by saveToSdWithCheck.
                    return extractValidValue(content, file.lastModified());
                }
            } catch (FileNotFoundException ex) {
                LogUtil.e(Log.getStackTraceString(ex));
            } catch (IOException ex) {
                LogUtil.e(Log.getStackTraceString(ex));
            } finally {
                FileUtil.closeQuietly(fileStream);
                FileUtil.closeQuietly(fc);
            }

            return content;
        } catch (Exception ex) {
            LogUtil.e(Log.getStackTraceString(ex));
        }
        return null;
    }


    /**
     * Queries Downloads for display name filename, newest first, also matching the folder name as
     * bucket when dir is not empty. It may return null, which callers check before use.
     */
    private static Cursor queryDownloads(ContentResolver resolver, String dir, String filename) {
        Cursor cursor = null;
        if (TextUtils.isEmpty(dir)) {
            cursor = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Downloads.DISPLAY_NAME + " = ?", new String[]{filename}, MediaStore.Downloads.DATE_MODIFIED + " desc");
        } else {
            cursor = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null,
                    MediaStore.Downloads.BUCKET_DISPLAY_NAME + " = ? AND " + MediaStore.Downloads.DISPLAY_NAME + " = ?", new String[]{dir, filename}, MediaStore.Downloads.DATE_MODIFIED + " desc");
        }
        return cursor;
    }
}
