/*
 * Binds DownloadActivity's viewPager to R.id.vpRegister and its indicator to R.id.fxIndicator on
 * inject, after the base injector runs, and nulls both on reset so the activity no longer holds
 * those views.
 */
package com.galdeza.mobisode.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseActivity$$ViewInjector;

public class DownloadActivity$$ViewInjector<T extends DownloadActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The description strings name mVpRegister and mIndicator, while the fields filled are
    // viewPager and indicator.
    view = finder.findRequiredView(source, R.id.vpRegister, "field 'mVpRegister'");
    target.viewPager = finder.castView(view, R.id.vpRegister, "field 'mVpRegister'");
    view = finder.findRequiredView(source, R.id.fxIndicator, "field 'mIndicator'");
    target.indicator = finder.castView(view, R.id.fxIndicator, "field 'mIndicator'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Cleared after the base reset, in the same order inject used.
    target.viewPager = null;
    target.indicator = null;
  }
}
