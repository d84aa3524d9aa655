package com.galdeza.mobisode.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.view.BetterSpinner;

public class DetailDownloadFragment$$ViewInjector<T extends DetailDownloadFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.series_count, "field 'mCountView'");
    target.countView = (TextView) finder.castView(view, R.id.series_count, "field 'mCountView'");
    view = (View) finder.findRequiredView(source, R.id.view_grid, "field 'mGridView' and method 'onDownloadItemClick'");
    target.gridView = (GridView) finder.castView(view, R.id.view_grid, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
        new DetailDownloadFragment$$ViewInjector$1(this, target));
    view = (View) finder.findRequiredView(source, R.id.series_select, "field 'mSpinner'");
    target.spinner =
        (BetterSpinner) finder.castView(view, R.id.series_select, "field 'mSpinner'");
  }

  @Override public void reset(T target) {
    target.countView = null;
    target.gridView = null;
    target.spinner = null;
  }
}
