/*
 * Binds DownloadCachingFragment's view fields to the views with matching ids in the inflated
 * layout. Each id is looked up from source and the result is assigned to the field of the same
 * role, and reset clears every field again so the fragment holds no views after teardown.
 */
package com.galdeza.mobisode.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class DownloadCachingFragment$$ViewInjector<T extends DownloadCachingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up once against source; castView does no second lookup and only returns
    // that view typed as the field.
    view = finder.findRequiredView(source, R.id.download_system_info, "field 'systemInfo'");
    target.systemInfo = finder.castView(view, R.id.download_system_info, "field 'systemInfo'");

    view = finder.findRequiredView(source, R.id.download_list, "field 'mListView'");
    target.listView = finder.castView(view, R.id.download_list, "field 'mListView'");

    view = finder.findRequiredView(source, R.id.linear_delete_layout, "field 'linear_delete_layout'");
    // deleteLayout is declared as a plain View, so the looked-up view is assigned directly without
    // a second call.
    target.deleteLayout = view;

    view = finder.findRequiredView(source, R.id.select_all, "field 'select_all'");
    target.selectAll = finder.castView(view, R.id.select_all, "field 'select_all'");

    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");

    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");

    view = finder.findRequiredView(source, R.id.cache_ll_bg_tv, "field 'cache_ll_bg_tv'");
    target.cacheBgText = finder.castView(view, R.id.cache_ll_bg_tv, "field 'cache_ll_bg_tv'");
  }

  /**
   * Must clear every field that inject assigns; a field added to inject but not here would keep
   * its view after reset.
   */
  @Override public void reset(T target) {
    target.systemInfo = null;
    target.listView = null;
    target.deleteLayout = null;
    target.selectAll = null;
    target.delete = null;
    target.emptyLayout = null;
    target.cacheBgText = null;
  }
}
