/*
 * Reads the installed app's version name from the package manager and reuses it both as the push
 * tag and as the last field of the pipe-separated client string that reports carry.
 */
package com.galdeza.mobisode.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppUtils {

    /**
     * 获取应用版本名称
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is empty, so the client string ends in a
            // bare pipe and the push tag is blank.
            return "";
        }
    }

    /**
     * 客户端信息：平台|系统版本|机型|应用版本
     */
    public static String getClientInfo(Context context) {
        // The fields, in order, are the constant a, the OS release, the device model and the
        // version name.
        return "a|" + Build.VERSION.RELEASE + "|" + Build.MODEL + "|" + getVersionName(context);
    }

    /**
     * 推送标签，按应用版本分组
     */
    public static String getPushTag(Context context) {
        return getVersionName(context);
    }
}
