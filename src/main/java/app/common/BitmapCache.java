/*
 * Persists bitmaps as PNG files in a disk LRU cache, shared through one lazily created instance.
 * The constructor picks a "bitmap" directory, using the external cache when storage is mounted and
 * the internal cache otherwise, and opens the cache there. If opening fails, diskCache stays null
 * and getBitmap and putBitmap do nothing. Keys are never stored as given: hashKey turns each one
 * into an MD5 hex string before a lookup or a write.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.jakewharton.disklrucache.DiskLruCache;

public class BitmapCache {
    DiskLruCache diskCache = null;
    private BitmapCache(Context context) {
        try {
            File diskCacheDir = getDiskCacheDir(context, "bitmap");
            if (!diskCacheDir.exists()) {
                diskCacheDir.mkdirs();
            }
            // Passing the app version code as the cache version ties entries to the installed
            // build. Each entry holds one value, and least recently used entries are evicted
            // beyond 10*1024*1024 = 10,485,760 bytes.
            diskCache = DiskLruCache.open(diskCacheDir, getAppVersionCode(context), 1, 10*1024*1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static BitmapCache instance;
    private String toHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and prints
            // "ff". Single-digit results such as 0x0A ("a") get a leading zero, so every byte
            // takes two characters and an MD5 digest gives 32.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }

    public static BitmapCache getInstance(Context context) {
        // The first caller's context fixes the directory and version for the life of the process,
        // and later contexts are ignored.
        if (instance == null) {
            instance = new BitmapCache(context);
        }
        return instance;
    }

    private boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Version 1 is the fallback when the package lookup fails.
        return 1;
    }

    public File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        if (isExternalStorageMounted()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    public String hashKey(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = toHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Without MD5, the key falls back to its decimal hashCode, which may be negative.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    public Bitmap getBitmap(String key) {
        Bitmap bitmap = null;
        if (diskCache == null) {
            return null;
        }
        try {
            String cacheKey = hashKey(key);
            DiskLruCache.Snapshot s = diskCache.get(cacheKey);
            if (s != null) {
                InputStream in = s.getInputStream(0);
                bitmap = BitmapFactory.decodeStream(in);
                // Closing the snapshot after decoding releases the entry's stream. A missing entry
                // skips this step, and the method returns null.
                s.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (diskCache == null) {
            return;
        }
        try {
            String cacheKey = hashKey(key);
            // edit yields null while another editor holds the same key, and in that case nothing
            // is written.
            DiskLruCache.Editor e = diskCache.edit(cacheKey);
            if (e != null) {
                OutputStream out = e.newOutputStream(0);
                // Only a complete PNG is committed. When compress fails, the partial write is
                // aborted, so the entry keeps its previous value or stays absent.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    out.close();
                    e.commit();
                } else {
                    out.close();
                    e.abort();
                }
            }
            diskCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
