/*
 * Binds HistoryActivity's list, delete bar, empty layout and two text buttons to their layout ids
 * after the base injector runs, and wires their clicks: select_all calls updateSelectAllState and
 * delete calls deleteSelected, each through a DebouncingOnClickListener. reset nulls the five view
 * fields after the base reset.
 */
package com.galdeza.mobisode.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseActivity$$ViewInjector;

public class HistoryActivity$$ViewInjector<T extends HistoryActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // list_view is looked up with findOptionalView and a null description, unlike the other views, which
    // use findRequiredView with a description.
    view = finder.findOptionalView(source, R.id.list_view, null);
    target.recyclerView = finder.castView(view, R.id.list_view, "field 'list_view'");
    view = finder.findRequiredView(source, R.id.linear_delete_layout, "field 'linear_delete_layout'");
    target.deleteLayout = finder.castView(view, R.id.linear_delete_layout, "field 'linear_delete_layout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'clickSelectAll'");
    target.selectAllText = finder.castView(view, R.id.select_all, "field 'select_all'");
    // The view just stored in selectAllText also receives this listener, so the label and its
    // click handling share one widget.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.updateSelectAllState();
        }
      });
    // The delete view both shows the count set by setButtonState and triggers deletion.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'clickDelete'");
    target.deleteText = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.deleteSelected();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.recyclerView = null;
    target.deleteLayout = null;
    target.emptyLayout = null;
    target.selectAllText = null;
    target.deleteText = null;
  }
}
