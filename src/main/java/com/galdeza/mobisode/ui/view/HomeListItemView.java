/*
 * Shows one home-page channel as a title above a two-column grid of programs. initView inflates
 * and binds the layout and computes one column's width. setData fills the adapter and sets the
 * grid's height so that every row fits. Grid taps and the more view call back into playProgram and
 * openMoreActivity, and both of these need setData to have run first.
 */
package com.galdeza.mobisode.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.HomeChannelItem;
import com.galdeza.mobisode.model.ProgramItem;
import com.galdeza.mobisode.ui.HomeChannelMoreActivity;
import com.galdeza.mobisode.ui.adapter.ProgramListAdapter;
import com.galdeza.mobisode.util.ActivityJumper;
import com.galdeza.mobisode.util.UiUtils;

import java.util.List;

public class HomeListItemView extends RelativeLayout {


    TextView titleView;
    GridView gridView;

    private HomeChannelItem channelItem;

    private ProgramListAdapter adapter;
    private int itemWidth = 0;

    public HomeListItemView(Context context) {
        super(context);
        initView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_home_listitem, this);
        ButterKnife.inject(this, view);
        gridView.setAdapter(adapter == null ? (adapter = new ProgramListAdapter()) : adapter);
        int width = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int space = UiUtils.dpToPx(getContext(), 24);
        // Takes the shorter screen side minus 24 dp of spacing and splits it between two columns;
        // at 3x density, 1080 px gives (1080 - 72) / 2 = 504.
        itemWidth = (width - space) / 2;
    }

    public void setData(HomeChannelItem item) {
        this.channelItem = item;
        titleView.setText(item.getTitle());
        adapter.setItems(item.getPrograms());
        int itemCount = adapter.getCount();
        int odd = itemCount % 2 == 1 ? 1 : 0;
        // Rounds up to whole rows, so 5 items give (5 + 1) / 2 = 3. Each row is the image height,
        // 49/75 of the column width, plus 35 dp; 504 px columns at 3x give 329 + 105 = 434 px.
        int rows = ((itemCount + odd) / 2);
        //item中图片的宽高比为75:49
        gridView.getLayoutParams().height = rows * (itemWidth * 49 / 75 + UiUtils.dpToPx(getContext(), 35));
    }

    /**
     * The grid position is used directly as an index into the channel's program list, the same
     * list setData gave the adapter.
     */
    void playProgram(int position) {
        List<ProgramItem> listData = channelItem.getPrograms();
        ActivityJumper.openProgramById(getContext(), listData.get(position).getMediaId(), 0);
    }

    /**
     * Sends the channel's block id and title as the "id" and "title" extras.
     */
    void openMoreActivity(){
        Intent intent = new Intent(getContext(),HomeChannelMoreActivity.class);
        intent.putExtra("id",channelItem.getBlockId());
        intent.putExtra("title",channelItem.getTitle());
        getContext().startActivity(intent);
    }

}
