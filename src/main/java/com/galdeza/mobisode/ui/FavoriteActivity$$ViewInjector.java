/*
 * Binds FavoriteActivity's gridView to R.id.view_grid and its emptyLayout to R.id.empty_layout
 * after the base injector's bindings, and on reset clears both fields once the base reset has run.
 */
package com.galdeza.mobisode.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseActivity$$ViewInjector;

public class FavoriteActivity$$ViewInjector<T extends FavoriteActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The description strings name the layout ids rather than the Java fields they fill.
    view = finder.findRequiredView(source, R.id.view_grid, "field 'view_grid'");
    target.gridView = finder.castView(view, R.id.view_grid, "field 'view_grid'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.gridView = null;
    target.emptyLayout = null;
  }
}
