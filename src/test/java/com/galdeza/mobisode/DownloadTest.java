/*
 * Robolectric tests of episode downloads against the test backend. They cover starting a download
 * from a program's download screen, pausing, resuming and deleting in the queue, playing and
 * deleting a cached video, and the rules for mobile networks, repeats, empty URLs and titles that
 * climb out of the video folder. The helpers fake the active network, reach the download screen
 * through the app's own jump by program id, load the stored Download row by title, and locate its
 * video file under external storage. The only state shared between tests is what AppTestBase
 * resets before each one.
 */
package com.galdeza.mobisode;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.mobisode.dao.Download;
import com.galdeza.mobisode.dao.GreenDaoHelper;
import com.galdeza.mobisode.download.DownloadService;
import com.galdeza.mobisode.download.DownloadUtil;
import com.galdeza.mobisode.model.ProgramItemDetail;
import com.galdeza.mobisode.ui.DetailDownloadActivity;
import com.galdeza.mobisode.ui.DownloadActivity;
import com.galdeza.mobisode.ui.LocalMediaActivity;
import com.galdeza.mobisode.ui.ProgramDetailActivity;
import com.galdeza.mobisode.ui.fragment.DownloadCachedFragment;
import com.galdeza.mobisode.ui.fragment.DownloadCachingFragment;
import com.galdeza.mobisode.util.ActivityJumper;
import com.galdeza.mobisode.util.SharedPreferencesHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppTestBase {
    /**
     * These are the titles of the first two episodes; stored rows are loaded by these titles and
     * the video files are named after them.
     */
    private static final String EP1 = "山城往事1", EP2 = "山城往事2";
    /**
     * The length every finished episode file must have: 1048576 bytes.
     */
    private static final int VIDEO_BYTES = 1048576;

    @Test
    public void downloadingAnEpisodeFillsItsFileAndMarksItsCell() throws Exception {
        // Wi-Fi is set first so the download starts without the mobile-network prompt.
        network(ConnectivityManager.TYPE_WIFI);
        DetailDownloadActivity screen = openDownloadScreen();
        // The download screen must list the program's episode count.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("共 12 集"));
        tapEpisode(screen, 0);
        assertEquals("已开始下载，请到“我的缓存”看看吧", ShadowToast.getTextOfLatestToast());
        // The stored row reaches SUCCESS on a download thread, and waitUntil keeps pumping the
        // main looper in the meantime.
        waitUntil(() -> "SUCCESS".equals(stored(EP1).getState()));
        assertEquals(VIDEO_BYTES, video(EP1).length());
        GridView grid = (GridView) screen.findViewById(R.id.view_grid);
        // Only the downloaded episode's cell takes the marked color, and the next cell must keep a
        // different one.
        int marked = screen.getResources().getColor(R.color.tab_channel_text_2);
        assertEquals(marked, ((TextView) grid.getChildAt(0)).getCurrentTextColor());
        assertTrue(marked != ((TextView) grid.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void downloadQueuePausesResumesAndDeletes() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // The downloads screen is opened before any download is started, so its caching list has
        // to pick up the rows added afterwards.
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        View caching = tab(downloads, DownloadCachingFragment.class);
        ListView list = (ListView) caching.findViewById(R.id.download_list);
        DetailDownloadActivity screen = openDownloadScreen();
        tapEpisode(screen, 0);
        tapEpisode(screen, 1);
        // each row as the list draws it while both downloads run, before their first reports arrive
        for (int i = 1; i <= 2; i++) {
            // Builds rows 1 and 2 straight from the adapter while both episodes run. Each must
            // read caching, and after its stop button is tapped it must read waiting.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals("缓存中", text(row, R.id.download_text));
            row.findViewById(R.id.download_stop_btn).performClick();
            assertEquals("等待中", text(row, R.id.download_text));
        }
        // Stopping the first episode must leave its stored state as CANCELLED.
        assertEquals("CANCELLED", stored(EP1).getState());
        // Waits until no thread named HttpUtils is running or blocked, so the stopped transfers
        // have finished writing before the file is replaced below.
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("HttpUtils")
                && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)));
        // as if paused halfway (the kept half zeros here): resuming must ask only for the rest
        video(EP1).getParentFile().mkdirs();
        // Cutting the file to 0 and then extending it to half the size leaves 524288 zero bytes,
        // whatever the stopped transfer had written.
        RandomAccessFile half = new RandomAccessFile(video(EP1), "rw");
        half.setLength(0);
        half.setLength(VIDEO_BYTES / 2);
        half.close();
        // Lets the list redraw before its child view is looked up.
        ShadowLooper.idleMainLooper();
        // The same button on the stopped row resumes it, and the download must fetch only the
        // missing second half.
        list.getChildAt(1).findViewById(R.id.download_stop_btn).performClick();
        waitUntil(() -> "SUCCESS".equals(stored(EP1).getState()));
        byte[] bytes = Files.readAllBytes(video(EP1).toPath());
        assertEquals(VIDEO_BYTES, bytes.length);
        // If the first half is still all zeros, the resume kept what was on disk instead of
        // downloading the file again from the start.
        assertArrayEquals(new byte[VIDEO_BYTES / 2], Arrays.copyOf(bytes, VIDEO_BYTES / 2));
        // Once finished, the episode must appear in the cached tab.
        waitUntil(() -> texts(tab(downloads, DownloadCachedFragment.class)).contains(EP1));

        // The save menu item puts the list into edit mode, where rows show checkboxes and a delete
        // bar.
        shadowOf(downloads).clickMenuItem(R.id.action_save);
        ShadowLooper.idleMainLooper();
        ((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox)).setChecked(true);
        // The delete button shows the number of checked rows. Deleting the second episode must
        // remove its stored row, hide the delete bar and leave the caching list showing its empty
        // layout.
        assertEquals("删除(1)", text(caching, R.id.delete));
        caching.findViewById(R.id.delete).performClick();
        assertNull(stored(EP2));
        assertEquals(View.GONE, caching.findViewById(R.id.linear_delete_layout).getVisibility());
        assertEquals(View.VISIBLE, caching.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void cachedVideoPlaysLocallyAndDeletes() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // The episode is fully downloaded before the downloads screen opens, so it shows in the
        // cached tab from the start.
        tapEpisode(openDownloadScreen(), 0);
        waitUntil(() -> "SUCCESS".equals(stored(EP1).getState()));
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        ((ViewPager) downloads.findViewById(R.id.vpRegister)).setCurrentItem(1);
        View cached = tab(downloads, DownloadCachedFragment.class);
        ListView list = (ListView) cached.findViewById(R.id.download_list);
        ShadowLooper.idleMainLooper();
        // Position 1 is the cached episode, and clicking it starts the local player, whose intent
        // is captured next.
        list.performItemClick(list.getChildAt(1), 1, 1);

        Intent play = shadowOf(downloads).getNextStartedActivity();
        LocalMediaActivity media = Robolectric.buildActivity(LocalMediaActivity.class, play).setup().get();
        View player = media.getWindow().getDecorView();
        // Once playing, the player shows the title, a pause button and 00:00, and 3 s of looper
        // time must move the clock to 00:03.
        waitUntil(() -> texts(player).contains(EP1 + "\n暂停\n00:00"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(texts(player).contains("00:03"));
        // Pausing must freeze the clock: 2 more seconds leave it at 00:03, with the button now
        // reading play.
        find(player, "暂停").performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(texts(player).contains("播放\n00:03"));
        // The player opens in full screen. The full-screen and exit buttons toggle the window flag
        // off and back on, and the title bar must stay gone in every state.
        assertFullScreen(media, true);
        find(player, "全屏").performClick();
        find(player, "退出全屏").performClick();
        assertFullScreen(media, false);
        find(player, "全屏").performClick();
        assertFullScreen(media, true);

        shadowOf(downloads).clickMenuItem(R.id.action_save);
        ShadowLooper.idleMainLooper();
        ((CheckBox) list.getChildAt(1).findViewById(R.id.checkbox)).setChecked(true);
        assertEquals("删除(1)", text(cached, R.id.delete));
        // Deleting from the cached tab must remove the file on disk, the stored row and the list
        // entry, and close the delete bar.
        cached.findViewById(R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(video(EP1).exists());
        assertNull(stored(EP1));
        assertFalse(texts(cached).contains(EP1));
        assertEquals(View.GONE, cached.findViewById(R.id.linear_delete_layout).getVisibility());

        // the deleted file does not show as playing
        View missing = Robolectric.buildActivity(LocalMediaActivity.class, play).setup().get().getWindow().getDecorView();
        // Waits for the earlier player's ExoPlayer threads to end, so only the new player's state
        // is read.
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("ExoPlayerImplInternal")));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // With the file gone, the new player must stay at 00:00 with the play label rather than
        // show as playing.
        assertTrue(texts(missing).contains(EP1 + "\n播放\n00:00"));
    }

    @Test
    public void downloadRuleAsksOnlyOnMobileWithSettingOffAndRefusesEmptyUrlRepeatAndOutsidePath() throws Exception {
        DetailDownloadActivity screen = openDownloadScreen();
        ProgramItemDetail program = (ProgramItemDetail) screen.getIntent().getSerializableExtra("program");
        // On a mobile network with the mobile-download setting still off, startDownload must ask
        // first and store nothing until the positive button is pressed.
        network(ConnectivityManager.TYPE_MOBILE);
        DownloadUtil.startDownload(screen, program, 0, "标清");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前网络为2G/3G/4G，是否继续下载？", shadowOf(ask).getMessage());
        assertNull(stored(EP1));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(stored(EP1));

        // With is2G3G set to true, the second episode starts with no prompt. Requesting the first
        // episode again must be refused with a toast, and the latest dialog must still be the
        // earlier one.
        new SharedPreferencesHelper(screen).put("is2G3G", true);
        DownloadUtil.startDownload(screen, program, 1, "标清");
        assertNotNull(stored(EP2));
        DownloadUtil.startDownload(screen, program, 0, "标清");
        assertEquals("此视频已下载，请到“我的缓存”看看吧", ShadowToast.getTextOfLatestToast());
        assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());

        // An episode whose URL is empty for the requested quality must be refused with a toast
        // naming that quality, and must never be stored.
        ProgramItemDetail noUrl = new Gson().fromJson("{title:'无源',series:[{number:'1',mamVideoFlashLUrl:''}]}",
                ProgramItemDetail.class);
        DownloadUtil.startDownload(screen, noUrl, 0, "流畅");
        assertEquals("流畅视频暂时无法下载，请选择其他", ShadowToast.getTextOfLatestToast());
        assertNull(stored("无源1"));

        // A title with parent-directory steps is passed straight to the download manager. It must
        // not be stored, no outside.mp4 may appear at the storage root, and the queue must drain
        // to zero.
        DownloadService.getDownloadManager(screen).addDownload("c1001", "tv1001", "../../outside", "", "",
                program.getSeries().get(0).getMamVideoFlashUrl(), "1", true, false, null);
        assertNull(stored("../../outside"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "outside.mp4").exists());
        waitUntil(() -> DownloadService.getDownloadManager(screen).getDownloadCount() == 0);
    }

    /** The program screen's download item, for a program the app loaded from the backend. */
    private static DetailDownloadActivity openDownloadScreen() throws Exception {
        // Opens the program through the app's own jump by id, which fetches it from the backend.
        // It then builds the program screen from the started intent and uses its download menu
        // item to reach the download screen, whose intent carries the program.
        final Application app = RuntimeEnvironment.getApplication();
        ActivityJumper.openProgramById(app, "tv1001", 0);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ProgramDetailActivity program = Robolectric.buildActivity(ProgramDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(program).clickMenuItem(R.id.action_download);
        return Robolectric.buildActivity(DetailDownloadActivity.class,
                shadowOf(program).getNextStartedActivity()).setup().get();
    }

    /**
     * No view is passed, and the grid's click listener receives the position as both position and
     * id.
     */
    private static void tapEpisode(DetailDownloadActivity screen, int position) {
        ((GridView) screen.findViewById(R.id.view_grid)).performItemClick(null, position, position);
    }

    /**
     * Makes the active network a connected one of the given type, which is the network the app's
     * Wi-Fi and mobile checks read.
     */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Loads the Download row whose key is the title, or returns null when none is stored.
     */
    private static Download stored(String title) {
        return GreenDaoHelper.getInstance(RuntimeEnvironment.getApplication()).getDownloadDao().load(title);
    }

    /**
     * The expected location of a title's video: the video folder under the package folder on
     * external storage, with the file named title plus .mp4.
     */
    private static File video(String title) {
        return new File(Environment.getExternalStorageDirectory(), "com.galdeza.mobisode/video/" + title + ".mp4");
    }

    /**
     * Returns the root view of the first fragment of the given class in the downloads screen, and
     * fails the test if there is none.
     */
    private static View tab(DownloadActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Compares the window's full-screen flag with the expected state, and requires the title bar
     * to be hidden either way.
     */
    private static void assertFullScreen(LocalMediaActivity media, boolean full) {
        assertEquals(full, (media.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, media.getTitleBar().getVisibility());
    }
}
