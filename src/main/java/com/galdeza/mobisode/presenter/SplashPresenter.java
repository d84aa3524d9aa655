/*
 * Decides what the splash screen shows from the network state: checkConnectionStatus asks the
 * IConnectionStatus model and either sends the view to the main screen or shows the offline hint
 * together with the retry button. setSplashView must be called before checking, because the view
 * is read from the field only at check time.
 */
package com.galdeza.mobisode.presenter;

import com.galdeza.mobisode.presenter.model.IConnectionStatus;
import com.galdeza.mobisode.presenter.model.impl.ConnectionStatus;
import com.galdeza.mobisode.presenter.view.ISplashView;

/**
 * A presentation control for splash screen view.
 *
 * 操作闪屏页的类
 *
 */
public class SplashPresenter {

    private ISplashView splashView;//闪屏页
    private IConnectionStatus connectionStatus;//网络连接状态的类

    // 默认的构造函数
    public SplashPresenter() {
        // Without an argument the ConnectionStatus model is used.
        this(new ConnectionStatus());
    }

    //传入连接状态的构造函数
    public SplashPresenter(IConnectionStatus connectionStatus) {
        this.connectionStatus = connectionStatus;
    }


    protected ISplashView getSplashView() {
        return splashView;
    }

    public void setSplashView(ISplashView splashView) {
        this.splashView = splashView;
    }

    //检查连接的状态
    public void checkConnectionStatus() {
        ISplashView view = getSplashView();
        //获得连接状态
        if (connectionStatus.isConnected()) {
            view.navigateToMain();//如果网络是 连接状态  那么我就进入主界面
        } else {//否则显示 没有网络的提示
            view.showOfflineHint();
            view.showRetryButton();
        }
    }

}
