package com.galdeza.mobisode.util;

import android.os.AsyncTask;

/**
 * 后台任务：doInBackground 在工作线程执行，onPostExecute 回到主线程
 */
public abstract class AsyncFutureTask extends AsyncTask<Object, Object, Object> {
}
