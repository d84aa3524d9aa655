package com.galdeza.mobisode.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class DetailDownloadFragment$$ViewInjector$1 implements AdapterView.OnItemClickListener {
  final DetailDownloadFragment$$ViewInjector injector;
  final DetailDownloadFragment target;

  DetailDownloadFragment$$ViewInjector$1(DetailDownloadFragment$$ViewInjector injector,
      DetailDownloadFragment target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    target.downloadEpisode(position);
  }
}
