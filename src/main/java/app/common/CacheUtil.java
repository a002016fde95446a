/*
 * Clears and measures the app's cache. Three locations are used: the internal cache directory, the
 * external cache directory when external storage is mounted, and the directory named by
 * StoragePaths.insuranceDir. clearCache deletes all three and getTotalCacheSize adds up the same
 * three, so the size shown matches what clearing removes. Deletion walks depth-first through
 * deleteRecursive, and sizing walks through getDirSize before formatSize turns the byte total into
 * megabytes.
 */
package app.common;

import android.content.Context;
import android.os.Environment;

import api.StoragePaths;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {
    /**
     * Read once when the class is loaded, so a later change to StoragePaths.insuranceDir is not
     * seen here.
     */
    private static String cachePath = StoragePaths.insuranceDir;
    /**
     * 缓存的清理
     */
    public static void clearCache(Context context) {
        // 清除内部缓存(/data/data/com.xxx.xxx/cache)
        deleteRecursive(context.getCacheDir());
        // 清除外部缓存(/sdcard/Android/data/com.xxx.xxx/cache)
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());
        }
        deleteRecursive(new File(cachePath));
    }

    /**
     * 清除保存的缓存
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because File.delete refuses a non-empty directory. The first
        // child that fails stops the walk and returns false. The starting directory itself is then
        // removed too, not just emptied.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory,
                        children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return fileOrDirectory.delete();
    }


    /**
     * 计算指定目录下文件大小
     *
     * @param dir
     * @return
     * @throws Exception
     */
    public static long getDirSize(File dir) throws Exception {
        long size = 0;
        try {
            File[] flist = dir.listFiles();
            // listFiles gives null for a non-directory or unreadable path, which counts as 0. An
            // exception thrown mid-walk is printed and the partial total is returned.
            if (flist != null) {
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        size = size + getDirSize(flist[i]);
                    } else {
                        size = size + flist[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 换算单位
     *
     * @param size
     * @return
     */
    public static double formatSize(double size) {
        // Example: 1,572,864 bytes / 1,048,576 = 1.5, and 1,000,000 bytes gives 0.9536..., which
        // rounds half-up to 0.95. Going through Double.toString keeps BigDecimal from working on
        // the double's long binary expansion.
        double megaByte = size / (1024 * 1024); //单位MB
        BigDecimal bg = new BigDecimal(Double.toString(megaByte));
        megaByte = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return megaByte;
    }

    /**
     * 获取缓存总大小(MB)
     */
    public static double getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        cacheSize = cacheSize + getDirSize(new File(cachePath));
        return formatSize(cacheSize);
    }
}
