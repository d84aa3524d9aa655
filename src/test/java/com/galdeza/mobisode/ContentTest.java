/*
 * Robolectric tests of the browsing screens, run against the test backend. They cover the home
 * page with its auto-advancing banner and lazily bound blocks, a block's "more" page, the channel
 * tabs with cursor paging and the filter header, and how bad answers end in the reload view or a
 * toast. The shown, started and until helpers come from ProgramTest, and the local find walks a
 * view tree for a view of a given class.
 */
package com.galdeza.mobisode;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.galdeza.mobisode.model.ChannelPage;
import com.galdeza.mobisode.ui.HomeChannelMoreActivity;
import com.galdeza.mobisode.ui.MainActivity;
import com.galdeza.mobisode.ui.fragment.ChannelFragment;
import com.galdeza.mobisode.ui.view.BannerView;
import com.galdeza.mobisode.ui.view.HomeListItemView;
import com.galdeza.mobisode.util.ActivityJumper;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.galdeza.mobisode.ProgramTest.shown;
import static com.galdeza.mobisode.ProgramTest.started;
import static com.galdeza.mobisode.ProgramTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browsing screens: home page, channel pages, a channel's "more" page, and the error answers. */
public class ContentTest extends AppTestBase {

    /**
     * Depth-first, pre-order search that returns the first view which is an instance of type, the
     * root itself included, or null if none is.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens the main screen, switches to the channel section through its menu item, and waits
     * until both a tab title and a program from the first page are drawn, so callers start from a
     * loaded channel page.
     */
    static MainActivity channels() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_channel);
        until(() -> shown(main).contains("纪录片\n") && shown(main).contains("星际信使"));
        return main;
    }

    @Test
    public void homeShowsBannerAndChannelsAndTheBannerMovesOn() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> shown(main).contains("热播剧集\n"));
        // The banner's first title and summary must come before the next block's first program,
        // which places the banner above the lists.
        assertTrue(shown(main).contains("山城往事\n一座山城里三代人的悲欢离合。\n午夜咖啡馆"));
        TextView bannerTitle = (TextView) find(main.findViewById(R.id.container), BannerView.class).findViewById(R.id.title);
        assertEquals("山城往事", bannerTitle.getText().toString());
        // 4.9 s of main-looper time is not enough to advance the banner, and the next 100 ms
        // crosses the 5 s mark and moves it to the second item.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertEquals("山城往事", bannerTitle.getText().toString());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("归途", bannerTitle.getText().toString());
        BannerView banner = find(main.findViewById(R.id.container), BannerView.class);
        // A touch down followed by a cancel must not stop the rotation: after 10 more seconds the
        // title has to have moved off the second item.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNotEquals("归途", bannerTitle.getText().toString());
        // Scrolling to the fourth row makes the list bind a further block, whose title must then
        // appear.
        find(main.findViewById(R.id.container), RecyclerView.class).scrollToPosition(3);
        until(() -> shown(main).contains("动漫纪录\n"));
    }

    @Test
    public void channelMoreOpensTheBlockPage() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> shown(main).contains("热播剧集\n"));
        // The first block's view-more link must start the block page with the block id hot in its
        // intent.
        find(main.findViewById(R.id.container), HomeListItemView.class).findViewById(R.id.view_more).performClick();
        Intent intent = started();
        assertEquals("hot", intent.getStringExtra("id"));
        HomeChannelMoreActivity more = Robolectric.buildActivity(HomeChannelMoreActivity.class, intent).setup().get();
        until(() -> shown(more).contains("同桌的你们"));
        // The block page's title must match the block name shown on the home page.
        assertEquals("热播剧集", more.getTitle().toString());
    }

    @Test
    public void channelPagesShowTabsAndLoadTheNextPageByCursor() throws Exception {
        MainActivity main = channels();
        assertTrue(shown(main).contains("全部\n电视剧\n电影\n动漫\n纪录片\n"));
        GridView found = null;
        // Picks the child page whose type argument is "0" and takes its grid; a page with any
        // other type keeps the earlier match.
        for (Fragment page : main.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments()) {
            found = "0".equals(page.getArguments().getString("type")) ? find(page.getView(), GridView.class) : found;
        }
        GridView all = found;
        // Selecting position 5 must trigger loading the next page by cursor, growing the adapter
        // to 12. Selecting 11 afterwards shows the last item but loads nothing more, so the count
        // stays 12.
        all.setSelection(5);
        until(() -> all.getAdapter().getCount() == 12);
        all.setSelection(11);
        until(() -> shown(main).contains("长江源"));
        assertEquals(12, all.getAdapter().getCount());

        // The order-type control must open the filter header, with a type row and a year row
        // including 2013.
        main.findViewById(R.id.order_type).performClick();
        until(() -> shown(main).contains("类型\n") && shown(main).contains("2013\n"));
    }

    @Test
    public void channelPageWithAListMissingOrAnErrorCodeShowsTheErrorView() throws Exception {
        MainActivity main = channels();
        ChannelFragment fragment = (ChannelFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // There are three bad answers: channels without years, years without channels, and a
        // non-zero error code. Each one must replace the grid with the load-failed, tap-to-reload
        // view.
        for (String page : new String[]{"{errorCode:'0',channels:[{cid:'1',title:'电视剧'}],years:[]}",
                "{errorCode:'0',channels:[],years:[{cid:'2016',title:'2016'}]}", "{errorCode:'1'}"}) {
            // Calls the fragment's Retrofit success callback directly with the parsed JSON; the
            // null stands in the raw response argument.
            fragment.success(new Gson().fromJson(page, ChannelPage.class), null);
            assertTrue(page, texts(fragment.getView()).contains("加载失败，点击重新加载"));
        }
    }

    @Test
    public void backendErrorsReachTheScreens() throws Exception {
        // Opening an unknown program id must only show the cannot-get-program toast and start no
        // activity.
        ActivityJumper.openProgramById(RuntimeEnvironment.getApplication(), "xx9999", 0);
        until(() -> "暂时无法获取节目信息".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // An unknown block id on the more page must end at the reload error view.
        Intent intent = new Intent().putExtra("id", "nope").putExtra("title", "无此频道");
        HomeChannelMoreActivity more = Robolectric.buildActivity(HomeChannelMoreActivity.class, intent).setup().get();
        until(() -> shown(more).contains("加载失败，点击重新加载"));
    }
}
