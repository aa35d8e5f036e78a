/*
 * Checks the emoticon screen from start to finish. It opens showing the first love emoticon and 14
 * category rows. Tapping category row 5 selects it and fills the second list with the sad
 * emoticons, and tapping one of those puts it in the output, which copy and share then send on;
 * back finishes the screen.
 */
package com.dalnovo.newdirectchatwa.emoticons.activity;

import static com.dalnovo.newdirectchatwa.TextDynamicModule.TextTools.*;
import static org.junit.Assert.assertEquals;

import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class EmoticonActivityTest {

    @Test
    public void categoryListsItsEmoticonsAndTheTappedOneCopiesAndShares() {
        EmoticonActivity a = Robolectric.buildActivity(EmoticonActivity.class).setup().get();
        assertEquals(AppUtils.loveEmoticons[0], a.outputText.getText().toString());
        assertEquals(14, a.emoticonRecycler.getChildCount());
        // Row 5 is the category whose list is AppUtils.sadEmoticons, as the next two checks show.
        tapRow(a.emoticonRecycler, 5, 0);
        assertEquals(5, a.emoticonAdapter.selectedIndex);
        assertEquals(AppUtils.sadEmoticons.length, a.reverseRecycler.getChildCount());
        tapRow(a.reverseRecycler, 2, 0);
        assertEquals(AppUtils.sadEmoticons[2], a.outputText.getText().toString());

        tap(a.findViewById(R.id.emotCopyBUtton));
        assertEquals(AppUtils.sadEmoticons[2], clip());
        tap(a.findViewById(R.id.emotShareButton));
        assertEquals(AppUtils.sadEmoticons[2], shared(a));
        assertLeavesOnBack(a, R.id.backButton);
    }
}
