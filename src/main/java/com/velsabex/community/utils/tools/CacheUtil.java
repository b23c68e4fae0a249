/*
 * Sums file sizes recursively in the internal and external cache directories and formats the total
 * as KB, MB or GB. Clearing deletes everything inside both directories but keeps the directories
 * themselves.
 */
package com.velsabex.community.utils.tools;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清除（内部缓存目录和外部缓存目录）
 */
public class CacheUtil {

    /** 缓存总大小，如 0KB、1.25MB */
    public static String getTotalCacheSize(Context context) throws Exception {
        // The external cache dir can be null when storage is unavailable; getFolderSize counts
        // null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /** 清除全部缓存 */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error or an unreadable directory, and such a directory
        // counts as 0.
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /** 删除目录里的内容，目录本身保留 */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Contents go first because File.delete fails on a non-empty directory. The result
                // of delete is ignored, so files that cannot be deleted stay without notice.
                if (f.isDirectory()) {
                    deleteDir(f);
                }
                f.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        // For example, 500 bytes gives "0KB", 1536 gives "1.50KB" and 3,145,728 gives "3.00MB".
        // Locale.CHINA prints a dot as the decimal sign.
        double kb = size / 1024d;
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", mb / 1024d);
    }
}
