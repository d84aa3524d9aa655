/*
 * Covers search and its history, the special and recommend lists, the push receiver, channel
 * lookup from the APK, and the splash presenter's offline branch. `fromMenu` opens a screen as a
 * user does: it builds MainActivity, clicks a menu item and starts the activity that click
 * requested. Start requests are read from a queue. `nextStarted` consumes the oldest one, so tests
 * drain leftover requests before waiting on the one they check.
 */
package com.galdeza.mobisode;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeza.mobisode.dao.SearchHistory;
import com.galdeza.mobisode.presenter.SplashPresenter;
import com.galdeza.mobisode.ui.MainActivity;
import com.galdeza.mobisode.ui.ProgramDetailActivity;
import com.galdeza.mobisode.ui.SplashActivity;
import com.galdeza.mobisode.util.ChannelUtil;
import com.galdeza.mobisode.util.SearchHistoryUtil;
import com.igexin.push.core.db.SettingsStore;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SystemTest extends AppTestBase {

    /** Opens a screen the way the user does: the main screen's menu item, then the activity it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T fromMenu(int itemId) throws Exception {
        // Each call builds a new MainActivity, so the start request read next belongs to this menu
        // click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(itemId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Removes and returns the oldest queued start request, or null when none is queued.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void searchShowsHotWordsFindsByTitleAndKeepsHistoryUntilCleared() throws Exception {
        Activity search = fromMenu(R.id.action_search);
        final View root = search.getWindow().getDecorView();
        // The hot-word list loads asynchronously, and an empty history shows its placeholder.
        waitUntil(() -> texts(root).contains("星际信使"));
        assertTrue(texts(root).contains("暂无搜索历史"));

        // With an empty box, search stops at a toast. A query with no match gives a different
        // toast once the backend answers.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edit_search)).setText("没有这部");
        search.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> "没有找到相关节目".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) search.findViewById(R.id.edit_search)).setText(" 咖啡 ");
        search.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> find(root, "午夜咖啡馆") != null);
        find(root, "午夜咖啡馆").performClick();
        // Opening a result finishes the search screen and queues ProgramDetailActivity. The
        // one-slot array lets the lambda keep the request it consumed.
        assertTrue(search.isFinishing());
        final Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = nextStarted()) != null);
        assertEquals(ProgramDetailActivity.class.getName(), opened[0].getComponent().getClassName());

        Activity again = fromMenu(R.id.action_search);
        View root2 = again.getWindow().getDecorView();
        ShadowLooper.idleMainLooper();
        // The opened programme was written to search history, so a new search screen lists it
        // instead of the placeholder.
        assertTrue(texts(root2).contains("午夜咖啡馆"));
        assertFalse(texts(root2).contains("暂无搜索历史"));
        // Clearing empties both the shown list and the stored history.
        find(root2, "清空搜索历史").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(root2).contains("暂无搜索历史"));
        assertFalse(texts(root2).contains("午夜咖啡馆"));
        assertEquals(0, SearchHistoryUtil.getSearchHistory(again).size());
    }

    @Test
    public void searchHistoryKeepsTheFourNewest() {
        Application app = RuntimeEnvironment.getApplication();
        // The ids are out of alphabetical order, so the result shows that insertion order is kept,
        // not sorting. Of the five, the oldest (z9) is dropped and the four newest remain.
        for (String id : new String[]{"z9", "a1", "m5", "b2", "c3"}) {
            SearchHistoryUtil.addSearchHistory(app, new SearchHistory("t" + id, id, "d" + id));
        }
        List<String> kept = new ArrayList<String>();
        for (SearchHistory history : SearchHistoryUtil.getSearchHistory(app)) {
            kept.add(history.getMediaId());
        }
        assertEquals("[a1, m5, b2, c3]", kept.toString());
    }

    @Test
    public void specialAndRecommendListsShowTheBackendsItems() throws Exception {
        Activity special = fromMenu(R.id.action_special);
        final RecyclerView list = (RecyclerView) special.findViewById(R.id.list_view);
        // Waits until all three items from the backend are laid out as rows.
        waitUntil(() -> list.getChildCount() == 3);
        assertTrue(texts(special.getWindow().getDecorView()).contains("专题"));
        // Drains one leftover start request, so the request read next comes from the row click.
        nextStarted();
        list.getChildAt(0).performClick();
        final Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = nextStarted()) != null);
        assertEquals(ProgramDetailActivity.class.getName(), opened[0].getComponent().getClassName());

        Activity recommend = fromMenu(R.id.action_recommend);
        final View root = recommend.getWindow().getDecorView();
        // Recommend items render as name and description lines. Two different items must both be
        // shown.
        waitUntil(() -> texts(root).contains("快读小说\n海量小说免费读\n") && texts(root).contains("天气早知道"));
        assertTrue(texts(root).contains("推荐"));
    }

    @Test
    public void pushReceiverStoresClientIdSetsTagAndTakesPayload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starting the splash screen starts the push SDK. Its client id then arrives
        // asynchronously and is copied into the app's preferences.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> app.getSharedPreferences("mobisode", Context.MODE_PRIVATE).getString("clientid", "").length() > 0);
        assertEquals(SettingsStore.getInstance().getClientId(),
                app.getSharedPreferences("mobisode", Context.MODE_PRIVATE).getString("clientid", ""));
        // The receiver also sets a push tag and logs the call, which the log check reads.
        assertTrue(logged("PushManager", "setTag 1.0"));

        // A broadcast in the SDK's format, action code 10001 with payload bytes, is sent to this
        // package. The receiver logs the decoded payload.
        app.sendBroadcast(new Intent(PushManager.ACTION).setPackage(app.getPackageName())
                .putExtra("action", 10001).putExtra("payload", "新剧上线".getBytes()));
        waitUntil(() -> logged("GetuiSdkDemo", "Got Payload:新剧上线"));
    }

    /**
     * Matches the whole message for the tag, not a substring.
     */
    static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void channelComesFromTheApksChannelEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // `sourceDir` is pointed at a built zip. The channel is the part of a META-INF entry name
        // after `cztchannel_`, and without such an entry the result is an empty string.
        app.getApplicationInfo().sourceDir = apk(app, "META-INF/cztchannel_app_store");
        assertEquals("app_store", ChannelUtil.getChannel(app));
        app.getApplicationInfo().sourceDir = apk(app, "META-INF/MANIFEST.MF");
        assertEquals("", ChannelUtil.getChannel(app));
    }

    /**
     * Builds a small zip in the cache directory: a one-byte `classes.dex`, then the named entry
     * with no data. `putNextEntry` closes the previous entry, and `close` finishes the archive.
     */
    static String apk(Application app, String entry) throws Exception {
        File file = File.createTempFile("app", ".apk", app.getCacheDir());
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        out.putNextEntry(new ZipEntry("classes.dex"));
        out.write(1);
        out.putNextEntry(new ZipEntry(entry));
        out.close();
        return file.getPath();
    }

    @Test
    public void splashPresenterOffersRetryOffline() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Drains any start request already queued, so the null read later shows that the offline
        // presenter started nothing.
        nextStarted();
        // The connection check is a lambda that always answers false, which forces the offline
        // branch.
        SplashPresenter offline = new SplashPresenter(() -> false);
        offline.setSplashView(splash);
        offline.checkConnectionStatus();
        // Offline, the splash screen shows a no-internet message, starts no activity and keeps
        // running, leaving room to retry.
        assertTrue(texts(splash.getWindow().getDecorView()).contains("No internet"));
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }
}
