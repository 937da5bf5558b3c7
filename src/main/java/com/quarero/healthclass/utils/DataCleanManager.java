package com.quarero.healthclass.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and empties the app's cache folder. Sizes are shown in Byte, KB, MB or GB with one
 * decimal; an empty folder gives "0.0Byte".
 */
public class DataCleanManager {

    /**
     * Counts every file below file; a plain file counts alone.
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * Deletes what the internal cache folder holds, but not the folder.
     */
    public static void cleanInternalCache(Context context) {
        deleteFolderFile(context.getCacheDir().getAbsolutePath(), false);
    }

    /**
     * Deletes everything under filePath; with deleteThisPath the file or folder itself goes too.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        // Null for a plain file or an unreadable folder, in which case only the path itself is
        // deleted, if asked.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            // Runs after the children, because a folder that still has contents cannot be deleted.
            // The result is not checked.
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // An unreadable folder counts as 0.
            return file.isFile() ? file.length() : 0;
        }
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Example: 1536 gives "1.5KB" and 512 gives "512.0Byte"; byte counts are not rounded.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
