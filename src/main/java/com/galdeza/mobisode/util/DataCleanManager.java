/*
 * Empties and measures directory trees by recursing through listFiles, treating anything that
 * lists as null as a leaf.
 */
package com.galdeza.mobisode.util;

import java.io.File;

/**
 * 缓存清理
 */
public class DataCleanManager {

    /**
     * 删除目录下的所有文件，目录本身保留
     */
    public static void deleteFolder(File folder) {
        // A null folder, a plain file or an unreadable directory all give null here, so recursion
        // stops at files.
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteFolder(file);
            // Children are emptied first because a directory must be empty before delete can
            // remove it.
            file.delete();
        }
    }

    /**
     * 计算目录大小（字节）
     */
    public static long getFolderSize(File folder) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }
}
