/*
 * Binds the series grid into the fragment's gridView and forwards each item tap's position to
 * onSeriesSelected. reset nulls the field once the view is torn down.
 */
package com.galdeza.mobisode.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class DetailSeriesFragment$$ViewInjector<T extends DetailSeriesFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_grid, "field 'mGridView' and method 'onItemClick'");
    target.gridView = finder.castView(view, R.id.view_grid, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onSeriesSelected(position);
      }
    });
  }

  @Override public void reset(T target) {
    target.gridView = null;
  }
}
