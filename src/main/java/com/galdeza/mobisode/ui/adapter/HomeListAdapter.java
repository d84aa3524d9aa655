/*
 * Feeds the home screen RecyclerView. The first item becomes a banner built from that item's
 * programs, and each later item becomes a HomeListItemView bound to its channel. Both kinds of
 * view are created in code rather than inflated. The adapter keeps the latest banner it created so
 * that scrollBannerToNext can advance it from outside.
 */
package com.galdeza.mobisode.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galdeza.mobisode.model.HomeChannelItem;
import com.galdeza.mobisode.ui.base.BaseRecyclerAdapter;
import com.galdeza.mobisode.ui.view.BannerView;
import com.galdeza.mobisode.ui.view.HomeListItemView;

public class HomeListAdapter extends BaseRecyclerAdapter<HomeChannelItem> {
    private BannerView bannerView;
    public HomeListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the banner type. For example, a list of 4 yields types 0,1,1,1.
        if (position == 0)
            return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // Kept in the field so scrollBannerToNext can reach the banner. A later banner
                // holder replaces it.
                bannerView=new BannerView(context);
                holder = new HomeBannerHodler(bannerView);
                break;
            case 1:
                holder = new HomeProgramHodler(new HomeListItemView(context));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ((HomeBannerHodler) holder).bannerView.setData(getItem(position).getPrograms());
                break;
            case 1:
                ((HomeProgramHodler) holder).listItemView.setData(getItem(position));
                break;
        }
    }

    private class HomeBannerHodler extends RecyclerView.ViewHolder {
        public BannerView bannerView;

        public HomeBannerHodler(BannerView itemView) {
            super(itemView);
            this.bannerView=itemView;
        }
    }

    private class HomeProgramHodler extends RecyclerView.ViewHolder {
        public HomeListItemView listItemView;

        public HomeProgramHodler(HomeListItemView view) {
            super(view);
            this.listItemView=view;
        }
    }

    /**
     * Does nothing until the banner holder has been created.
     */
    public void scrollBannerToNext(){
        if(bannerView!=null)
            bannerView.scrollToNext();
    }
}
