/*
 * Helpers that the text-tool Robolectric tests share. tap zeroes the static last-click and last-ad
 * times before each click, then runs one second of main-looper time, so work the click posted is
 * done before the caller asserts. clip and shared read back what a copy or share tap produced, and
 * assertLeavesOnBack checks that the back button ends the activity.
 */
package com.dalnovo.newdirectchatwa.TextDynamicModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ads.AdDisplayHelper;
import statussaver.ThrottledClickListener;

/** Shared steps of the text-tool tests: taps past the click and ad throttles, clipboard, shared text. */
public class TextTools {
    public static void tap(View v) {
        ThrottledClickListener.lastClickTime = 0;
        AdDisplayHelper.getInstance().lastAdTime = 0;
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void tapRow(ViewGroup list, int row, int id) {
        View child = list.getChildAt(row);
        // An id of 0 taps the row view itself; any other id taps the view with that id inside the
        // row.
        tap(id == 0 ? child : child.findViewById(id));
    }

    public static String clip() {
        ClipboardManager cm = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Reads only the first item of the primary clip; if nothing was copied, getPrimaryClip
        // gives null and this line throws.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text of the ACTION_SEND intent the activity handed to the chooser. */
    public static String shared(Activity a) {
        // Takes the intent out of the activity's queue of started intents, so call it once per
        // share, right after the share tap.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    public static void assertLeavesOnBack(Activity a, int backId) {
        tap(a.findViewById(backId));
        // isFinishing turns true once the back button's handler calls finish(); the activity is
        // not destroyed by this.
        assertTrue(a.isFinishing());
    }
}
