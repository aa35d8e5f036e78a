/*
 * Checks the shake-to-open switch. Turning it on stores false under the off flag, records which
 * app to open and starts the foreground service, and turning it off flips the flag and stops the
 * service. With both apps installed, the service waits until the user picks one in the dialog.
 */
package com.dalnovo.newdirectchatwa.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;

import com.dalnovo.newdirectchatwa.R;
import com.dalnovo.newdirectchatwa.Services.ForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class DWAB_ShakeOpenActivityTest {

    /**
     * Grants overlay drawing and notification posting before onCreate runs, and drops the stop
     * recorded at creation, so later checks see only what the clicks cause.
     */
    static DWAB_ShakeOpenActivity open() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        DWAB_ShakeOpenActivity a = Robolectric.buildActivity(DWAB_ShakeOpenActivity.class).setup().get();
        shadowOf(a).getNextStoppedService(); // onCreate stops the service while shake is off
        return a;
    }

    @Test
    public void switchingOnStartsTheServiceAndOffStopsItEvenWithoutOverlayGrant() throws Exception {
        WaApps.install("com.whatsapp");
        DWAB_ShakeOpenActivity a = open();
        ShadowActivity sa = shadowOf(a);
        a.shakeOffView.performClick();
        SharedPreferences p = a.preferences;
        // The default passed here is true, so the check only passes if the click wrote false.
        assertFalse(p.getBoolean("NameOfThingToSave", true));
        // With only the standard app installed, its code "wa" is stored without asking.
        assertEquals("wa", p.getString("washaShake", null));
        assertEquals(ForegroundService.class.getName(), sa.getNextStartedService().getComponent().getClassName());

        // The overlay grant is taken away before switching off, which shows that turning the
        // switch off does not depend on it.
        ShadowSettings.setCanDrawOverlays(false);
        a.shakeOffView.performClick();
        assertTrue(p.getBoolean("NameOfThingToSave", false));
        assertEquals(ForegroundService.class.getName(), sa.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void bothAppsInstalledLetTheUserPickBusiness() throws Exception {
        WaApps.install("com.whatsapp");
        WaApps.install("com.whatsapp.w4b");
        DWAB_ShakeOpenActivity a = open();
        a.shakeOffView.performClick();
        // Nothing starts while the choice dialog is open.
        assertNull(shadowOf(a).getNextStartedService());
        ShadowDialog.getLatestDialog().findViewById(R.id.washaBButton).performClick();
        // Picking the business button stores "wb" and only then starts the service.
        assertEquals("wb", a.preferences.getString("washaShake", null));
        assertEquals(ForegroundService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
    }
}
