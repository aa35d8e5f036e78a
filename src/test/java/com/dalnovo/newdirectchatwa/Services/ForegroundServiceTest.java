/*
 * Robolectric tests that start the shake service and check its foreground notification and that a
 * shake opens WhatsApp. Setup adds an accelerometer to the shadow sensor manager, stores false
 * under NameOfThingToSave in mySharedPreference, and installs com.whatsapp through WaApps so a
 * launch intent resolves. shake sends one accelerometer event to every listener registered with
 * the sensor manager. Only a service that registered itself receives it.
 */
package com.dalnovo.newdirectchatwa.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.dalnovo.newdirectchatwa.Activity.WaApps;
import com.dalnovo.newdirectchatwa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
    Application app;
    ShadowSensorManager sensors;
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void shakeOnWithWhatsApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        sensors = shadowOf(app.getSystemService(SensorManager.class));
        sensors.addSensor(accelerometer);
        // Written before any service is created, so the service reads false.
        app.getSharedPreferences("mySharedPreference", 0).edit().putBoolean("NameOfThingToSave", false).commit();
        WaApps.install("com.whatsapp");
    }

    void shake() {
        // 20 m/s² on x alone is a magnitude of 20, about twice gravity's 9.81, which is treated as
        // one shake.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{20f, 0f, 0f}).build());
    }

    @Test
    public void runsInForegroundAndAShakeOpensWhatsApp() {
        // create then startCommand(0, 1) runs onCreate and onStartCommand with no flags and start
        // id 1.
        ForegroundService s = Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1).get();
        Notification n = shadowOf(s).getLastForegroundNotification();
        assertEquals(101, shadowOf(s).getLastForegroundNotificationId());
        assertEquals("Running for shake to open...", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.shake_w, n.getSmallIcon().getResId());
        assertEquals("ForegroundServiceChannel", n.getChannelId());

        shake();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp", i.getComponent().getPackageName());
        // A start from a service context needs FLAG_ACTIVITY_NEW_TASK. The mask checks that bit
        // alone among any other flags set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void afterOffAndOnAShakeOpensWhatsAppOnce() {
        // Destroying the first service has to unregister its listener. Otherwise the single shake
        // would reach two listeners and start WhatsApp twice, and the final null check rules that
        // out.
        Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1).destroy();
        Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1);
        shake();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
