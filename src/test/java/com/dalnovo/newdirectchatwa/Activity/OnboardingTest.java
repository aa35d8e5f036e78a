/*
 * Robolectric tests that walk the onboarding tour by building each screen from the intent the
 * previous one started and then clicking its Next view. tour runs the first two screens, checks
 * that both finish and that the first-time flag is stored as false, and returns the second screen.
 * third continues from that screen into the third one. The tests then check which home screen the
 * third screen opens, and that depends on the stored "app_details" JSON. SettingActivityTest
 * reuses tour for the tour that Settings opens.
 */
package com.dalnovo.newdirectchatwa.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnovo.newdirectchatwa.MyXCDirecmsgApplication;
import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdDisplayHelper;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Every Next click in these tests goes through here, so each screen's click reaches its
     * handler no matter how soon it follows the previous one.
     */
    static void tap(android.app.Activity activity) {
        AdDisplayHelper.getInstance().lastAdTime = 0; // past the ad gate's 700 ms throttle
        activity.findViewById(R.id.imageNextUse).performClick();
    }

    /** Runs the two tour screens as the given intent opens them; returns the second. */
    static UserToScreen2Activity tour(Intent start) {
        UseToScreenOneActivity one = Robolectric.buildActivity(UseToScreenOneActivity.class, start).setup().get();
        tap(one);
        // The second screen is built from the exact intent the first one started, so any extras
        // the first screen passed along reach it as they would on a device.
        Intent toTwo = shadowOf(one).getNextStartedActivity();
        assertEquals(UserToScreen2Activity.class.getName(), toTwo.getComponent().getClassName());
        UserToScreen2Activity two = Robolectric.buildActivity(UserToScreen2Activity.class, toTwo).setup().get();
        tap(two);
        assertTrue(one.isFinishing());
        assertTrue(two.isFinishing());
        // Mode 0 is MODE_PRIVATE, the same preferences file the splash test writes under this
        // name.
        assertFalse(two.getSharedPreferences("Chat Tool App", 0).getBoolean("Chat Tool App First Time", true));
        return two;
    }

    /** On the first run, the second screen's Next opens the third; taps its Next and returns it. */
    static UserToScreenThreeActivity third(UserToScreen2Activity two) {
        // This must come after tour, because it pops the next started intent from the screen that
        // tour returned. For a tour opened from Settings that intent is null.
        Intent toThree = shadowOf(two).getNextStartedActivity();
        assertEquals(UserToScreenThreeActivity.class.getName(), toThree.getComponent().getClassName());
        UserToScreenThreeActivity three = Robolectric.buildActivity(UserToScreenThreeActivity.class, toThree).setup().get();
        tap(three);
        assertTrue(three.isFinishing());
        return three;
    }

    @Test
    public void firstRunTourClearsFlagAndLandsOnStartScreen() {
        // Status "1" together with countGText "1" in the stored app details sends the third
        // screen's Next to the start screen.
        MyXCDirecmsgApplication.preferences.edit().putString("app_details", "{\"status\":\"1\",\"countGText\":\"1\"}").commit();
        UserToScreenThreeActivity three = third(tour(new Intent()));
        assertEquals(DWAB_StartActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tourLandsOnMainMenuWithoutStartScreenFlag() {
        // Nothing is written to app_details in this test, so the start-screen condition does not
        // hold and the main menu opens.
        UserToScreenThreeActivity three = third(tour(new Intent()));
        assertEquals(DWAB_MainActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
    }
}
