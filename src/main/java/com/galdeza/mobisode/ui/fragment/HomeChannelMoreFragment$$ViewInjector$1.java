/*
 * Item-click listener for the channel grid that forwards each tap's position to
 * HomeChannelMoreFragment.onProgramClick, ignoring the view and row id.
 */
package com.galdeza.mobisode.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class HomeChannelMoreFragment$$ViewInjector$1 implements AdapterView.OnItemClickListener {
  /**
   * Stored by the constructor but not read by onItemClick.
   */
  final  HomeChannelMoreFragment$$ViewInjector injector;
  final  HomeChannelMoreFragment fragment;

  HomeChannelMoreFragment$$ViewInjector$1(HomeChannelMoreFragment$$ViewInjector injector, HomeChannelMoreFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    this.fragment.onProgramClick(position);
  }
}
