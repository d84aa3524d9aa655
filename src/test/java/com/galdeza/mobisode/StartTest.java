/*
 * Checks start-up: the splash screen shows the version, and after 1500 ms of main-looper time it
 * has requested MainActivity and is finishing. That request's intent then starts MainActivity,
 * whose home page loads its list.
 */
package com.galdeza.mobisode;

import android.content.Intent;

import com.galdeza.mobisode.ui.MainActivity;
import com.galdeza.mobisode.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {
    @Test
    public void splashShowsVersionThenOpensMainWithHomePage() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(texts(splash.get().getWindow().getDecorView()).contains("V 1.0"));
        // By 1500 ms of looper time the splash delay has passed, so the start request is queued.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // MainActivity is built from the intent the splash screen queued, not from a fresh one.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil(() -> texts(main.getWindow().getDecorView()).contains("热播剧集"));
    }
}
