// Stand-in for xUtils 2's com.lidroid.xutils.http.HttpHandler: one download, run on a pool thread, reported on the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> implements Runnable {

    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }

    private final String url;
    private final String target;
    private final boolean autoResume;
    private final RequestCallBack<T> callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile State state = State.WAITING;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    public HttpHandler(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<T> callBack) {
        this.url = url;
        this.target = target;
        this.autoResume = autoResume;
        this.callBack = callBack;
    }

    public State getState() {
        return state;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public RequestCallBack<T> getRequestCallBack() {
        return callBack;
    }

    public void cancel() {
        if (cancelled || state == State.SUCCESS || state == State.FAILURE) {
            return;
        }
        cancelled = true;
        state = State.CANCELLED;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
        if (callBack != null) {
            callBack.onCancelled();
        }
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        report(State.STARTED, 0, 0, null, null);
        try {
            File file = new File(target);
            long start = autoResume && file.exists() ? file.length() : 0;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            // Here a 416 reply to a resumed request counts as success with the file as it stands,
            // whereas xUtils reports it as a failure.
            if (code == 416 && start > 0) { // the partial file is already whole
                finish(file, start);
                return;
            }
            if (code >= 300) {
                throw new HttpException(code + " " + conn.getResponseMessage());
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long current = append ? start : 0;
            String length = conn.getHeaderField("Content-Length");
            long total = length == null ? -1 : current + Long.parseLong(length);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                long reported = 0;
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (now - reported >= 1000) {
                        reported = now;
                        report(State.LOADING, total, current, null, null);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (!cancelled) {
                report(State.LOADING, total < 0 ? current : total, current, null, null);
                finish(file, current);
            }
        } catch (Exception e) {
            if (!cancelled) {
                HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                report(State.FAILURE, 0, 0, null, error);
            }
        } finally {
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void finish(File file, long length) {
        report(State.SUCCESS, length, length, new ResponseInfo<T>((T) file), null);
    }

    private void report(final State newState, final long total, final long current, final ResponseInfo<T> info, final HttpException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                state = newState;
                if (callBack == null) {
                    return;
                }
                switch (newState) {
                    case STARTED:
                        callBack.onStart();
                        break;
                    case LOADING:
                        callBack.onLoading(total, current, false);
                        break;
                    case SUCCESS:
                        callBack.onSuccess(info);
                        break;
                    case FAILURE:
                        callBack.onFailure(error, error.getMessage());
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
