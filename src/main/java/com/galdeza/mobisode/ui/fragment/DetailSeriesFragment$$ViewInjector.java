package com.galdeza.mobisode.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class DetailSeriesFragment$$ViewInjector<T extends DetailSeriesFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.view_grid, "field 'mGridView' and method 'onItemClick'");
    target.gridView = (GridView) finder.castView(view, R.id.view_grid, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
        new DetailSeriesFragment$$ViewInjector$1(this, target));
  }

  @Override public void reset(T target) {
    target.gridView = null;
  }
}
