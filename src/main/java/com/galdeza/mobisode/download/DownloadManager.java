/*
 * Keeps an in-memory list of unfinished video downloads, loaded from a greenDAO table, and keeps
 * each Download row in step with its xUtils HttpHandler. addDownload builds the entity and
 * confines its file path to an app folder on external storage. It skips titles already stored,
 * then starts the HTTP download, adds the entity to the list and inserts its row. ManagerCallBack
 * copies the handler's state into the entity on every event, writes the row and forwards the event
 * to the caller's callback; on success it drops the entity from the list. resumeDownload restarts
 * a stored task, pauseDownload cancels its handler, and removeDownload also deletes the row and
 * the file.
 */
package com.galdeza.mobisode.download;

import android.content.Context;
import android.database.SQLException;
import android.os.Environment;

import com.galdeza.mobisode.dao.Download;
import com.galdeza.mobisode.dao.DownloadDao;
import com.galdeza.mobisode.dao.GreenDaoHelper;
import com.galdeza.mobisode.util.FileUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理类
 */
public class DownloadManager {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 下载列表
     */
    private List<Download> downloads;
    /**
     * 线程池大小
     */
    private int threadPoolSize = 3;
    /**
     * 数据库操作类
     */
    private DownloadDao downloadDao;

    /**
     * @param context 应用程序的Context
     */
    public DownloadManager(Context context) {
        this.context = context;
        downloadDao = GreenDaoHelper.getInstance(context).getDownloadDao();
        // Only rows whose state is not SUCCESS are loaded. Finished downloads stay in the table
        // but never enter this list, which getDownloadCount and getDownload index into.
        downloads = downloadDao.queryBuilder().where(DownloadDao.Properties.State.notEq(HttpHandler.State.SUCCESS.name())).list();//排除下载完成的视频
        if (downloads == null){
            downloads = new ArrayList<>();
        }
    }
    /**
     * 得到下载数据量
     */
    public int getDownloadCount() {
        return downloads.size();
    }
    /**
     * 得到下载列表的下载信息
     */
    public Download getDownload(int index) {
        return downloads.get(index);
    }
    /**
     * 添加下载任务
     *
     * @param downloadUrl 文件请求地址
     * @param autoResume  是否断点续传
     * @param autoRename  是否自动重命名
     * @param callBack    请求回调函数
     */
    public void addDownload(String docId, String mediaId, String title, String desc, String img, String downloadUrl, String seriesNum, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) throws SQLException {
        Download download = new Download();
        download.setDocId(docId);
        download.setMediaId(mediaId);
        download.setTitle(title);
        download.setDesc(desc);
        download.setImg(img);
        download.setDownloadUrl(downloadUrl);
        download.setAutoRename(autoRename);
        download.setAutoResume(autoResume);
        download.setFileName(title);
        download.setSeriesNum(seriesNum);
        // The title doubles as file name, so a title of "Show3" gives <external
        // storage>/com.galdeza.mobisode/video/Show3.mp4.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "com.galdeza.mobisode" + "/" + "video" + "/");
        String path = dir.getAbsolutePath() + "/" + download.getTitle() + ".mp4";
        // A title containing path segments such as "../" can resolve outside the video folder;
        // such a path makes the method return without saving, starting or calling back anything.
        if (!isInsideDir(dir, new File(path))) {
            return;
        }
        download.setFileSavePath(path);
        // The duplicate check is by title over all rows, finished ones included, so adding an
        // existing title does nothing and the callback is never used.
        if (! isDownloaded(download.getTitle())) {
            HttpUtils http = new HttpUtils();
            http.configRequestThreadPoolSize(threadPoolSize);
            // The callback holds the entity, whose handler is only set on the next line; that is
            // why every callback method checks the handler for null.
            HttpHandler<File> handler = http.download(downloadUrl, path, autoResume, autoRename, new ManagerCallBack(download, callBack));
            download.setHandler(handler);
            download.setState(handler.getState().name());
            downloads.add(download);
            downloadDao.insert(download);
        }
    }

    /**
     * 判断文件是否位于指定目录内
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The separator is appended so that a sibling such as ".../video2/x.mp4" does not pass
            // the prefix test against ".../video".
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so addDownload skips it.
            return false;
        }
    }

    /**
     * 判断视频是否被下载过
     *
     * @param title 根据title判断是否相同
     * @return 如果存在相同title视频则下载过
     */
    public boolean isDownloaded(String title) {
        // Counts matching rows of any state, not just entries in the in-memory list.
        return downloadDao.queryBuilder().where(DownloadDao.Properties.Title.eq(title)).count() > 0;
    }

    /**
     * 开启任务
     * @param download 开启任务
     * @throws SQLException
     */
    public void resumeDownload(Download download, RequestCallBack<File> callBack) throws SQLException {
        HttpUtils http = new HttpUtils();
        http.configRequestThreadPoolSize(threadPoolSize);
        // A fresh handler replaces the entity's old one. The entity is neither added to the list
        // nor inserted, so it must already be stored.
        HttpHandler<File> handler = http.download(download.getDownloadUrl(), download.getFileSavePath(), download.getAutoResume(), download.getAutoRename(), new ManagerCallBack(download, callBack));
        download.setHandler(handler);
        download.setState(handler.getState().name());
    }

    /**
     * 移除下载
     * @param download 任务
     * @throws SQLException
     */
    public void removeDownload(Download download) throws SQLException {
        HttpHandler<File> handler = download.getHandler();
        // Only a live handler is cancelled; a null or already cancelled one is left alone.
        if (handler != null && ! handler.isCancelled()) {
            handler.cancel();
        }
        // List entry, table row and video file are all removed, so the title can be downloaded
        // again afterwards.
        downloads.remove(download);
        downloadDao.delete(download);//删除任务
        FileUtils.deleteFile(new File(download.getFileSavePath()));//删除视频文件
    }

    /**
     * 暂停下载
     * @param download 任务
     * @throws SQLException
     */
    public void pauseDownload(Download download) throws SQLException {
        HttpHandler<File> handler = download.getHandler();
        // With a live handler the entity's state is not changed here. Without one, it is marked
        // CANCELLED directly. The row is written in both cases.
        if (handler != null && ! handler.isCancelled()) {
            handler.cancel();
        } else {
            download.setState(HttpHandler.State.CANCELLED.name());
        }
        downloadDao.update(download);
    }

    /**
     * 是否正在下载
     * @param download 任务
     * @return 下载中返回true，反之亦然
     */
    public boolean isDownloading(Download download) {
        HttpHandler<File> handler = download.getHandler();
        // True whenever a handler exists and is not cancelled, whatever other state that handler
        // reports.
        return handler != null && ! handler.isCancelled();
    }

    /**
     * 更新下载列表
     * @throws SQLException
     */
    public void updateAllStates() throws SQLException {
        // Every listed entity is written back, including those without a handler, whose stored
        // state is kept.
        for (Download download : downloads) {
            HttpHandler<File> handler = download.getHandler();
            if (handler != null) {
                download.setState(handler.getState().name());
            }
            downloadDao.update(download);
        }
    }

    /**
     * Wraps the caller's callback, which may be null, and writes the entity to the table before
     * forwarding each event.
     */
    public class ManagerCallBack extends RequestCallBack<File> {
        private Download download;
        private RequestCallBack<File> baseCallBack;

        public RequestCallBack<File> getBaseCallBack() {
            return baseCallBack;
        }

        public void setBaseCallBack(RequestCallBack<File> baseCallBack) {
            this.baseCallBack = baseCallBack;
        }

        @Override
        public Object getUserTag() {
            // User tags live on the wrapped callback; with none, the getter returns null and the
            // setter drops the value.
            return baseCallBack == null ? null : baseCallBack.getUserTag();
        }

        @Override
        public void setUserTag(Object userTag) {
            if (baseCallBack == null) {
                return;
            }
            baseCallBack.setUserTag(userTag);
        }

        public ManagerCallBack(Download download, RequestCallBack<File> baseCallBack) {
            this.download = download;
            this.baseCallBack = baseCallBack;
        }

        @Override
        public void onStart() {
            HttpHandler<File> handler = download.getHandler();
            if (handler != null) {
                download.setState(handler.getState().name());
            }
            downloadDao.update(download);
            if (baseCallBack != null) {
                baseCallBack.onStart();
            }
        }

        @Override
        public void onCancelled() {
            HttpHandler<File> handler = download.getHandler();
            if (handler != null) {
                download.setState(handler.getState().name());
            }
            downloadDao.update(download);
            if (baseCallBack != null) {
                baseCallBack.onCancelled();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            HttpHandler<File> handler = download.getHandler();
            if (handler != null) {
                download.setState(handler.getState().name());
            }
            // Total and current byte counts are saved on each progress event, so the row is
            // written once per event.
            download.setFileLength(total);
            download.setProgress(current);
            downloadDao.update(download);
            if (baseCallBack != null) {
                baseCallBack.onLoading(total, current, isUploading);
            }
        }

        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            HttpHandler<File> handler = download.getHandler();
            if (handler != null) {
                download.setState(handler.getState().name());
            }
            downloadDao.update(download);
            // Only the in-memory entry goes; the row stays with its final state, so isDownloaded
            // still finds the title and the constructor skips it next time.
            downloads.remove(download);
            if (baseCallBack != null) {
                baseCallBack.onSuccess(responseInfo);
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            HttpHandler<File> handler = download.getHandler();
            if (handler != null) {
                download.setState(handler.getState().name());
            }
            downloadDao.update(download);
            if (baseCallBack != null) {
                baseCallBack.onFailure(error, msg);
            }
        }
    }
}
