/*
 * Binds the hot-search row holder's title text, delete icon and divider line to the views with ids
 * text_title, delete and line. The divider is kept as a plain View without a cast, and reset nulls
 * all three fields.
 */
package com.galdeza.mobisode.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class SearchHotListAdapter$SearchHotViewHolder$$ViewInjector<T extends SearchHotListAdapter.SearchHotViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'text_title'");
    target.titleView = finder.castView(view, R.id.text_title, "field 'text_title'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.deleteView = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.lineView = view;
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.deleteView = null;
    target.lineView = null;
  }
}
