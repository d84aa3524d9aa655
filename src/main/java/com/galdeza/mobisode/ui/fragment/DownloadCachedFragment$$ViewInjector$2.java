package com.galdeza.mobisode.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadCachedFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final DownloadCachedFragment$$ViewInjector injector;
  final DownloadCachedFragment target;

  DownloadCachedFragment$$ViewInjector$2(DownloadCachedFragment$$ViewInjector injector,
      DownloadCachedFragment target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.deleteSelected();
  }
}
