// Stand-in for Umeng update's UmengUpdateAgent: asks the backend for the newest version and answers on the main thread; downloads nothing.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Unlike Umeng's agent, which asks Umeng's servers, this one reads a fixed URL, and any
     * exception on the way, a bad or incomplete JSON reply included, is reported as status 3.
     */
    public static void forceUpdate(final Context context) {
        new Thread() {
            @Override
            public void run() {
                int status;
                UpdateResponse response = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection)
                            new URL("http://app.sta.streaming.example/update/check").openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    JSONObject json = new JSONObject(out.toString("UTF-8"));
                    int versionCode = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    if (json.getInt("versionCode") > versionCode) {
                        status = 0;
                        response = new UpdateResponse(json.optString("versionName"), json.optString("updateLog"));
                    } else {
                        status = 1;
                    }
                } catch (Exception e) {
                    status = 3;
                }
                final int updateStatus = status;
                final UpdateResponse updateInfo = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (updateListener != null) {
                            updateListener.onUpdateReturned(updateStatus, updateInfo);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * The dialog shows only the version name and log, with one button that closes it; Umeng's
     * dialog offers to download and install the new package.
     */
    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + updateInfo.versionName)
                .setMessage(updateInfo.updateLog)
                .setPositiveButton("确定", null)
                .show();
    }
}
