/*
 * Shows play history in a RecyclerView, grouped into today, within a week and earlier, with an
 * edit mode for selecting and deleting entries. Each resume reloads all history from HistoryUtil,
 * reverses it and runs SortListTask, which tags and regroups the list in doInBackground and gives
 * it to the adapter in onPostExecute. The adapter reports back through
 * UpdateCompleteButtonListener: setButtonState updates the delete count and select-all label, and
 * setButtonEnabled(false) closes edit mode and shows the empty layout. The edit menu item is shown
 * when the loaded list is non-empty.
 */
package com.galdeza.mobisode.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.dao.History;
import com.galdeza.mobisode.ui.adapter.HistoryListAdapter;
import com.galdeza.mobisode.ui.base.BackBaseActivity;
import com.galdeza.mobisode.util.AsyncFutureTask;
import com.galdeza.mobisode.util.HistoryUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BackBaseActivity implements UpdateCompleteButtonListener {

    RecyclerView recyclerView;

    LinearLayout deleteLayout;

    LinearLayout emptyLayout;

    TextView selectAllText;

    TextView deleteText;

    private MenuItem editMenuItem;

    private HistoryListAdapter adapter;

    /**
     * Bucket lists owned by the activity, cleared and refilled by classifyHistory on every reload.
     */
    private List<History> todayList;

    private List<History> weekList;

    private List<History> oldList;

    /**
     * The latest list from loadHistory; this same object is regrouped in place by SortListTask and
     * given to the adapter, and its size decides menu visibility.
     */
    private List<History> historyList;

    private boolean editing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setTitleText("播放记录");

        //历史记录中的三段历史
        todayList = new ArrayList<History>();
        weekList = new ArrayList<History>();
        oldList = new ArrayList<History>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new HistoryListAdapter(this));
        adapter.setUpdateCompleteListener(this); //观察者模式 历史
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personal, menu);

        editMenuItem = menu.findItem(R.id.action_save);

        editMenuItem.setTitle("编辑");


        // Visibility here depends on historyList at the moment the menu is created;
        // setButtonEnabled can hide the item later.
        if (historyList != null && historyList.size() > 0) {
            editMenuItem.setVisible(true);
        } else {
            editMenuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {

            editing = !editing;

            item.setTitle(editing ? "取消" : "编辑");

            selectAllText.setText("全选");

            deleteLayout.setVisibility(editing ? View.VISIBLE : View.GONE);

            // The delete bar slides in when editing turns on and slides out when it turns off, and
            // the adapter follows the same flag.
            Animation animation = editing ? AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_in_from_bottom)
                    : AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_out_from_bottom);

            deleteLayout.setAnimation(animation);

            adapter.setEditMode(editing);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Acts as a toggle on the current selection: with 0 selected, selectAll(true) is called and
     * the label becomes 全部取消; with any selection, for example 3 of 10, selectAll(false) is called
     * and the label goes back to 全选.
     */
    void updateSelectAllState() {
        int selectedCount = adapter.getSelectedCount();

        adapter.selectAll(selectedCount == 0);

        this.selectAllText.setText(selectedCount != 0 ? "全选" : "全部取消");
    }


    /**
     * Hands deletion to the adapter; called by the delete button's click binding.
     */
    void deleteSelected() {
        adapter.deleteSelected();
    }

    private void loadHistory() {
        historyList = HistoryUtil.getAllHistory(this);
        //交换一下次序
        Collections.reverse(historyList);
        if (historyList != null && historyList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        new SortListTask(historyList).execute();
    }

    @Override
    public void setButtonEnabled(boolean hasItems) {
        // Only an empty list acts: editing ends, the delete bar slides out, the edit item is
        // hidden and the empty layout is shown; true changes nothing.
        if (!hasItems) {
            editing = false;
            deleteLayout.setVisibility(View.GONE);

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.delete_edit_slide_out_from_bottom);
            deleteLayout.setAnimation(animation);
            editMenuItem.setVisible(false);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setButtonState(int count) {
        // For example, a count of 3 shows 删除(3) and 全部取消, and 0 shows 删除 and 全选.
        if (count > 0) {
            deleteText.setText("删除(" + count + ")");
            selectAllText.setText("全部取消");
        } else {
            deleteText.setText("删除");
            selectAllText.setText("全选");
        }
    }

    //搞清楚一条数据有多久了
    public static Long daysBetween(Date smdate, Date bdate) {
        // Both dates are cut to local midnight before subtracting, so the result counts
        // calendar-day boundaries: 23:50 one day to 00:10 the next gives 1, not 0.
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);

        //去掉小时 分 秒
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        smdate = cal.getTime();

        cal.setTime(bdate);

        //去掉小时 分 秒
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        bdate = cal.getTime();

        long time1 = smdate.getTime();
        long time2 = bdate.getTime();

        // A day is 86,400,000 ms; rounding keeps a 23- or 25-hour day across a daylight-saving
        // change at one, and a bdate earlier than smdate gives a negative count.
        return Math.round((time2 - time1) / (1000 * 3600 * 24.0));
    }

    private void classifyHistory(List<History> histories) {
        //判断是否是一天内 一周之内 更早
        this.todayList.clear();
        weekList.clear();
        oldList.clear();

        // One current time is taken before the loop, so every entry is measured against the same
        // day.
        Date currentDate = new Date(System.currentTimeMillis());

        for (int i = 0; i < histories.size(); i++) {

            Date historyDate = new Date(histories.get(i).getTime());

            long historyDayDiff = daysBetween(historyDate, currentDate);

            // Each History object is changed in place with its bucket type, icon and label.
            History history = histories.get(i);

            // A difference below 1 goes to today, including a future time that gives a negative
            // count; 1 to 7 inclusive goes to the week bucket; 8 or more goes to earlier. For
            // example, 7 days ago is 一周内 and 8 days ago is 更早.
            if (historyDayDiff < 1) {
                history.setAdapterType(History.TODAY);
                history.setDateIconId(R.drawable.ic_history_now);
                history.setTypeDate("今天");
                todayList.add(history);
            } else if (historyDayDiff <= 7) {
                history.setAdapterType(History.WEEKDAY);
                history.setDateIconId(R.drawable.ic_history_oneweek);
                history.setTypeDate("一周内");
                weekList.add(history);
            } else {
                history.setAdapterType(History.OLDDAY);
                history.setDateIconId(R.drawable.ic_history_longago);
                history.setTypeDate("更早");
                oldList.add(history);
            }

        }

        // The input list is cleared and refilled in bucket order, so the caller's own list object
        // ends up as today, then week, then earlier, each keeping its previous relative order.
        histories.clear();

        if (todayList.size() > 0) {
            histories.addAll(todayList);
        }

        if (weekList.size() > 0) {
            histories.addAll(weekList);
        }

        if (oldList.size() > 0) {
            histories.addAll(oldList);
        }
    }

    //在后台对历史记录分组
    public class SortListTask extends AsyncFutureTask {
        /**
         * The same list object the caller passed, so the regrouping changes it directly.
         */
        private List<History> histories;

        public SortListTask(List<History> histories) {
            this.histories = histories;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            classifyHistory(this.histories);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The regrouped list reaches the adapter only after doInBackground has returned.
            adapter.setData(this.histories);
        }
    }
}
