/*
 * Shows one cell per SeriesItem of a media item and marks those already present in the local
 * download table. The constructor queries GreenDao once for Download rows with the given mediaId
 * and keeps their series numbers. Later selections are added through addSelectedNumber, which
 * redraws the list. No number is ever removed from the selection.
 */
package com.galdeza.mobisode.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.dao.Download;
import com.galdeza.mobisode.dao.DownloadDao;
import com.galdeza.mobisode.dao.GreenDaoHelper;
import com.galdeza.mobisode.model.SeriesItem;
import com.galdeza.mobisode.ui.base.BaseAdapter;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DetailDownloadAdapter extends BaseAdapter<SeriesItem> {

    private List<String> selectedNumbers = new ArrayList<>();

    public DetailDownloadAdapter(Context context, List<SeriesItem> listRes,String mediaId) {
        super(listRes);
        // The query runs on the calling thread inside the constructor, so the marks reflect the
        // table only as it was at creation.
        QueryBuilder<Download> qb = GreenDaoHelper.getInstance(context).getDownloadDao().queryBuilder();
        qb.where(DownloadDao.Properties.MediaId.eq(mediaId));
        List<Download> downloads = qb.list();
        for (Download download : downloads) {
            selectedNumbers.add(download.getSeriesNum());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_series, parent, false);
        // Marking compares the item's number string with the stored series numbers, but the label
        // shows position plus one, so position 0 reads "1" whatever its number is.
        boolean selected = selectedNumbers.contains(getItem(position).getNumber());
        convertView.setBackgroundResource(selected ? R.drawable.series_item_select : R.drawable.series_item_none);
        ((TextView)convertView).setTextColor(parent.getContext().getResources().getColor(selected?R.color.tab_channel_text_2:R.color.color_56));
        ((TextView) convertView).setText((position + 1) + "");
        return convertView;
    }

    /**
     * A number already present may be added again; contains only checks presence, so the cell
     * stays marked either way.
     */
    public void addSelectedNumber(SeriesItem seriesItem) {
        selectedNumbers.add(seriesItem.getNumber());
        notifyDataSetChanged();
    }

}
