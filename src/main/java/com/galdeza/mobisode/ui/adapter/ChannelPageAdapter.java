/*
 * Builds one ChannelItemFragment per ChannelItem for a pager and titles each page with the item's
 * title. Every fragment receives two ids, the item's cid and the adapter-wide secondaryId, in an
 * order chosen by isCidFirst.
 */
package com.galdeza.mobisode.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galdeza.mobisode.model.ChannelItem;
import com.galdeza.mobisode.ui.base.BaseFragmentPagerAdapter;
import com.galdeza.mobisode.ui.fragment.ChannelItemFragment;

import java.util.List;

public class ChannelPageAdapter extends BaseFragmentPagerAdapter<ChannelItem> {

    private boolean isCidFirst;
    private String secondaryId;
    public ChannelPageAdapter(FragmentManager fragmentManager, List<ChannelItem> channelItems,
                              boolean isCidFirst, String secondaryId) {
        super(fragmentManager, channelItems);
        this.isCidFirst=isCidFirst;
        this.secondaryId = secondaryId;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getItemAt(position).getTitle();
    }

    @Override
    public Fragment createFragment(int position) {
        ChannelItem channelItem = getItemAt(position);
        String primaryId=channelItem.getCid();
        // With cid "5" and secondaryId "9", isCidFirst true gives newInstance("5", "9") and false
        // gives newInstance("9", "5").
        return ChannelItemFragment.newInstance(
                isCidFirst?primaryId:secondaryId ,isCidFirst?secondaryId:primaryId);
    }
}
