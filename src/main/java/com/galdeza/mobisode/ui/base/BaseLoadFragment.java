/*
 * Fragment base for screens that load data. It loads once the activity is created, reloads on a
 * tap of the error view, and switches between a loading indicator, an error or empty message, and
 * content. Data arriving after the view is gone is dropped, because the bound views are null then.
 */
package com.galdeza.mobisode.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import retrofit.Callback;

/**
 * 加载数据的Fragment基类：显示加载中、出错/空数据（点击重新加载）和内容。
 * Callback is raw on purpose: subclasses override success(Object, Response).
 */
public abstract class BaseLoadFragment<T> extends BaseFragment implements Callback {

    /**
     * Both filled by BaseLoadFragment$$ViewInjector from layout load_status.
     */
    View loadingView;
    TextView errorView;

    /**
     * Holds the last data delivered while the view existed.
     */
    protected T data;
    protected boolean isLoading;

    protected abstract void loadData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts only after the view exists and is bound, so status changes made by
        // loadData have views to act on.
        loadData();
    }

    public void onRefresh() {
        loadData();
    }

    protected void setData(T data) {
        // After onDestroyView the bindings are null, so late data is neither stored nor handed to
        // handleData.
        if (loadingView == null) {
            return;
        }
        this.data = data;
        handleData(data);
    }

    /**
     * Subclasses can override this to preprocess data; by default it only forwards to
     * onDataLoaded.
     */
    protected void handleData(T data) {
        onDataLoaded(data);
    }

    protected void onDataLoaded(T data) {
    }

    protected void showLoading() {
        showStatus(true, null);
    }

    protected void hideLoading() {
        showStatus(false, null);
    }

    protected void showContent() {
        // Same effect as hideLoading: both hide the indicator and the message.
        showStatus(false, null);
    }

    protected void showError() {
        showStatus(false, "加载失败，点击重新加载");
    }

    protected void showEmptyMessage(String message) {
        showStatus(false, message);
    }

    /**
     * message null hides the error view; a response that arrives after onDestroyView changes nothing.
     */
    private void showStatus(boolean loading, String message) {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        errorView.setText(message);
        errorView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }
}
