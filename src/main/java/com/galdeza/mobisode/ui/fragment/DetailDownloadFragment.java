/*
 * Shows a program's episodes for download. newInstance stores the program detail as a Serializable
 * argument, and onActivityCreated reads it back, shows the episode count, fills the grid adapter
 * and puts the quality spinner on its middle entry. A grid tap, wired by the injector, starts a
 * download for that position, using the spinner's current text as the quality. While resumed, the
 * fragment listens on the default EventBus and marks type-2 SeriesItem events as selected in the
 * adapter.
 */
package com.galdeza.mobisode.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.download.DownloadUtil;
import com.galdeza.mobisode.model.ProgramItemDetail;
import com.galdeza.mobisode.model.SeriesItem;
import com.galdeza.mobisode.ui.adapter.DetailDownloadAdapter;
import com.galdeza.mobisode.ui.base.BaseFragment;
import com.galdeza.mobisode.ui.view.BetterSpinner;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DetailDownloadFragment extends BaseFragment {
  TextView countView;
  GridView gridView;
  BetterSpinner spinner;

  private ProgramItemDetail detail;
  private List<SeriesItem> series;
  private String[] qualities = {"流畅", "标清", "高清"};
  /**
   * Index into qualities; 1 picks the second of the three labels as the default.
   */
  private int qualityIndex = 1;
  private DetailDownloadAdapter adapter;

  public static DetailDownloadFragment newInstance(ProgramItemDetail detail) {
    DetailDownloadFragment fragment = new DetailDownloadFragment();
    Bundle args = new Bundle();
    args.putSerializable("program", detail);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_detail_download;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Requires newInstance to have supplied the arguments, since detail and series are
    // dereferenced right after this block.
    if (getArguments() != null) {
      detail = (ProgramItemDetail) getArguments().getSerializable("program");
      series = detail.getSeries();
    }
    countView.setText("共 " + series.size() + " 集");
    adapter = new DetailDownloadAdapter(getActivity(), series, detail.getMediaId());
    gridView.setAdapter(adapter);

    qualityIndex = 1;
    spinner.setAdapter(new SpinnerAdaptr(getActivity(), 0, qualities));
    // The spinner's displayed text, not qualityIndex, is what downloadEpisode later reads as the
    // quality.
    spinner.setText(qualities[qualityIndex]);
  }

  @Override public void onPause() {
    super.onPause();
    // Paired with the register in onResume, so events are delivered only between resume and pause.
    EventBus.getDefault().unregister(this);
  }

  @Override public void onResume() {
    super.onResume();
    EventBus.getDefault().register(this);
  }

  void downloadEpisode(int position) {
    // Passes the episode position and the quality label currently shown in the spinner;
    // DownloadUtil takes the rest from detail.
    DownloadUtil.startDownload(getActivity(), detail, position, spinner.getText().toString());
  }

  public void onEvent(SeriesItem seriesItem) {
    // Only type 2 items update the adapter; events of any other type are ignored.
    if (seriesItem.getType() == 2) {
      adapter.addSelectedNumber(seriesItem);
    }
  }

  class SpinnerAdaptr extends ArrayAdapter {
    public SpinnerAdaptr(Context context, int resource, Object[] objects) {
      super(context, resource, objects);
    }

    /**
     * Inflates a new view on every call, without reusing convertView, and shows the item's
     * toString text centered.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
      ((TextView) view).setGravity(Gravity.CENTER);
      ((TextView) view).setText(getItem(position).toString());
      return view;
    }
  }
}
