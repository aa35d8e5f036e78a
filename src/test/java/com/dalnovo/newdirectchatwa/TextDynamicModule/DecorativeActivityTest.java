/*
 * Robolectric tests for the screen that frames typed text with a symbol on the left, the right or
 * both. Choosing a side button and then a row in symbolList adds five copies of that symbol on
 * that side. Later edits to the input rebuild the preview with the chosen frame kept. The tests
 * use helpers statically imported from TextTools to tap, read the clipboard, check sharing and
 * leave by the back view.
 */
package com.dalnovo.newdirectchatwa.TextDynamicModule;

import static com.dalnovo.newdirectchatwa.TextDynamicModule.TextTools.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DecorativeActivityTest {

    @Test
    public void framesTypedTextWithChosenSymbolsThenCopiesAndShares() {
        DecorativeActivity a = Robolectric.buildActivity(DecorativeActivity.class).setup().get();
        a.inputText.setText("Hi");
        tap(a.findViewById(R.id.btn_right));
        // Row 21 chosen for the right side: "Hi" plus five ➷ gives "Hi➷➷➷➷➷".
        tapRow(a.symbolList, 21, 0);
        assertEquals("Hi➷➷➷➷➷", a.previewText.getText().toString());
        tap(a.findViewById(R.id.btn_left));
        // Row 31 chosen for the left side puts five ↫ in front and keeps the right frame.
        tapRow(a.symbolList, 31, 0);
        assertEquals("↫↫↫↫↫Hi➷➷➷➷➷", a.previewText.getText().toString());
        // Retyping keeps both frames and swaps only the middle text.
        a.inputText.setText("Hey");
        assertEquals("↫↫↫↫↫Hey➷➷➷➷➷", a.previewText.getText().toString());

        tap(a.findViewById(R.id.copy));
        assertEquals("↫↫↫↫↫Hey➷➷➷➷➷", clip());
        assertEquals("Text copied to Clipboard", ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        assertLeavesOnBack(a, R.id.backy);
    }

    @Test
    public void copyRefusesAnEmptyPreview() {
        DecorativeActivity a = Robolectric.buildActivity(DecorativeActivity.class).setup().get();
        // Input made only of spaces counts as empty, so copy shows a prompt instead of copying.
        a.inputText.setText("  ");
        tap(a.findViewById(R.id.copy));
        assertEquals("Please enter something...", ShadowToast.getTextOfLatestToast());
    }
}
