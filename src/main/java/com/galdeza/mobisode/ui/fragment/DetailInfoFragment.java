/*
 * Shows a program's info strings. newInstance stores them as a string-array argument, and
 * onActivityCreated reads them back and writes each entry into the TextView at the same index of
 * titleViews.
 */
package com.galdeza.mobisode.ui.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.ui.base.BaseFragment;

import java.util.List;

public class DetailInfoFragment extends BaseFragment {
  List<TextView> titleViews;

  private String[] data;

  public static DetailInfoFragment newInstance(String[] data) {
    DetailInfoFragment fragment = new DetailInfoFragment();
    Bundle args = new Bundle();
    args.putStringArray("data", data);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_detail_info;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (getArguments() != null) {
      this.data = getArguments().getStringArray("data");
    }
    // data must not be longer than titleViews, which holds six views: a seven-entry array fails at
    // get(6). A shorter array leaves the remaining views unchanged.
    for (int i = 0; i < data.length; i++) {
      titleViews.get(i).setText(data[i]);
    }
  }
}
