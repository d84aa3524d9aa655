/*
 * Exercises the settings, about and feedback screens, each opened from the main screen's menu
 * through SystemTest.fromMenu. Settings rows are found by their title text: `row` takes the title
 * view's parent and `switchOf` the switch inside that row, so title and switch must share one
 * parent. Switch effects are checked in the `mobisode` shared preferences and in the push SDK's
 * static PushConfig flag. Because that flag and those preferences outlive activities, the restart
 * test can reset singletons, run the splash screen again and still expect push to stay off.
 */
package com.galdeza.mobisode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeza.mobisode.ui.SplashActivity;
import com.igexin.push.config.PushConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.galdeza.mobisode.SystemTest.fromMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    /**
     * Waits until the update-check row is shown, so the rows are bound before tests look them up
     * by title.
     */
    static Activity settings() throws Exception {
        final Activity settings = fromMenu(R.id.action_setting);
        waitUntil(() -> texts(settings.getWindow().getDecorView()).contains("检查更新"));
        return settings;
    }

    static View row(Activity settings, String title) {
        return (View) find(settings.getWindow().getDecorView(), title).getParent();
    }

    static CheckBox switchOf(Activity settings, String title) {
        return (CheckBox) row(settings, title).findViewById(R.id.switch_btn);
    }

    @Test
    public void switchesStoreMobileDownloadsAndTurnPushOffAndOn() throws Exception {
        Activity settings = settings();
        final SharedPreferences preferences = settings.getSharedPreferences("mobisode", Context.MODE_PRIVATE);
        // The mobile-network download switch stores `true` under `is2G3G`.
        switchOf(settings, "允许2G/3G/4G网络下载").performClick();
        assertTrue(preferences.getBoolean("is2G3G", false));

        // Checking the turn-off-push switch makes the push service unusable and stores
        // `isNotification` as `true`, meaning push is off. Unchecking reverses both.
        switchOf(settings, "关闭消息推送").performClick();
        assertFalse(PushConfig.pushServiceUsable);
        assertTrue(preferences.getBoolean("isNotification", false));
        switchOf(settings, "关闭消息推送").performClick();
        assertTrue(PushConfig.pushServiceUsable);
        assertFalse(preferences.getBoolean("isNotification", true));
        // After push is turned back on, a client id is stored again. It arrives asynchronously,
        // hence the wait.
        waitUntil(() -> preferences.getString("clientid", "").length() > 0);
    }

    @Test
    public void pushTurnedOffStaysOffAfterRestart() throws Exception {
        Activity settings = settings();
        switchOf(settings, "关闭消息推送").performClick();

        // Resetting singletons and running the splash screen again replays app start-up with only
        // the stored preferences left.
        resetSingletons();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The stored choice keeps push off through start-up: the service stays unusable, no client
        // id is registered, and a fresh settings screen shows the switch still checked.
        assertFalse(PushConfig.pushServiceUsable);
        assertEquals("", settings.getSharedPreferences("mobisode", Context.MODE_PRIVATE).getString("clientid", ""));
        assertTrue(switchOf(settings(), "关闭消息推送").isChecked());
    }

    @Test
    public void clearCacheAsksThenEmptiesItAndUpdateCheckShowsTheNewVersion() throws Exception {
        // A 4096-byte file under the cache directory makes the cache-size row show a non-zero
        // size.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/poster.jpg");
        cached.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cached);
        out.write(new byte[4096]);
        out.close();
        Activity settings = settings();
        final TextView size = (TextView) row(settings, "清除缓存").findViewById(R.id.content);
        assertNotEquals("0KB", size.getText().toString());

        row(settings, "清除缓存").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要清除缓存？", shadowOf(dialog).getMessage().toString());
        // Only the confirm dialog's positive button clears the cache. The file is gone and the
        // toast is shown after one idle pass.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("清除缓存成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        // The size label is refreshed after clearing, so the test waits until it reads 0KB.
        waitUntil(() -> "0KB".equals(size.getText().toString()));

        row(settings, "检查更新").performClick();
        // Comparing against the earlier confirm dialog by identity tells when the update dialog
        // has replaced it.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The update dialog takes its title, with version 1.1, and its message from the backend's
        // reply.
        assertEquals("发现新版本 1.1", shadowOf(update).getTitle().toString());
        assertEquals("修复若干问题，提升播放体验。", shadowOf(update).getMessage().toString());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Activity about = fromMenu(R.id.action_about);
        String shown = texts(about.getWindow().getDecorView());
        assertTrue(shown.contains("关于我们"));
        assertTrue(shown.contains("版本号：V1.0"));
    }

    @Test
    public void feedbackReplyIsSentShownAndKeptForTheConversation() throws Exception {
        final Activity feedback = fromMenu(R.id.action_feedback);
        View root = feedback.getWindow().getDecorView();
        assertTrue(texts(root).contains("用户反馈"));
        // The feedback screen's input is found as the first EditText in its view tree.
        firstEdit(root).setText("希望增加倍速播放");
        find(root, "发送").performClick();
        assertTrue(texts(root).contains("希望增加倍速播放"));

        // A newly opened feedback screen still shows the sent message, so the conversation is kept
        // beyond the first activity.
        Activity again = fromMenu(R.id.action_feedback);
        assertTrue(texts(again.getWindow().getDecorView()).contains("希望增加倍速播放"));
    }

    /**
     * Searches depth first in child order and returns the first EditText found, or null if there
     * is none. A view that is not a ViewGroup fails the loop condition, so leaves are never cast.
     */
    static EditText firstEdit(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = firstEdit(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
