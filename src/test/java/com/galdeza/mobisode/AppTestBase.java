package com.galdeza.mobisode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Starts the backend stand-in once and points the JVM's http proxy at it, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = BackendServer.startAsProxy();
        }
    }

    /** Each test starts as a new process would: singletons that hold the last application's database or preferences go. */
    @Before
    public void resetSingletons() throws Exception {
        String[][] fields = {{"com.galdeza.mobisode.dao.GreenDaoHelper", "instance"},
                {"com.galdeza.mobisode.auth.UserService", "instance"},
                {"com.galdeza.mobisode.download.DownloadService", "instance"},
                {"com.galdeza.mobisode.download.DownloadService", "downloadManager"},
                {"com.igexin.push.config.ConfigStore", "instance"},
                {"com.igexin.common.base.task.TaskManager", "instance"},
                {"com.igexin.push.core.db.SettingsStore", "instance"},
                {"com.igexin.sdk.PushManager", "instance"},
                {"de.greenrobot.event.EventBus", "defaultInstance"}};
        for (String[] name : fields) {
            Field field = Class.forName(name[0]).getDeclaredField(name[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        com.igexin.push.config.PushConfig.pushServiceUsable = true;
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the shown TextViews under a view, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The shown TextView under a view whose text is the given one, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
