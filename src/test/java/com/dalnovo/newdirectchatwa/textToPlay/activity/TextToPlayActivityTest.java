/*
 * Checks the text-play screen. The flip, reverse and reverse-flip buttons each rewrite the trimmed
 * input into playTextView. Copy and share take the latest result. Blank input, or a copy before
 * any operation has run, is refused with a toast.
 */
package com.dalnovo.newdirectchatwa.textToPlay.activity;

import static com.dalnovo.newdirectchatwa.TextDynamicModule.TextTools.*;
import static org.junit.Assert.assertEquals;

import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextToPlayActivityTest {

    /**
     * Taps one operation button and returns the play view's text. Each operation starts again from
     * the input rather than from the last result: reverse gives "uoy ih" from " hi you ", not from
     * the flipped text.
     */
    String play(TextToPlayActivity a, int button) {
        tap(a.findViewById(button));
        return a.playTextView.getText().toString();
    }

    @Test
    public void flipsReversesAndBothThenCopiesAndShares() {
        TextToPlayActivity a = Robolectric.buildActivity(TextToPlayActivity.class).setup().get();
        a.editText.setText(" hi you ");
        assertEquals("ɥᴉ ʎon", play(a, R.id.btnFlipText));
        assertEquals("uoy ih", play(a, R.id.btnReversText));
        assertEquals("noʎ ᴉɥ", play(a, R.id.btnReversFlipText));
        tap(a.findViewById(R.id.btnCopyText));
        assertEquals("noʎ ᴉɥ", clip());
        tap(a.findViewById(R.id.btnShareText));
        assertEquals("noʎ ᴉɥ", shared(a));
        assertLeavesOnBack(a, R.id.backButton);
    }

    @Test
    public void blankInputAndNoOperationAreRefused() {
        TextToPlayActivity a = Robolectric.buildActivity(TextToPlayActivity.class).setup().get();
        a.editText.setText("  ");
        // Reverse on blank input leaves the play view empty and only shows the toast.
        assertEquals("", play(a, R.id.btnReversText));
        assertEquals("Enter Text!", ShadowToast.getTextOfLatestToast());
        // The refused reverse does not count as an operation, so copy is refused as well.
        tap(a.findViewById(R.id.btnCopyText));
        assertEquals("Please select operation!", ShadowToast.getTextOfLatestToast());
    }
}
