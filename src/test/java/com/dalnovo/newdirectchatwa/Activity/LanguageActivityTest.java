/*
 * Checks the language picker. On first use it lists seven languages and marks only the tapped row.
 * Done saves the language code, switches this screen's texts and moves on to the next intro screen
 * while finishing. Opened from settings, it shows a back button that only closes it.
 */
package com.dalnovo.newdirectchatwa.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdDisplayHelper;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void chosenLanguageIsSavedAndSwitchesSiTextViews() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        ViewGroup list = activity.findViewById(R.id.languageRecycler);
        assertEquals(7, list.getChildCount());
        // On first use there is no screen to go back to, so the back button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.languageBack).getVisibility());
        list.getChildAt(2).performClick(); // Japanese
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.languageRecyclerSelectImage).getVisibility());
        // The selection mark moves off the first row, so only one row is marked at a time.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.languageRecyclerSelectImage).getVisibility());

        AdDisplayHelper.getInstance().lastAdTime = 0; // past the ad gate's 700 ms throttle
        activity.findViewById(R.id.languageDone).performClick();
        // The code is stored as "ja" under the language key in the app's preferences file.
        assertEquals("ja", activity.getSharedPreferences("Chat Tool App", 0).getString("Chat Tool App Language Code", null));
        // The done button now reads in Japanese, so the new locale is applied to this screen's
        // views at once.
        assertEquals("完了", ((TextView) activity.findViewById(R.id.languageDone)).getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UseToScreenOneActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromSettingsOnlyClosesTheScreen() {
        // The imhome extra marks a launch from settings.
        Intent fromSettings = new Intent().putExtra("imhome", true);
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class, fromSettings).setup().get();
        View back = activity.findViewById(R.id.languageBack);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(activity.isFinishing());
        // Going back from settings finishes the screen and opens nothing new.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
