/*
 * Runs the steps for downloading one episode of a program. It picks the URL for the chosen quality
 * and stops with a toast when that URL is empty or the episode title is already stored. On Wi-Fi,
 * or when the saved "is2G3G" flag is set, it queues the download at once; otherwise a confirmation
 * dialog queues it on the positive button. The choice is kept in static fields so queueDownload,
 * called directly or later from the dialog, can read it; a newer startDownload call overwrites
 * them.
 */
package com.galdeza.mobisode.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.galdeza.mobisode.model.ProgramItemDetail;
import com.galdeza.mobisode.model.SeriesItem;
import com.galdeza.mobisode.util.SharedPreferencesHelper;
import com.galdeza.mobisode.util.SystemTools;

import de.greenrobot.event.EventBus;

/**
 * 下载视频流程封装
 */
public class DownloadUtil {

    private static ProgramItemDetail programItem;//视频详情实体类
    private static Context context;//上下文
    private static int seriesIndex;//当前选中视频集数的 Index
    private static String videoUrl = "";// 下载地址

    /**
     * 下载流程
     *
     * @param context     上下文
     * @param programItem 视频信息实体类
     * @param seriesIndex 选中视频集数的 Index
     * @param quality     下载视频质量
     */
    public static void startDownload(final Context context, final ProgramItemDetail programItem, final int seriesIndex, String quality) {
        // The static field keeps the application context, while the toasts and dialog here use the
        // context passed in.
        DownloadUtil.context = context == null ? null : context.getApplicationContext();
        DownloadUtil.programItem = programItem;
        DownloadUtil.seriesIndex = seriesIndex;
        // With a null context the fields are still set, but nothing is shown or queued.
        if (context != null) {
            // 选择的视频质量
            if (quality.equals("流畅")) {
                videoUrl = programItem.getSeries().get(DownloadUtil.seriesIndex).getMamVideoFlashLUrl();
            } else if (quality.equals("高清")) {
                videoUrl = programItem.getSeries().get(DownloadUtil.seriesIndex).getMamVideoFlashHUrl();
            } else {
                videoUrl = programItem.getSeries().get(DownloadUtil.seriesIndex).getMamVideoFlashUrl();
            }
            if (TextUtils.isEmpty(videoUrl)) {
                SystemTools.showToast(context, "" + quality + "视频暂时无法下载，请选择其他");
                return;
            }
            DownloadService downloadService = DownloadService.getInstance(context);
            // The key is program title plus episode number, the same string queueDownload passes
            // as the download title, so the two checks match.
            if (downloadService.isDownloaded(programItem.getTitle() + programItem.getSeries().get(DownloadUtil.seriesIndex).getNumber())) {//资源是否下载过
                SystemTools.showToast(context, "此视频已下载，请到“我的缓存”看看吧");
                return;
            }
            if (SystemTools.isWifi(context) || new SharedPreferencesHelper(context).getBoolean("is2G3G", false)) {//WIFI状态或已允许2G/3G/4G下载时直接下载
                queueDownload();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("当前网络为2G/3G/4G，是否继续下载？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        queueDownload();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        }
    }

    /**
     * 加入下载队列
     */
    static void queueDownload() {
        SeriesItem seriesItem = programItem.getSeries().get(seriesIndex);
        // The series item gets type 2 and is then posted on the default EventBus so subscribers
        // receive the changed item.
        seriesItem.setType(2);
        DownloadService downloadService = DownloadService.getInstance(context);
        // Resume is on, rename off and no callback is passed; the column name is stored as the
        // description.
        downloadService.addDownload(programItem.getDocID(), programItem.getMediaId(), programItem.getTitle() + programItem.getSeries().get(seriesIndex).getNumber(), programItem.getCmsColumnName(), programItem.getMamPosterUrl(), videoUrl, seriesItem.getNumber(), true, false, null);
        EventBus.getDefault().post(seriesItem);
        SystemTools.showToast(context, "已开始下载，请到“我的缓存”看看吧");
    }
}
