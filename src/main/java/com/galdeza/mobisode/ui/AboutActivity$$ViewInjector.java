/*
 * Binds AboutActivity.versionCode to the R.id.version_code view during inject and sets it back to
 * null during reset, running the base activity injector's inject and reset first so inherited
 * bindings are handled too.
 */
package com.galdeza.mobisode.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseActivity$$ViewInjector;

public class AboutActivity$$ViewInjector<T extends AboutActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.version_code, "field 'version_code'");
    target.versionCode = finder.castView(view, R.id.version_code, "field 'version_code'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.versionCode = null;
  }
}
