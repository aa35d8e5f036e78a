/*
 * Robolectric tests that run the splash screen against a local AdminServer serving app details
 * over HTTP. They check which screen the splash opens and what it stores in MyAdsPrefs. launch
 * points SplashActivity's static base URL at the server, clears its static Retrofit field and
 * builds the activity. It then alternates real sleeps with advancing the main looper until a next
 * activity is started. The server answers on a real thread, so both are needed: the sleep lets the
 * reply arrive, and the idle runs its callbacks. stopServer stops whatever server launch last
 * stored.
 */
package com.dalnovo.newdirectchatwa.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dalnovo.newdirectchatwa.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import adminserver.AdminServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Kept in a field so the After hook can stop it even when an assertion fails partway through a
     * test.
     */
    AdminServer server;
    SplashActivity splash;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Launches the splash against the admin stand-in; returns the screen it opens before its 6 s timer would. */
    String launch(AdminServer admin) throws Exception {
        server = admin;
        SplashActivity.baseUrl = admin.baseUrl(); // admin.url is read once, when the class loads
        // Both fields are static, so each launch sets them again rather than relying on values
        // left from another test.
        SplashActivity.retrofit = null;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 200; i++) { // 25 ms of app time per step: 5 s, under the 6 s timer
            // The real 50 ms sleep is only wall time for the network. App time moves solely
            // through the looper idle, so 200 steps reach 5 s and never 6 s.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // The first started intent ends the wait, and by then the splash must already be
            // finishing.
            if (next != null) {
                assertTrue(splash.isFinishing());
                return next.getComponent().getClassName();
            }
        }
        throw new AssertionError("splash did not go on");
    }

    @Test
    public void firstLaunchStoresAppDetailsAndOpensLanguageChoice() throws Exception {
        // With no stored details and no first-run flag, the server reply leads to language choice.
        // The reply is saved as app_details, including its privacy URL.
        assertEquals(LanguageActivity.class.getName(), launch(AdminServer.start(0)));
        String stored = prefs("MyAdsPrefs").getString("app_details", "");
        assertTrue(stored, stored.contains("\"privacyPolicyUrl\":\"https://example.com/privacy\""));
    }

    @Test
    public void replyAfterTheSplashMovedOnOpensNothingMore() throws Exception {
        launch(AdminServer.start(0));
        // Called directly after the splash has moved on. A further second of looper time must then
        // start no second screen.
        SplashActivity.checkAdsAndProceed(splash); // what a reply later than the timer calls
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesToStartScreenWhenCountGIsSet() throws Exception {
        // With the first-time flag set to false, the same server reply routes to the start screen
        // instead of language choice.
        prefs("Chat Tool App").edit().putBoolean("Chat Tool App First Time", false).commit();
        assertEquals(DWAB_StartActivity.class.getName(), launch(AdminServer.start(0)));
    }

    @Test
    public void unknownPackageGets404AndKeepsStoredDetails() throws Exception {
        // The admin data lists only another package, so this app's request gets no details. The
        // stored before string must stay as it is, and its values decide the screen, here the main
        // menu.
        Path data = Files.createTempFile("admin", ".json");
        Files.writeString(data, "{\"other.app\": {\"status\": \"1\"}}");
        String before = "{\"status\":\"1\",\"countGText\":\"0\",\"languageScreen\":\"2\"}";
        prefs("MyAdsPrefs").edit().putString("app_details", before).commit();
        assertEquals(DWAB_MainActivity.class.getName(), launch(AdminServer.start(0, data)));
        assertEquals(before, prefs("MyAdsPrefs").getString("app_details", ""));
    }

    @Test
    public void offlineLaunchShowsRetryAndExitDialog() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network puts the splash in offline mode, and it shows its retry dialog
        // during setup.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        splash.startTime = 0; // past the 1.2 s retry debounce
        dialog.findViewById(R.id.r_retry).performClick();
        assertEquals("Check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The yes button closes the dialog and finishes the splash.
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
    }
}
