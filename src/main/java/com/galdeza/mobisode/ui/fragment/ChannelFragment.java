/*
 * Shows a tabbed pager of programme lists, built from one ChannelPage that lists both channels and
 * years. loadData shows a spinner and requests the page with this fragment as the callback.
 * handleResponse accepts only error code "0" and passes the page to setData. handleData then
 * renders it through showPage. The adapter builders read the page back from the inherited data
 * field and cache what they build in two fields. The order-type button swaps the tabs between the
 * channel list and the year list.
 */
package com.galdeza.mobisode.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.galdeza.mobisode.R;
import com.galdeza.mobisode.api.MobisodeApi;
import com.galdeza.mobisode.model.ChannelItem;
import com.galdeza.mobisode.model.ChannelPage;
import com.galdeza.mobisode.ui.adapter.ChannelPageAdapter;
import com.galdeza.mobisode.ui.adapter.ChannelPageTitleAdapter;
import com.galdeza.mobisode.ui.base.BaseLoadFragment;
import com.galdeza.mobisode.util.RestAdapterUtils;
import com.galdeza.mobisode.util.UiUtils;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChannelFragment extends BaseLoadFragment {

    ScrollIndicatorView indicator;
    ViewPager viewPager;
    Button orderTypeButton;
    private IndicatorViewPager indicatorViewPager;
    ChannelPageAdapter channelPageAdapter;
    ChannelPageTitleAdapter channelPageTitleAdapter;

    /**
     * False uses getChannels as the tab list and true uses getYears. Both the pager and title
     * adapters are built from the same mode.
     */
    boolean yearMode = false;

    @Override
    protected void handleData(Object data) {
        showPage((ChannelPage) data);
    }

    @Override
    public void success(Object data, Response response) {
        handleResponse((ChannelPage) data, response);
    }

    void toggleOrderType() {
        if (indicatorViewPager != null) {
            // Before showPage has created indicatorViewPager, a tap does nothing and the mode
            // stays as it was.
            yearMode = !yearMode;
            orderTypeButton.setText(yearMode ? "类型" : "年份");
            indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorPagerAdapter() {

                @Override
                public PagerAdapter getPagerAdapter() {
                    return getPageAdapter(yearMode);
                }

                @Override
                public Indicator.IndicatorAdapter getIndicatorAdapter() {
                    return getTitleAdapter(yearMode);
                }
            });
            // Starts the newly built list at its first tab rather than at the index left over from
            // the other list.
            indicatorViewPager.setCurrentItem(0, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void loadData() {
        showLoading();
        // The reply arrives through success or failure, and both hide the loading view.
        RestAdapterUtils.createSeriesService(MobisodeApi.class).getChannelPage(this);
    }

    private boolean hasNoItems(List items) {
        return items == null || items.size() == 0;
    }


    protected void showPage(ChannelPage data) {
        // Both lists must be non-empty. getPageAdapter reads element 0 of whichever list is not
        // shown, so an empty one would throw there.
        if (hasNoItems(data.getChannels()) || hasNoItems(data.getYears())) {
            hideLoading();
            showError();
        } else {
            showContent();
            // A new IndicatorViewPager wraps the injected indicator and pager each time a page is
            // shown.
            indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
            // 设置滚动条
            indicatorViewPager.setIndicatorScrollBar(new ColorBar(getActivity(), getResources().getColor(
                    R.color.tab_channel_text_2), UiUtils.dpToPx(getActivity(), 2.0F)));
            indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorPagerAdapter() {

                @Override
                public PagerAdapter getPagerAdapter() {
                    // An adapter cached by an earlier build is reused. Otherwise one is built for
                    // the current mode, and that call also fills the cache.
                    return channelPageAdapter == null ? getPageAdapter(yearMode) : channelPageAdapter;
                }

                @Override
                public Indicator.IndicatorAdapter getIndicatorAdapter() {
                    // Same cache-or-build choice as the pager adapter, for the tab titles.
                    return channelPageTitleAdapter == null ? getTitleAdapter(yearMode) : channelPageTitleAdapter;
                }
            });
        }
    }

    public ChannelPageTitleAdapter getTitleAdapter(boolean mode){
        // Each call builds a fresh title adapter and overwrites the cached field, which showPage's
        // adapter then prefers.
        List<ChannelItem> list=mode?((ChannelPage) data).getYears():((ChannelPage) data).getChannels();
        channelPageTitleAdapter=new ChannelPageTitleAdapter(list);
        return channelPageTitleAdapter;
    }

    private ChannelPageAdapter getPageAdapter(boolean mode) {
        List<ChannelItem> list =mode?((ChannelPage) data).getYears():((ChannelPage) data).getChannels();
        // The cid comes from the first entry of the list that is not shown. In year mode it is the
        // first channel's cid, and in channel mode it is the first year's cid. It is passed to
        // ChannelPageAdapter together with the mode.
        String cid=mode?((ChannelPage) data).getChannels().get(0).getCid():((ChannelPage) data).getYears().get(0).getCid();
        channelPageAdapter = new ChannelPageAdapter(getChildFragmentManager(), list,mode,cid);
        return channelPageAdapter;
    }

    public void handleResponse(ChannelPage data, Response response) {
        hideLoading();
        // The loading view is hidden before either branch. Only error code "0" stores the page,
        // and any other code shows the error view.
        if (data.getErrorCode().equals("0")) {
            setData(data);
        } else {
            showError();
        }
    }

    @Override
    public void failure(RetrofitError error) {
        hideLoading();
        showError();
    }

}
