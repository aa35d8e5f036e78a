/*
 * Robolectric tests that click each Settings item and check the intent it starts: language choice,
 * the store page, the privacy URL from the stored app details, a share chooser and the how-to
 * tour. click clears the ad throttle, clicks a view by id and pops the next started intent. It
 * returns null when the click started nothing right away. The tour opened from Settings is then
 * run through OnboardingTest.tour to check that it ends without opening another screen.
 */
package com.dalnovo.newdirectchatwa.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.AdDisplayHelper;
import statussaver.ThrottledClickListener;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The result is null when the start is delayed, as with share, or when nothing starts at all,
     * as with privacy when no URL is stored.
     */
    Intent click(SettingActivity settings, int id) {
        AdDisplayHelper.getInstance().lastAdTime = 0; // past the ad gate's 700 ms throttle
        settings.findViewById(id).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void settingsItemsOpenTheirScreensAndBackCloses() {
        // The privacy item opens privacyPolicyUrl from this JSON as the intent's data string.
        MyXCDirecmsgApplication.preferences.edit().putString("app_details", "{\"privacyPolicyUrl\":\"https://example.com/privacy\"}").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent language = click(settings, R.id.nav_menu_language);
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("imhome", false));
        assertEquals("https://play.google.com/store/apps/details?id=com.dalnovo.newdirectchatwa", click(settings, R.id.nav_menu_rate).getDataString());
        assertEquals("https://example.com/privacy", click(settings, R.id.nav_menu_privacy).getDataString());

        // Share has its own click throttle, separate from the ad gate. Zeroing its last click time
        // lets this click count.
        ThrottledClickListener.lastClickTime = 0;
        assertNull(click(settings, R.id.nav_menu_share)); // after the bounce animation
        // Advancing the main looper 300 ms runs the delayed start. After that, the chooser wraps
        // an ACTION_SEND intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        Intent howTo = click(settings, R.id.nav_menu_htu);
        assertEquals(UseToScreenOneActivity.class.getName(), howTo.getComponent().getClassName());
        // The howTo intent popped earlier stays usable after Settings finishes, and it is handed
        // to the tour below.
        settings.findViewById(R.id.settingBack).performClick();
        assertTrue(settings.isFinishing());

        // the tour opened from Settings closes itself instead of opening a home screen
        assertNull(shadowOf(OnboardingTest.tour(howTo)).getNextStartedActivity());
    }

    @Test
    public void privacyWithoutAppDetailsSaysUnableToOpen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Preferences start empty in each Robolectric test, so no privacy URL is stored and the
        // click starts nothing.
        assertNull(click(settings, R.id.nav_menu_privacy));
        assertEquals("Unable to open", ShadowToast.getTextOfLatestToast());
    }
}
