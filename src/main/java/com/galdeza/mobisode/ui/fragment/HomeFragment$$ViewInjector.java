/*
 * Adds HomeFragment's RecyclerView to the base load-fragment injection and clears it again in
 * reset after the base fields.
 */
package com.galdeza.mobisode.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseLoadFragment$$ViewInjector;

public class HomeFragment$$ViewInjector<T extends HomeFragment> extends BaseLoadFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The base injection runs first so the inherited loading and error views are bound before the
    // list.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.home_list, "field 'mRecyclerView'");
    target.recyclerView = finder.castView(view, R.id.home_list, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.recyclerView = null;
  }
}
