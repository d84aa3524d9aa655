/*
 * Drives the program screens end to end under Robolectric, reading the window's text, pager pages,
 * toasts and dialogs while stepping the main looper so that asynchronous loads can finish. Most
 * tests open a program through `open`, which replays the start request that ActivityJumper queued.
 * `page` then moves the ViewPager and returns the fragment of the wanted class, and `pick` clicks
 * an episode cell on the series page. Favourites, history and sign-in are stored by the app, so a
 * program reopened later in the same test sees what an earlier activity wrote.
 */
package com.galdeza.mobisode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.mobisode.model.ProgramItemDetail;
import com.galdeza.mobisode.ui.FavoriteActivity;
import com.galdeza.mobisode.ui.HistoryActivity;
import com.galdeza.mobisode.ui.LoginActivity;
import com.galdeza.mobisode.ui.ProgramDetailActivity;
import com.galdeza.mobisode.ui.ProgramMediaActivity;
import com.galdeza.mobisode.ui.fragment.DetailCommentFragment;
import com.galdeza.mobisode.ui.fragment.DetailSeriesFragment;
import com.galdeza.mobisode.util.ActivityJumper;
import com.galdeza.mobisode.util.FavoriteUtil;
import com.galdeza.mobisode.util.HistoryUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program screens: opening, info, episodes, comments, favourites, history, sharing. */
public class ProgramTest extends AppTestBase {

    /** Opens a program as the app's lists do and starts the screen ActivityJumper chose. */
    @SuppressWarnings("unchecked")
    static ActivityController<FragmentActivity> open(String id) throws Exception {
        // Robolectric only records this start request. `started` reads it back, and the activity
        // is built here from the recorded intent.
        ActivityJumper.openProgramById(RuntimeEnvironment.getApplication(), id, 0);
        Intent next = started();
        // Resolving the class from the intent's component lets one helper return either
        // ProgramDetailActivity or ProgramMediaActivity, whichever ActivityJumper picked for the
        // program's type. The unchecked cast is why the warning is suppressed.
        return Robolectric.buildActivity((Class<FragmentActivity>) Class.forName(next.getComponent().getClassName()), next).setup();
    }

    /** Waits as AppTestBase.waitUntil does, letting the clock run so that views lay out their new rows. */
    static void until(Callable<Boolean> condition) throws Exception {
        // Each poll first advances the main looper by 20 ms, so posted callbacks and layout passes
        // run. Without this, a condition over newly bound rows could stay false however long the
        // wait lasted.
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    /**
     * Peeking waits for a queued request without consuming it. `getNextStartedActivity` then
     * removes it, so the next call to `started` waits for a later request.
     */
    static Intent started() throws Exception {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Collects the text of everything in the activity's window, so assertions can match on joined
     * lines.
     */
    static String shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * `index` is the pager position, and the tab order depends on the screen. A series shows
     * episodes at 1 and comments at 2, as tv1002 does below. A single programme such as mv2001 has
     * no episode tab, so its comments sit at 1.
     */
    static <T extends Fragment> T page(FragmentActivity activity, int index, Class<T> type) throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(index);
        // One poll lets the page change settle and the fragment attach before the fragment list is
        // searched.
        until(() -> true);
        // Fragments are matched by class, not by pager index. The first attached fragment of that
        // type is returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * `position` is the zero-based grid cell, while the label counts from one. For example,
     * pick(activity, 2) waits until 第3集 is shown.
     */
    static void pick(FragmentActivity activity, int position) throws Exception {
        GridView grid = (GridView) page(activity, 1, DetailSeriesFragment.class).getView();
        // The clicked child is passed as the view, and `position` serves as both position and id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        until(() -> shown(activity).contains("第" + (position + 1) + "集"));
    }

    @Test
    public void openProgramRoutesByTypeAndShowsInfo() throws Exception {
        FragmentActivity series = open("tv1001").get();
        assertEquals(ProgramDetailActivity.class, series.getClass());
        // The pause label appearing in the player frame marks that playback controls are shown
        // before the frame is resized.
        until(() -> shown(series).contains("暂停"));
        View frame = series.findViewById(R.id.video_frame);
        // The height is kept so that leaving full screen can be checked to restore exactly the
        // original layout height, not just any non-full height.
        int height = frame.getLayoutParams().height;
        find(frame, "全屏").performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().height);
        find(frame, "退出全屏").performClick();
        assertEquals(height, frame.getLayoutParams().height);
        // The info tab renders each field as label, full-width colon, value. The title line
        // carries the current episode, 第1集 on first open.
        for (String text : new String[]{"山城往事 第1集", "简介", "剧集", "评论", "集数 ：12集", "主演 ：林远 周晴",
                "导演 ：陈默", "年份 ：2016-03-01", "剧情简介 ：一座山城里三代人的悲欢离合。"}) {
            assertTrue(text, shown(series).contains(text));
        }
        FragmentActivity single = open("mv2001").get();
        assertEquals(ProgramMediaActivity.class, single.getClass());
        // Requiring a newline straight after the title shows that a single programme gets no
        // episode suffix, unlike the series title above.
        assertTrue(shown(single).contains("归途\n") && shown(single).contains("导演 ：方舟"));
        assertFalse(shown(single).contains("剧集"));
    }

    @Test
    public void pickingAnEpisodeSwitchesPlayerAndPlayerListMarksIt() throws Exception {
        // Picks episode 3 in the grid, then chooses item 5 from the player's own list, to check
        // that the grid follows a choice made in the player.
        FragmentActivity activity = open("tv1001").get();
        pick(activity, 2);
        // A null view is passed, so only position 5 and id 5 reach the list's click listener.
        ContentTest.find(activity.findViewById(R.id.video_frame), ListView.class).performItemClick(null, 5, 5);
        until(() -> shown(activity).contains("山城往事 第6集"));
        GridView grid = (GridView) page(activity, 1, DetailSeriesFragment.class).getView();
        int marked = activity.getResources().getColor(R.color.tab_channel_text_2);
        // Cell 5 now carries the marked colour and cell 2, picked earlier, has lost it, so only
        // the latest choice is marked.
        assertEquals(marked, ((TextView) grid.getChildAt(5)).getCurrentTextColor());
        assertFalse(marked == ((TextView) grid.getChildAt(2)).getCurrentTextColor());
    }

    @Test
    public void commentsShowTheBackendPageAndAPraiseIsCounted() throws Exception {
        // mv2001 is a single programme, so its comments are at pager index 1.
        FragmentActivity activity = open("mv2001").get();
        View comments = page(activity, 1, DetailCommentFragment.class).getView();
        // A comment renders as user name, time and body on successive lines, and the count line
        // reads 1 for this programme.
        until(() -> texts(comments).contains("回家的路\n02-10 22:05:00\n看哭了。"));
        assertTrue(texts(comments).contains("评论 ：1"));
        // The current praise count is read first, so the test holds whatever count the backend
        // starts with.
        int praise = Integer.parseInt(((TextView) comments.findViewById(R.id.rating)).getText().toString());
        comments.findViewById(R.id.rating_layout).performClick();
        until(() -> ((TextView) comments.findViewById(R.id.rating)).getText().equals(String.valueOf(praise + 1)));
        // A fresh activity shows the raised count beside the comment, which proves the praise was
        // kept outside the first screen's views.
        View again = page(open("mv2001").get(), 1, DetailCommentFragment.class).getView();
        until(() -> texts(again).contains("看哭了。\n赞 \n" + (praise + 1)));
    }

    @Test
    public void postingACommentAsksForSignInThenShowsTheComment() throws Exception {
        // The controller is kept so the program screen can be paused and resumed after signing in.
        ActivityController<FragmentActivity> controller = open("tv1002");
        View comments = page(controller.get(), 2, DetailCommentFragment.class).getView();
        // Waits for the empty-state text, so the list has finished loading before the input is
        // touched.
        until(() -> texts(comments).contains("暂时没有数据"));
        // While signed out, `click_view` covers the input. Tapping it toasts a sign-in prompt and
        // queues a LoginActivity start.
        comments.findViewById(R.id.click_view).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The login screen is built from the captured intent, as the app would start it.
        LoginActivity signIn = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) signIn.findViewById(R.id.input_account)).setText("demo");
        ((EditText) signIn.findViewById(R.id.input_password)).setText("123456");
        signIn.findViewById(R.id.btn_login).performClick();
        // The login screen finishes itself once sign-in succeeds, so finishing is the signal to go
        // on.
        until(signIn::isFinishing);
        // Pausing and resuming makes the comment page notice the sign-in, after which `click_view`
        // is gone and the input is usable.
        controller.pause().resume();
        assertEquals(View.GONE, comments.findViewById(R.id.click_view).getVisibility());

        ((EditText) comments.findViewById(R.id.edit_text)).setText("结局太意外了");
        comments.findViewById(R.id.send).performClick();
        // The count rises to 1 and the new comment is headed by the signed-in user's display name.
        // The input is then cleared for the next comment.
        until(() -> texts(comments).contains("评论 ：1\n演示用户\n"));
        assertTrue(texts(comments).contains("结局太意外了"));
        assertEquals("", ((EditText) comments.findViewById(R.id.edit_text)).getText().toString());

        ((EditText) comments.findViewById(R.id.edit_text)).setText("剧情&演技=满分");
        comments.findViewById(R.id.send).performClick();
        until(() -> texts(comments).contains("评论 ：2\n演示用户\n"));
        assertTrue(texts(comments).contains("剧情&演技=满分"));
    }

    @Test
    public void favouriteAddedInProgramIsListedAndRemovedThere() throws Exception {
        FragmentActivity program = open("tv1001").get();
        // The menu action stores the programme and confirms with a toast.
        shadowOf(program).clickMenuItem(R.id.action_favorite);
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());

        // A new FavoriteActivity reads the stored favourites, so the programme saved above must
        // appear.
        FavoriteActivity favorites = Robolectric.setupActivity(FavoriteActivity.class);
        until(() -> shown(favorites).contains("山城往事"));
        // Removing needs confirmation: the control opens a dialog, and only its positive button
        // removes the item.
        favorites.findViewById(R.id.favorite).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> "取消收藏！".equals(ShadowToast.getTextOfLatestToast()));
        // With the only favourite gone, the empty layout shows, and the stored list is empty as
        // well, not just the view.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.empty_layout).getVisibility());
        assertTrue(FavoriteUtil.getFavorites(favorites).isEmpty());
    }

    @Test
    public void leavingWritesHistoryThatResumesAndIsDeletedInEditMode() throws Exception {
        // The controller is kept so the screen can be torn down fully, which is what writes the
        // history entry.
        ActivityController<FragmentActivity> controller = open("tv1001");
        pick(controller.get(), 2);
        controller.pause().stop().destroy();
        FragmentActivity again = open("tv1001").get();
        // Reopening resumes at the episode chosen before leaving: pick(…, 2) is 第3集.
        assertTrue(shown(again).contains("山城往事 第3集"));

        HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
        // The entry appears under the today header, followed by the programme title.
        until(() -> shown(history).contains("今天\n山城往事\n"));
        // This menu item switches the list into edit mode, where rows can be selected and the
        // delete bar shows.
        shadowOf(history).clickMenuItem(R.id.action_save);
        history.findViewById(R.id.select_all).performClick();
        // With one history entry, select-all labels the delete button with a count of 1.
        until(() -> shown(history).contains("删除(1)"));
        history.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One poll lets the confirmed deletion reach the list and its views.
        until(() -> true);
        assertEquals(View.GONE, history.findViewById(R.id.linear_delete_layout).getVisibility());
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_layout).getVisibility());
        assertTrue(HistoryUtil.getAllHistory(history).isEmpty());
    }

    @Test
    public void sharingReportsThroughTheChosenPlatform() throws Exception {
        // Each row holds the program id, its title, and the platform name expected in the toast.
        // `buttons` holds the matching share button at the same index.
        String[][] shares = {{"tv1001", "山城往事", "SinaWeibo"}, {"tv1002", "午夜咖啡馆", "QQ"}};
        int[] buttons = {R.id.share_sina, R.id.share_qq};
        for (int i = 0; i < shares.length; i++) {
            FragmentActivity program = open(shares[i][0]).get();
            shadowOf(program).clickMenuItem(R.id.action_share);
            // The share choices appear in a popup window, reached as the application's latest
            // popup, not as a dialog.
            shadowOf(program.getApplication()).getLatestPopupWindow().getContentView().findViewById(buttons[i]).performClick();
            // The toast joins the platform name, the title and a page address that ends with the
            // program id.
            assertEquals("已分享到" + shares[i][2] + "：" + shares[i][1] + " http://data.streaming.example/page/" + shares[i][0],
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void historyDaysAndGroupsAtTheirEdges() throws Exception {
        // Today's local midnight is the edge that the history day counts are measured from.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis(), day = 24 * 3600 * 1000L;
        // daysBetween counts calendar days, not 24-hour spans. One second before midnight to
        // midnight gives 1, a time later the same day gives 0, and reversed arguments give -1.
        assertEquals(1L, (long) HistoryActivity.daysBetween(new Date(today - 1000), new Date(today)));
        assertEquals(0L, (long) HistoryActivity.daysBetween(new Date(today), new Date(today + day - 1000)));
        assertEquals(-1L, (long) HistoryActivity.daysBetween(new Date(today), new Date(today - 1000)));

        // The four times straddle the group edges: 7 days plus one second before midnight, exactly
        // 7 days, one second before midnight, and midnight.
        long[] times = {today - 7 * day - 1000, today - 7 * day, today - 1000, today};
        String[] titles = {"更早一", "一周内二", "一周内一", "今天一"};
        for (int i = 0; i < times.length; i++) {
            // Gson's fromJson reads leniently, so unquoted keys and single-quoted strings parse.
            ProgramItemDetail detail = new Gson().fromJson("{mediaId:'id" + i + "',title:'" + titles[i]
                    + "',mamPosterUrl:'http://img.streaming.example/poster/x.png'}", ProgramItemDetail.class);
            // Each entry is stored with its own watch time from `times`, which is what the
            // grouping is judged on.
            HistoryUtil.addHistory(RuntimeEnvironment.getApplication(), detail, 0, times[i], 0);
        }
        HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
        until(() -> shown(history).contains("更早一"));
        // The expected grouping puts midnight under today, and both the entry exactly 7 days back
        // and yesterday's last second within a week, newest first. Only the entry one second older
        // falls under earlier. The watched-to progress lines are stripped so that only headers and
        // titles are compared.
        assertEquals("今天\n今天一\n一周内\n一周内一\n一周内二\n更早\n更早一\n",
                texts(history.findViewById(R.id.list_view)).replaceAll("观看至.*\n", ""));
    }
}
