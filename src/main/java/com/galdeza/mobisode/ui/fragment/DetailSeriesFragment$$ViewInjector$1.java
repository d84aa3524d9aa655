package com.galdeza.mobisode.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class DetailSeriesFragment$$ViewInjector$1 implements AdapterView.OnItemClickListener {
  final DetailSeriesFragment$$ViewInjector injector;
  final DetailSeriesFragment target;

  DetailSeriesFragment$$ViewInjector$1(DetailSeriesFragment$$ViewInjector injector,
      DetailSeriesFragment target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    target.onSeriesSelected(position);
  }
}
