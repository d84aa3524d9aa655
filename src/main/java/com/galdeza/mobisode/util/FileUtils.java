/*
 * Reads external storage capacity into a readable text and deletes single files.
 */
package com.galdeza.mobisode.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;

public class FileUtils {

    /**
     * 存储卡的总空间和剩余空间
     */
    public static String getStorageInfo(Context context) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Total and free sizes are block size times block count, and the multiplication is done in
        // long because blockSize is a long.
        long blockSize = statFs.getBlockSize();
        return "总空间" + Formatter.formatFileSize(context, blockSize * statFs.getBlockCount())
                + "，剩余" + Formatter.formatFileSize(context, blockSize * statFs.getAvailableBlocks());
    }

    public static boolean deleteFile(File file) {
        // Returns false when nothing was removed, for example a missing file or a non-empty
        // directory.
        return file.delete();
    }
}
