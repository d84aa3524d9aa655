/*
 * Formats a byte count for display.
 */
package com.galdeza.mobisode.util;

import java.text.DecimalFormat;

public class StringUtils {

    /**
     * 文件大小格式化，如 1536 -> 1.50KB
     */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Each unit divides by a float power of 1024. For example, 1536 gives 1.50KB and 3145728
        // gives 3.00MB, while sizes under 1024 print as whole bytes with no decimals.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024f) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024 * 1024f)) + "MB";
        }
        return format.format(size / (1024 * 1024 * 1024f)) + "GB";
    }
}
