/*
 * Checks the repeat-text screen. With new-line mode on, each copy of the text is followed by a
 * line break, and the result can be copied and shared. Counts outside 1 to 200 are refused, each
 * with its own message.
 */
package com.dalnovo.newdirectchatwa.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import statussaver.ThrottledClickListener;

@RunWith(RobolectricTestRunner.class)
public class DWAB_TextRepeatActivityTest {

    /**
     * Reuses the given activity, so each call overwrites both inputs before tapping repeat.
     */
    static DWAB_TextRepeatActivity repeat(DWAB_TextRepeatActivity a, String text, String count) {
        a.repeatTextInput.setText(text);
        a.repeatCountInput.setText(count);
        a.repeatButton.performClick();
        return a;
    }

    @Test
    public void repeatsOnNewLinesThenCopiesAndShares() {
        // the share throttle is static: a click time left by an earlier test must not drop this one
        ThrottledClickListener.lastClickTime = 0;
        DWAB_TextRepeatActivity a = Robolectric.buildActivity(DWAB_TextRepeatActivity.class).setup().get();
        // New-line mode adds "\n" after each copy, so "hi" three times gives "hi\nhi\nhi\n".
        a.findViewById(R.id.nextLineCheck).performClick();
        repeat(a, "hi", "3");
        assertEquals("hi\nhi\nhi\n", a.resultText.getText().toString());
        assertEquals(View.VISIBLE, a.shareLayout.getVisibility());

        a.copyButton.performClick();
        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        assertEquals("hi\nhi\nhi\n", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());

        a.shareButton.performClick();
        // The looper runs for 300 ms first, so anything the share click posts has run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("hi\nhi\nhi\n", i.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void countMustBeFrom1To200() {
        DWAB_TextRepeatActivity a = Robolectric.buildActivity(DWAB_TextRepeatActivity.class).setup().get();
        repeat(a, "ab", "0");
        // A count of 0 is refused with an error on the count field.
        assertEquals("Enter Repetition!", a.repeatCountInput.getError().toString());
        repeat(a, "ab", "201");
        // A count of 201 is refused with a toast, and the result stays hidden.
        assertEquals("Enter less than 200 repetition", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.resultText.getVisibility());
        repeat(a, "ab", "200");
        // 200 is accepted, and without new-line mode each "ab" adds two characters, so 200 copies
        // give exactly 400.
        assertEquals(400, a.resultText.getText().length());
        // Repeating text never starts another screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
