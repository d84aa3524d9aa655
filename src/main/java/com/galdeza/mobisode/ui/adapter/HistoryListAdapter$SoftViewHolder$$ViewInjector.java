/*
 * Binds the eight views of a history row into the fields of a HistoryListAdapter.SoftViewHolder,
 * and clears them again. ButterKnife.inject in the holder's constructor runs inject with the row
 * view as source, and reset is the reverse step.
 */
package com.galdeza.mobisode.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class HistoryListAdapter$SoftViewHolder$$ViewInjector<T extends HistoryListAdapter.SoftViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field is found by its id under source and cast to the field's type. findRequiredView
   * fails, naming the field text given, when the layout lacks that id, so the row layout must
   * contain all eight ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.imageView = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.timeView = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.dateView = finder.castView(finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
    target.iconView = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'");
    target.deleteCheck = finder.castView(finder.findRequiredView(source, R.id.delete_check, "field 'delete_check'"), R.id.delete_check, "field 'delete_check'");
    target.historyLayout = finder.castView(finder.findRequiredView(source, R.id.history_layout, "field 'history_layout'"), R.id.history_layout, "field 'history_layout'");
    target.dateLayout = finder.castView(finder.findRequiredView(source, R.id.date_layout, "field 'date_layout'"), R.id.date_layout, "field 'date_layout'");
  }

  /**
   * Sets every bound field back to null so the holder keeps no references to the row's views.
   */
  @Override public void reset(T target) {
    target.imageView = null;
    target.titleView = null;
    target.timeView = null;
    target.dateView = null;
    target.iconView = null;
    target.deleteCheck = null;
    target.historyLayout = null;
    target.dateLayout = null;
  }
}
