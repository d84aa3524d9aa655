/*
 * Drives the settings screen, where each PersonalContent row is recognised by comparing its name
 * with string resources. The cache and update rows are clickable and tagged with their name for
 * onClick, which opens a clear-cache confirmation or starts an update check. The other rows show a
 * switch whose changes land in onCheckedChanged, and two of these persist to shared preferences
 * that onBindViewHolder reads back. After clearing, the cacheCleared flag makes the next bind of
 * the cache row show 0KB once; later binds measure the folders again.
 */
package com.galdeza.mobisode.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.model.PersonalContent;
import com.galdeza.mobisode.ui.base.BaseRecyclerAdapter;
import com.galdeza.mobisode.util.DataCleanManager;
import com.galdeza.mobisode.util.SharedPreferencesHelper;
import com.galdeza.mobisode.util.SystemTools;
import com.igexin.sdk.PushManager;
import com.orhanobut.logger.Logger;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.text.DecimalFormat;

/**
 * 设置列表
 */
public class SettingListAdapter extends BaseRecyclerAdapter<PersonalContent>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Set by clearCache and consumed by updateCacheSize, so it lasts for exactly one bind of the
     * cache row.
     */
    private boolean cacheCleared = false;

    private SharedPreferencesHelper preferences;

    public SettingListAdapter(Context context) {
        super(context);
        preferences = new SharedPreferencesHelper(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_setting, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        SettingViewHolder holder = (SettingViewHolder) baseHolder;
        PersonalContent item = items.get(position);
        // The layout listener is set on every row, but only the cache and update rows stay
        // clickable and carry a name tag.
        holder.contentLayout.setOnClickListener(this);
        holder.titleView.setText(item.getName());
        // The switch gets its position as a tag so onCheckedChanged can look up the item. The
        // listener is attached before setChecked below, so restoring a saved state may also run
        // onCheckedChanged for this row.
        holder.switchButton.setTag(position);
        holder.switchButton.setOnCheckedChangeListener(this);

        /**初始化按钮的状态*/
        if (item.getName().equals(context.getString(R.string.setting_download))) {
            // The keys is2G3G and isNotification are the same keys onCheckedChanged writes, and
            // both read as off when nothing has been saved.
            holder.switchButton.setChecked(preferences.getBoolean("is2G3G", false));
        }
        if (item.getName().equals(context.getString(R.string.setting_push))) {
            holder.switchButton.setChecked(preferences.getBoolean("isNotification", false));
        }

        if (item.getName().equals(context.getString(R.string.setting_cache))
                || item.getName().equals(context.getString(R.string.setting_update))) {
            holder.contentLayout.setClickable(true);
            holder.contentLayout.setTag(item.getName());
            holder.switchButton.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setClickable(false);
            holder.switchButton.setVisibility(View.VISIBLE);
        }

        // Every other row has its content text cleared, since a recycled holder may still show a
        // cache size.
        if (item.getName().equals(context.getString(R.string.setting_cache))) {
            updateCacheSize(cacheCleared, holder.contentView);
        } else {
            holder.contentView.setText("");
        }
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;

        TextView titleView;

        TextView contentView;

        CheckBox switchButton;

        View lineView;

        public SettingViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        if (tag.equals(context.getString(R.string.setting_cache))) {
            confirmClearCache();
        } else if (tag.equals(context.getString(R.string.setting_update))) {
            checkUpdate();
        }
    }

    private void checkUpdate() {
        UmengUpdateAgent.forceUpdate(context);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Only status 0 shows the update dialog. Statuses 1 to 3 show a toast, and any
                // other value does nothing.
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(context, updateInfo);
                        break;
                    case 1: // has no update
                        SystemTools.showToast(context, "没有更新");
                        break;
                    case 2: // none wifi
                        SystemTools.showToast(context, "没有wifi连接， 只在wifi下更新");
                        break;
                    case 3: // time out
                        SystemTools.showToast(context, "超时");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Deletes both the internal and external cache folders, then sets cacheCleared and redraws so
     * the cache row shows 0KB instead of re-measuring.
     */
    final void clearCache() {
        DataCleanManager.deleteFolder(context.getCacheDir());
        DataCleanManager.deleteFolder(context.getExternalCacheDir());
        cacheCleared = true;
        notifyDataSetChanged();
    }

    private void confirmClearCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("是否要清除缓存？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                clearCache();
                SystemTools.showToast(context, "清除缓存成功！");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 点击switch事件来保存对应的开关状态
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Rows are matched by name, not by position. The play and jump switches only show a toast
        // and save nothing, while download and push write to preferences.
        int position = (int) buttonView.getTag();
        PersonalContent content = items.get(position);
        if (content.getName().equals(context.getString(R.string.setting_play))) {
            SystemTools.showToast(context, "自动连续播放");
        } else if (content.getName().equals(context.getString(R.string.setting_jump))) {
            SystemTools.showToast(context, "跳过片头片尾");
        } else if (content.getName().equals(context.getString(R.string.setting_download))) {
            preferences.put("is2G3G", isChecked);
        } else if (content.getName().equals(context.getString(R.string.setting_push))){
            if (isChecked) {
                PushManager.getInstance().turnOffPush(context);
            } else {
                PushManager.getInstance().turnOnPush(context);
            }
            preferences.put("isNotification", isChecked);
        }
    }

    /**
     * 更新清理的cache大小
     */

    private void updateCacheSize(boolean cleared, TextView contentView) {
        // A set flag yields 0KB and is reset here, so the next bind measures the folders again.
        if (cleared) {
            contentView.setText("0KB");
            cacheCleared = false;
        } else {
            try {
                long cacheSize = DataCleanManager.getFolderSize(context.getCacheDir())
                        + DataCleanManager.getFolderSize(context.getExternalCacheDir());
                // Sizes of at least 1 MiB show in MB with two decimals, e.g. 1572864 bytes gives
                // 1.50MB. Smaller sizes use integer KB division, e.g. 1536 bytes gives 1KB.
                if (cacheSize >= 1024 * 1024) {
                    contentView.setText(new DecimalFormat("0.00").format(cacheSize / (1024 * 1024f)) + "MB");
                } else {
                    contentView.setText(cacheSize / 1024 + "KB");
                }
            } catch (Exception e) {
                // If measuring fails, the error is only logged and the content text keeps whatever
                // it showed before.
                Logger.e("clean cache", e.getMessage());
            }
        }
    }
}
