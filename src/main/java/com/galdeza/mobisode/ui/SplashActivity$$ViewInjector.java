/*
 * Binds SplashActivity's views after the parent's bindings: splashLogo takes the findRequiredView result
 * for R.id.splash_logo as it is, while textView takes a castView call on the view found for
 * R.id.splash_text. reset nulls both fields after the parent's reset.
 */
package com.galdeza.mobisode.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseActivity$$ViewInjector;

public class SplashActivity$$ViewInjector<T extends SplashActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.splash_logo, "field 'mSplashLogo'");
        target.splashLogo = view;
        view = finder.findRequiredView(source, R.id.splash_text, "field 'mTextView'");
        target.textView = finder.castView(view, R.id.splash_text, "field 'mTextView'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.splashLogo = null;
        target.textView = null;
    }
}
