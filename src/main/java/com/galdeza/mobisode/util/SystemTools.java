/*
 * Holds small helpers: a short toast, network checks that read the connectivity service's active
 * network, regex checks for phone numbers and emails, and a formatter for play positions.
 */
package com.galdeza.mobisode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.Locale;

public class SystemTools {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This can be null when no network is active, and both checks below treat that as false.
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Only the network type is compared, not whether it is connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 11 位手机号码
     */
    public static boolean isMobileNumber(String mobile) {
        // Matches exactly 11 digits that start with 1 followed by a digit from 3 to 9. A null
        // argument throws rather than returning false.
        return mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String email) {
        // Needs a local part of word characters, dots, plus signs or hyphens, an at sign, and at
        // least one dotted label after the domain, so user@host without a dot fails.
        return email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * 播放位置（毫秒）格式化为 mm:ss 或 HH:mm:ss
     */
    public static String formatTime(int millis) {
        // Fractions of a second are dropped. For example, 3725000 ms is 3725 s, which is 1 hour,
        // so it prints 01:02:05, while 125000 ms prints 02:05.
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
