/*
 * Gives every screen one shared DownloadManager, built from the application context on first use.
 * getInstance creates that manager before it returns the service, because the service's methods
 * forward straight to the static manager field.
 */
package com.galdeza.mobisode.download;

import android.content.Context;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 下载服务，所有界面共用同一个下载管理类
 */
public class DownloadService {

    private static DownloadManager downloadManager;
    private static DownloadService instance;

    public static DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(context.getApplicationContext());
        }
        return downloadManager;
    }

    public static DownloadService getInstance(Context context) {
        getDownloadManager(context);
        if (instance == null) {
            instance = new DownloadService();
        }
        return instance;
    }

    /**
     * Looks up by title, not by docId or mediaId. It reads the static manager, which exists only
     * after getInstance or getDownloadManager has run.
     */
    public boolean isDownloaded(String title) {
        return downloadManager.isDownloaded(title);
    }

    /**
     * Passes every argument unchanged to DownloadManager.addDownload; the callback receives the
     * downloaded File.
     */
    public void addDownload(String docId, String mediaId, String title, String desc, String img, String downloadUrl, String seriesNum, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
        downloadManager.addDownload(docId, mediaId, title, desc, img, downloadUrl, seriesNum, autoResume, autoRename, callBack);
    }
}
