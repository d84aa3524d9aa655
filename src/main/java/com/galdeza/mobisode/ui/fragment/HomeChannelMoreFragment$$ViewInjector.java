/*
 * Extends the base load-fragment injection with the channel grid. It assigns gridView and attaches
 * an item-click listener that routes taps to onProgramClick. reset clears the grid after the base
 * fields.
 */
package com.galdeza.mobisode.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseLoadFragment$$ViewInjector;

public class HomeChannelMoreFragment$$ViewInjector<T extends HomeChannelMoreFragment> extends BaseLoadFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base injection runs first so the inherited view fields are set before the grid is bound.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.view_grid, "field 'mGridView' and method 'onProgramClick'");
    target.gridView = finder.castView(view, R.id.view_grid, "field 'mGridView'");
    // Forwards each tap's position to onProgramClick, ignoring the view and row id.
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        target.onProgramClick(position);
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.gridView = null;
  }
}
