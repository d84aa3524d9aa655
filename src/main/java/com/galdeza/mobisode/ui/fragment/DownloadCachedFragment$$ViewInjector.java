package com.galdeza.mobisode.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class DownloadCachedFragment$$ViewInjector<T extends DownloadCachedFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.download_system_info, "field 'systemInfo'");
    target.systemInfo = (TextView) finder.castView(view, R.id.download_system_info, "field 'systemInfo'");
    view = (View) finder.findRequiredView(source, R.id.download_list, "field 'mListView'");
    target.listView = (ListView) finder.castView(view, R.id.download_list, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.linear_delete_layout, "field 'linear_delete_layout'");
    target.deleteLayout = view;
    view = (View) finder.findRequiredView(source, R.id.select_all, "field 'select_all' and method 'onSelectAllClick'");
    target.selectAllButton = (TextView) finder.castView(view, R.id.select_all, "field 'select_all'");
    view.setOnClickListener(new DownloadCachedFragment$$ViewInjector$1(this, target));
    view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteClick'");
    target.deleteButton = (TextView) finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DownloadCachedFragment$$ViewInjector$2(this, target));
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.emptyLayout =
        (LinearLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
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
