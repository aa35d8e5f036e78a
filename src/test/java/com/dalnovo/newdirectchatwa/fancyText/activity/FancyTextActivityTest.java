/*
 * Checks the fancy-text screen and the screen it opens. Typing restyles the 32 preview rows at
 * once. Tapping a row starts SelectedFontActivity with that row's styled text in the SELECTED_TEXT
 * extra, and that activity copies and shares the text after the user edits it. Input of spaces
 * only makes the rows preview a sample text instead.
 */
package com.dalnovo.newdirectchatwa.fancyText.activity;

import static com.dalnovo.newdirectchatwa.TextDynamicModule.TextTools.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FancyTextActivityTest {

    /**
     * Reads the styled preview of one row, so that row must already be laid out as a child of the
     * recycler.
     */
    static String preview(FancyTextActivity a, int row) {
        return ((TextView) a.fancyRecycler.getChildAt(row).findViewById(R.id.fancyStylePreview)).getText().toString();
    }

    @Test
    public void styleOfTypedTextOpensSelectedFontWhichCopiesAndShares() {
        FancyTextActivity a = Robolectric.buildActivity(FancyTextActivity.class).setup().get();
        assertEquals(32, a.fancyRecycler.getChildCount());
        a.inputEditText.setText("Hi 2");
        assertEquals("Ⓗⓘ ②", preview(a, 0));
        assertEquals("Ⱨł 2", preview(a, 1));
        assertEquals("♓ Hi 2 ♓", preview(a, 31));
        tapRow(a.fancyRecycler, 2, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectedFontActivity.class.getName(), open.getComponent().getClassName());
        // Row 2 changes the letters but keeps the space and the digit 2, as the end of the
        // expected text shows.
        assertEquals("\uD835\uDCD7\uD835\uDCF2 2", open.getStringExtra("SELECTED_TEXT"));
        assertLeavesOnBack(a, R.id.backButton);

        // The started intent is passed on to build the second activity, so it receives the same
        // SELECTED_TEXT extra.
        SelectedFontActivity s = Robolectric.buildActivity(SelectedFontActivity.class, open).setup().get();
        s.selectedEditText.append("!");
        tap(s.copyButton);
        assertEquals("\uD835\uDCD7\uD835\uDCF2 2!", clip());
        tap(s.shareButton);
        assertEquals("\uD835\uDCD7\uD835\uDCF2 2!", shared(s));
        assertLeavesOnBack(s, R.id.backButton);
    }

    @Test
    public void blankInputPreviewsFancyText() {
        FancyTextActivity a = Robolectric.buildActivity(FancyTextActivity.class).setup().get();
        a.inputEditText.setText("   ");
        assertEquals("F\u0336a\u0336n\u0336c\u0336y\u0336 t\u0336e\u0336x\u0336t\u0336", preview(a, 5));
    }
}
