// Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils: file downloads over HttpURLConnection on a shared thread pool.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpUtils {

    private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(3, 3, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpUtils");
            thread.setDaemon(true);
            return thread;
        }
    });

    public HttpUtils configRequestThreadPoolSize(int threadPoolSize) {
        synchronized (POOL) {
            if (threadPoolSize > POOL.getMaximumPoolSize()) {
                POOL.setMaximumPoolSize(threadPoolSize);
                POOL.setCorePoolSize(threadPoolSize);
            } else {
                POOL.setCorePoolSize(threadPoolSize);
                POOL.setMaximumPoolSize(threadPoolSize);
            }
        }
        return this;
    }

    /**
     * autoRename is dropped here, so the download always keeps the target path, whereas xUtils
     * renames the file after the name the server suggests.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<File>(url, target, autoResume, autoRename, callBack);
        POOL.execute(handler);
        return handler;
    }
}
