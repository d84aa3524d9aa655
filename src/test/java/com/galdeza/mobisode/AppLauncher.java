package com.galdeza.mobisode;

import android.app.Activity;
import android.content.Intent;

import com.galdeza.mobisode.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start command (see README): runs the app under Robolectric as a phone would, with the backend
 * stand-in, and prints each screen it reaches with the texts its views show. -Dactivity=CLASS opens
 * that screen instead of the launcher; -Dextras=key=value,... gives it string extras.
 */
public class AppLauncher extends AppTestBase {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity");
        Intent intent = new Intent();
        if (System.getProperty("extras") != null) {
            for (String pair : System.getProperty("extras").split(",")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        Class<?> type = name == null ? SplashActivity.class : Class.forName(name);
        Activity activity = build(type, intent);
        for (int screen = 0; screen < 5; screen++) {
            // lets the splash delay pass and the backend's answers arrive
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            show(activity);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = build(Class.forName(next.getComponent().getClassName()), next);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Class<?> type, Intent intent) {
        return Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
        System.out.print(texts(activity.getWindow().getDecorView()));
    }
}
