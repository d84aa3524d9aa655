/*
 * Splash screen that does its startup work in onCreate and, 1.5 seconds after each resume, asks
 * SplashPresenter to check the connection. The activity registers itself as the presenter's
 * ISplashView, so the answer comes back through showOfflineHint, showRetryButton or
 * navigateToMain. The pending check is posted on splashLogo and removed in onPause and onDestroy.
 */
package com.galdeza.mobisode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.application.MyApp;
import com.galdeza.mobisode.presenter.SplashPresenter;
import com.galdeza.mobisode.presenter.view.ISplashView;
import com.galdeza.mobisode.ui.base.BaseActivity;
import com.galdeza.mobisode.util.AppUtils;
import com.galdeza.mobisode.util.ChannelUtil;
import com.galdeza.mobisode.util.Probe;
import com.galdeza.mobisode.util.SharedPreferencesHelper;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.AnalyticsConfig;

public class SplashActivity extends BaseActivity implements ISplashView {
    View splashLogo;

    TextView textView;

    SplashPresenter presenter = new SplashPresenter();

    SharedPreferencesHelper preferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        presenter.setSplashView(this);
        preferencesHelper = new SharedPreferencesHelper(this);
        PushManager.getInstance().initialize(this.getApplicationContext());
        // Shows the version with a prefix, e.g. version name 2.1 gives "V 2.1"; showRetryButton
        // later replaces this text.
        textView.setText("V " + AppUtils.getVersionName(this));
        MyApp.initialized = true;
        MyApp.timestamp = System.currentTimeMillis();
        Probe.report(this, "1300", "");
        AnalyticsConfig.setChannel(ChannelUtil.getChannel(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        prepare();
        // Runs on every resume, so each return to the screen posts a new delayed check; the
        // delay is in milliseconds.
        splashLogo.postDelayed(delayedTask, 1500);
    }

    @Override
    protected void onPause() {
        // A check still pending when the screen leaves is dropped; onResume posts it again.
        splashLogo.removeCallbacks(delayedTask);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops any check still pending so the presenter cannot call back into a destroyed
        // activity.
        splashLogo.removeCallbacks(delayedTask);
        super.onDestroy();
    }

    public void prepare() {
    }

    private Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            presenter.checkConnectionStatus();
        }
    };

    @Override
    public void showOfflineHint() {
    }

    @Override
    public void showRetryButton() {
        textView.setText("No internet");
    }

    @Override
    public void navigateToMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // Calling finish() after starting MainActivity takes the splash off the back stack, and
        // overridePendingTransition(0, 0) turns off the switch animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
