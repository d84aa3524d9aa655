/*
 * Callbacks the splash presenter uses to navigate onward or show offline retry.
 */
package com.galdeza.mobisode.presenter.view;

/**
 * A view for splash screen navigation, retry hint and offline hint.
 * 闪屏页的view
 */
public interface ISplashView {

    void navigateToMain();

    void showOfflineHint();

    void showRetryButton();

}
