/*
 * Shows an episode grid with one episode highlighted as current, and keeps that choice in step
 * with other screens over the default EventBus. The series list and the selected position arrive
 * as arguments, the list encoded as Gson JSON, and onActivityCreated decodes both and builds the
 * adapter. A tap the adapter accepts posts a type-4 SelectSeriesEvent, while an incoming type-5
 * event moves the highlight without posting anything.
 */
package com.galdeza.mobisode.ui.fragment;

import android.os.Bundle;
import android.widget.GridView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.SelectSeriesEvent;
import com.galdeza.mobisode.model.SeriesItem;
import com.galdeza.mobisode.ui.adapter.SeriesAdapter;
import com.galdeza.mobisode.ui.base.BaseFragment;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

public class DetailSeriesFragment extends BaseFragment {
  GridView gridView;

  private SeriesItem[] series = null;
  private int selectedIndex = 0;
  private SeriesAdapter adapter;

  public static DetailSeriesFragment newInstance(List<SeriesItem> series, int position) {
    DetailSeriesFragment fragment = new DetailSeriesFragment();
    Bundle args = new Bundle();
    // The list travels as a JSON string; onActivityCreated decodes it back as SeriesItem[].
    args.putString("data", new Gson().toJson(series));
    args.putInt("select", position);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_detail_series;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (getArguments() != null) {
      this.series = new Gson().fromJson(getArguments().getString("data"), SeriesItem[].class);
      // Falls back to the first episode when no position was stored.
      selectedIndex = getArguments().getInt("select", 0);
    }
    gridView.setAdapter(adapter = new SeriesAdapter(Arrays.asList(series), selectedIndex));
  }

  @Override public void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
  }

  @Override public void onPause() {
    super.onPause();
    EventBus.getDefault().unregister(this);
  }

  public void onEvent(SelectSeriesEvent event) {
    // Only type 5 is handled. This fragment posts type 4, so its own posts never come back here as
    // selections.
    if (event.getType() == 5) {
      adapter.setSelectedIndex(event.getPosition());
    }
  }

  void onSeriesSelected(int position) {
    // Posts only when setSelectedIndex returns true; when it returns false, no event goes out.
    if (adapter.setSelectedIndex(position)) {
      SelectSeriesEvent event = new SelectSeriesEvent(4);
      event.setPosition(position);
      EventBus.getDefault().post(event);
    }
  }
}
