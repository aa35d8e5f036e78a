/*
 * Walks through the start screen. The start button opens the main menu, the privacy link opens the
 * stored URL in a browser package, share sends the store link, and back opens the exit screen
 * without finishing this one. On the exit screen, both yes and no finish it.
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
public class DWAB_StartActivityTest {

    @Test
    public void startScreenOpensMenuPolicyShareAndExit() {
        // The privacy URL is written before the screen is built, so the screen can read it when
        // the link is tapped.
        MyXCDirecmsgApplication.preferences.edit().putString("app_details", "{\"privacyPolicyUrl\":\"https://example.com/privacy\"}").commit();
        DWAB_StartActivity start = Robolectric.buildActivity(DWAB_StartActivity.class).setup().get();
        AdDisplayHelper.getInstance().lastAdTime = 0; // past the ad gate's 700 ms throttle
        start.findViewById(R.id.startBtn).performClick();
        assertEquals(DWAB_MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        start.findViewById(R.id.privacyPolicy).performClick();
        Intent policy = shadowOf(start).getNextStartedActivity();
        assertEquals("https://example.com/privacy", policy.getDataString());
        assertEquals("com.android.chrome", policy.getPackage());

        start.findViewById(R.id.shareApp).performClick();
        Intent share = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the text is checked: the store link's id parameter must name the app's
        // package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.dalnovo.newdirectchatwa"));
        start.findViewById(R.id.rateus).performClick(); // within the shared 1.3 s debounce
        assertNull(shadowOf(start).getNextStartedActivity());

        start.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The start screen stays open behind the exit screen, so closing the exit screen with no
        // lands back here.
        assertFalse(start.isFinishing());
    }

    @Test
    public void exitScreenNoStaysInAppYesClosesIt() {
        ExitActivity no = Robolectric.buildActivity(ExitActivity.class).setup().get();
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class).setup().get();
        yes.findViewById(R.id.yes).performClick();
        // Both buttons finish the exit screen; this test checks nothing beyond that.
        assertTrue(yes.isFinishing());
    }
}
