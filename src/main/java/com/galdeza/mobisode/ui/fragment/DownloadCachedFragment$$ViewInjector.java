/*
 * Binds the cached-downloads screen: the storage info text, the list, the delete bar, the
 * select-all and delete buttons, and the empty layout. Each view is looked up as required and
 * stored on the fragment. The two buttons get DebouncingOnClickListener handlers that call
 * toggleSelectAll and deleteSelected. reset clears all six fields.
 */
package com.galdeza.mobisode.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.mobisode.R;

public class DownloadCachedFragment$$ViewInjector<T extends DownloadCachedFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.download_system_info, "field 'systemInfo'");
    target.systemInfo = finder.castView(view, R.id.download_system_info, "field 'systemInfo'");
    view = finder.findRequiredView(source, R.id.download_list, "field 'mListView'");
    target.listView = finder.castView(view, R.id.download_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.linear_delete_layout, "field 'linear_delete_layout'");
    // Stored without castView because the field is declared as a plain View.
    target.deleteLayout = view;
    view = finder.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'onSelectAllClick'");
    target.selectAllButton = finder.castView(view, R.id.select_all, "field 'select_all'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // has run, so a burst of quick taps toggles the selection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleSelectAll();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteClick'");
    target.deleteButton = finder.castView(view, R.id.delete, "field 'delete'");
    // Debounced the same way, so a double tap does not call deleteSelected twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.deleteSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  @Override public void reset(T target) {
    target.systemInfo = null;
    target.listView = null;
    target.deleteLayout = null;
    target.selectAllButton = null;
    target.deleteButton = null;
    target.emptyLayout = null;
  }
}
