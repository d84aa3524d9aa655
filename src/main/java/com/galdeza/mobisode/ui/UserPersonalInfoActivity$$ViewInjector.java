/*
 * Binds UserPersonalInfoActivity's views with ButterKnife. After the base-class binding it sets
 * personalList from lv_personal and wires btn_logout to logout() through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. reset clears only personalList,
 * and the logout listener stays on its view.
 */
package com.galdeza.mobisode.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseActivity$$ViewInjector;

public class UserPersonalInfoActivity$$ViewInjector<T extends UserPersonalInfoActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.lv_personal, null);
    target.personalList = finder.castView(view, R.id.lv_personal, "field 'lv_personal'");
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.logout();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.personalList = null;
  }
}
