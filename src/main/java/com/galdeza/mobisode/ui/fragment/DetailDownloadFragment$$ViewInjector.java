/*
 * Binds the download fragment's views and its grid's click handler through ButterKnife. inject
 * looks up each required view in source, casts it into the fragment's fields and sends every grid
 * tap's position to downloadEpisode. reset nulls the same three fields so the fragment keeps no
 * references to a torn-down view.
 */
package com.galdeza.mobisode.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;

public class DetailDownloadFragment$$ViewInjector<T extends DetailDownloadFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.series_count, "field 'mCountView'");
    target.countView = finder.castView(view, R.id.series_count, "field 'mCountView'");
    view = finder.findRequiredView(source, R.id.view_grid, "field 'mGridView' and method 'onDownloadItemClick'");
    target.gridView = finder.castView(view, R.id.view_grid, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.downloadEpisode(position);
      }
    });
    view = finder.findRequiredView(source, R.id.series_select, "field 'mSpinner'");
    target.spinner = finder.castView(view, R.id.series_select, "field 'mSpinner'");
  }

  @Override public void reset(T target) {
    target.countView = null;
    target.gridView = null;
    target.spinner = null;
  }
}
