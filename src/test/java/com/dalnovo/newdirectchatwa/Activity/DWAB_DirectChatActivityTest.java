/*
 * Fills the direct chat form and taps send, then checks the chat link that opens in the installed
 * messaging package. The tests also cover the choice dialog shown when two such packages are
 * installed and the refusal of empty or short numbers.
 */
package com.dalnovo.newdirectchatwa.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalnovo.newdirectchatwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DWAB_DirectChatActivityTest {

    static DWAB_DirectChatActivity send(String number, String message) {
        // A fresh activity for each call starts with empty fields and records only that call's
        // starts.
        DWAB_DirectChatActivity a = Robolectric.buildActivity(DWAB_DirectChatActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etNumber)).setText(number);
        ((EditText) a.findViewById(R.id.etMessage)).setText(message);
        a.findViewById(R.id.sendBtn).performClick();
        return a;
    }

    @Test
    public void sendOpensTheChatLinkInWhatsAppAndClearsTheFields() throws Exception {
        WaApps.install("com.whatsapp");
        DWAB_DirectChatActivity a = send("98765 43210", "hello there");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("com.whatsapp", i.getPackage());
        // Spaces are dropped and 91 is put in front, so "98765 43210" becomes 919876543210, and
        // the message's space is encoded as %20.
        assertEquals("https://api.whatsapp.com/send?phone=919876543210&text=hello%20there", i.getDataString());
        // The number field is cleared once the chat opens.
        assertEquals("", a.numberInput.getText().toString());
    }

    @Test
    public void bothAppsInstalledAskWhichOneToOpen() throws Exception {
        WaApps.install("com.whatsapp");
        WaApps.install("com.whatsapp.w4b");
        DWAB_DirectChatActivity a = send("+44 7700900123", "hi");
        // No start happens until the user picks a package in the dialog.
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.washaBButton).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("com.whatsapp.w4b", i.getPackage());
        // The plus and space are dropped and 91 still goes in front, so "+44 7700900123" becomes
        // 91447700900123.
        assertEquals("https://api.whatsapp.com/send?phone=91447700900123&text=hi", i.getDataString());
    }

    @Test
    public void emptyOrShortNumberIsRefused() throws Exception {
        WaApps.install("com.whatsapp");
        // A number made only of spaces counts as empty.
        DWAB_DirectChatActivity a = send("   ", "hi");
        assertEquals("Enter Number!", a.numberInput.getError().toString());
        // Five digits count as too short, so the field gets a different error.
        a = send("12345", "hi");
        assertEquals("Enter Valid Number!", a.numberInput.getError().toString());
        // Only the last activity is checked for starts; it must have opened nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
