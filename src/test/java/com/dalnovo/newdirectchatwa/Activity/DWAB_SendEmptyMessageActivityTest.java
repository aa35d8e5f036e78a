/*
 * Taps the send-empty button before and after the messaging package is installed. The first tap
 * only shows a toast, and the second sends a plain-text share aimed at that package.
 */
package com.dalnovo.newdirectchatwa.Activity;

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
public class DWAB_SendEmptyMessageActivityTest {

    @Test
    public void sendsTheInvisibleMessageToWhatsApp() throws Exception {
        DWAB_SendEmptyMessageActivity a = Robolectric.buildActivity(DWAB_SendEmptyMessageActivity.class).setup().get();
        a.SEMBtn.performClick();
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
        WaApps.install("com.whatsapp");
        a.SEMBtn.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("com.whatsapp", i.getPackage());
        assertEquals("text/plain", i.getType());
        // The text is two right-to-left marks, formatting characters that show no visible glyph,
        // so the message looks empty.
        assertEquals("\u200f\u200f", i.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("@s.whatsapp.net", i.getStringExtra("jid"));
    }
}
