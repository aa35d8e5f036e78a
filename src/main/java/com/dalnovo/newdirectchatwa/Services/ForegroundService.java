/*
 * Runs as a sticky foreground service that watches the accelerometer and, on a shake, brings the
 * com.whatsapp or com.whatsapp.w4b app to the front. onStartCommand first posts a channel-backed
 * notification under id 101 whose tap opens SplashActivity, then registers this object as an
 * accelerometer listener and opens the preference file the sensor callback reads. Each sensor
 * event folds the change in acceleration magnitude into a decaying sum, and crossing
 * SHAKE_THRESHOLD launches an app only when the stored switch allows it and some display is on.
 * onTaskRemoved restarts the service, onDestroy unregisters the listener, and the activity
 * lifecycle callbacks keep a count of started activities.
 */
package com.dalnovo.newdirectchatwa.Services;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Person;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Display;

import com.dalnovo.newdirectchatwa.Activity.SplashActivity;
import com.dalnovo.newdirectchatwa.R;

import utils.AppInstallChecker;
import statussaver.AppPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ForegroundService extends Service implements Application.ActivityLifecycleCallbacks, SensorEventListener {
    private static final String FOREGROUD_CHANNEL_ID = "ForegroundServiceChannel";
    /**
     * Compared with smoothedAcceleration, not with the raw magnitude, in the same m/s² units as
     * the sensor values.
     */
    private static final float SHAKE_THRESHOLD = 13.0f;

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it tracks activities
     * between those two callbacks only while they arrive in pairs.
     */
    public int startedActivityCount = 0;
    /**
     * These three fields carry state from one sensor event to the next; onSensorChanged shifts
     * current into previous before computing the new magnitude, so resetting them between events
     * would produce a false jump in the delta.
     */
    public float previousAcceleration;
    public float currentAcceleration;
    public float smoothedAcceleration;

    public SensorManager sensorManager; // Declare sensorManager as a class member

    public SharedPreferences sharedPreferences;


    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * All setup happens here rather than in onCreate, so every start request rebuilds the
     * notification, calls startForeground again and registers the listener again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int version = Build.VERSION.SDK_INT;
        // Create a notification for the foreground service
        if (version >= Build.VERSION_CODES.O) {
            // On O and later a notification must name an existing channel; with IMPORTANCE_DEFAULT
            // the channel decides alerting, since the per-notification sound is cleared further
            // down on those versions.
            NotificationChannel channel = new NotificationChannel(FOREGROUD_CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
        Intent notificationIntent = new Intent(this, SplashActivity.class);
        int flag = 0;
        // From S every PendingIntent has to state its mutability, so FLAG_MUTABLE is added there;
        // on older versions flag stays 0.
        if (version >= Build.VERSION_CODES.S) {
            flag |= PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, flag);
        ArrayList<Notification.Action> _actions = new ArrayList<>();
        ArrayList<Person> mPersonList = new ArrayList<>();
        ArrayList<Notification.Action> wearActions = new ArrayList<>();
        // A freshly constructed Notification supplies the values copied into the builder below;
        // its flags field is 0, so setOngoing, setOnlyAlertOnce and setAutoCancel all receive
        // false.
        Notification mNotification = new Notification();
        mNotification.when = System.currentTimeMillis();
        mNotification.audioStreamType = Notification.STREAM_DEFAULT;
        List<String> people = new ArrayList<String>();
        mNotification.icon = (R.drawable.shake_w);
        String _title = null;
        String _content = "Running for shake to open...";
        ArrayList<Notification> _hiddenActivities = new ArrayList<Notification>();
        Bundle _mExtras = new Bundle();
        Notification.Builder builder;
        if (version >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, FOREGROUD_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }

        builder.setWhen(mNotification.when)
                .setSmallIcon(mNotification.icon, mNotification.iconLevel)
                .setContent(mNotification.contentView)
                .setTicker(mNotification.tickerText, null)
                .setVibrate(mNotification.vibrate)
                .setLights(mNotification.ledARGB, mNotification.ledOnMS, mNotification.ledOffMS)
                .setOngoing((mNotification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((mNotification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((mNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(mNotification.defaults)
                .setContentTitle(_title)
                .setContentText(_content)
                .setContentInfo(null)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(mNotification.deleteIntent)
                .setFullScreenIntent(null, (mNotification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon((Bitmap) null)
                .setNumber(0)
                .setProgress(0, 0, false);

        builder.setSubText(null);
        builder.setUsesChronometer(false);
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        // Each entry in _actions yields an action with null icon, title and intent and with
        // generated replies, semantic action and contextual flags switched off; each newer setter
        // is guarded by the API level that introduced it.
        for (Notification.Action wca : _actions) {
            int sdkInt = Build.VERSION.SDK_INT;
            Notification.Action.Builder actionBuilder =
                    new Notification.Action.Builder(null, null, null);
            Bundle actionExtras = new Bundle();
            actionExtras.putBoolean("android.support.allowGeneratedReplies", false);
            actionBuilder.setAllowGeneratedReplies(false);

            actionExtras.putInt("android.support.action.semanticAction", 0);
            if (sdkInt >= Build.VERSION_CODES.P) {
                actionBuilder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
            }
            if (sdkInt >= Build.VERSION_CODES.Q) {
                actionBuilder.setContextual(false);
            }
            if (sdkInt >= Build.VERSION_CODES.S) {
                actionBuilder.setAuthenticationRequired(false);
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface", false);
            actionBuilder.addExtras(actionExtras);
            builder.addAction(actionBuilder.build());
        }
        builder.setShowWhen(true);
        builder.setLocalOnly(false)
                .setGroup(null)
                .setGroupSummary(false)
                .setSortKey(null);
        builder.setCategory(null)
                .setColor(Notification.COLOR_DEFAULT)
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .setPublicVersion(null)
                .setSound(mNotification.sound, mNotification.audioAttributes);
        // From API 28, the later loop adds people from mPersonList.
        if (people != null && !people.isEmpty()) {
            for (String person : people) {
                builder.addPerson(person);
            }
        }
        Bundle builderExtras;
        if (wearActions.size() > 0) {
            builderExtras = new Bundle();
            Bundle mTmp = builderExtras.getBundle("android.car.EXTENSIONS");
            if (mTmp == null) {
                mTmp = new Bundle();
            }
            Bundle mRtmp = new Bundle(mTmp);
            Bundle mActionExtrasMap = new Bundle();
            // Keys are list positions as strings, "0", "1" and so on, each mapped to a bundle of
            // default action fields; the same map goes into mTmp, which becomes the builder's car
            // extension, and into its copy mRtmp, which only _mExtras receives.
            for (int i = 0; i < wearActions.size(); i++) {
                String actionKey = Integer.toString(i);
                Notification.Action puppetAction = wearActions.get(i);
                Bundle actionExtrasBundle = new Bundle();
                actionExtrasBundle.putInt("icon", 0);
                actionExtrasBundle.putCharSequence("title", null);
                actionExtrasBundle.putParcelable("actionIntent", null);
                Bundle mExtrasForAction = new Bundle();
                mExtrasForAction.putBoolean("android.support.allowGeneratedReplies", false);
                actionExtrasBundle.putBundle("extras", mExtrasForAction);
                actionExtrasBundle.putParcelableArray("remoteInputs", null);
                actionExtrasBundle.putBoolean("showsUserInterface", false);
                actionExtrasBundle.putInt("semanticAction", 0);
                mActionExtrasMap.putBundle(actionKey, actionExtrasBundle);
            }
            mTmp.putBundle("invisible_actions", mActionExtrasMap);
            mRtmp.putBundle("invisible_actions", mActionExtrasMap);

            builderExtras.putBundle("android.car.EXTENSIONS", mTmp);
            _mExtras.putBundle("android.car.EXTENSIONS", mRtmp);
        } else {
            builderExtras = null;
        }
        int version2 = Build.VERSION.SDK_INT;
        builder.setExtras(builderExtras)
                .setRemoteInputHistory((CharSequence[]) null);
        if (version2 >= Build.VERSION_CODES.O) {
            builder.setBadgeIconType(Notification.BADGE_ICON_NONE)
                    .setSettingsText(null)
                    .setShortcutId(null)
                    .setTimeoutAfter(0)
                    .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
            // FOREGROUD_CHANNEL_ID is a non-empty constant, so on O and later this branch always
            // runs and clears sound, defaults, lights and vibration on the notification itself,
            // leaving alerting to the channel.
            if (!TextUtils.isEmpty(FOREGROUD_CHANNEL_ID)) {
                builder.setSound(null)
                        .setDefaults(0)
                        .setLights(0, 0, 0)
                        .setVibrate(null);
            }
        }
        if (version2 >= Build.VERSION_CODES.P) {
            // addPerson accepts Person objects only from P, hence this guard, while the String
            // loop above has none.
            for (Person person : mPersonList) {
                builder.addPerson(person);
            }
        }
        int version3 = Build.VERSION.SDK_INT;
        // setAllowSystemGeneratedContextualActions and setBubbleMetadata exist only from Q.
        if (version3 >= Build.VERSION_CODES.Q) {
            builder.setAllowSystemGeneratedContextualActions(true);
            builder.setBubbleMetadata(null);
        }

        if (version3 >= Build.VERSION_CODES.O) {
            // Both branches post the same notification under id 101; after a
            // startForegroundService request on O and later this call must come promptly, so it
            // runs before the sensor setup.
            startForeground(101, builder.build());
        } else {
            startForeground(101, builder.build());
        }

        // Initialize SensorManager
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Register the accelerometer sensor listener
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The Handler belongs to the thread running onStartCommand, the main thread for a service,
        // so events arrive only after this method returns and sharedPreferences is already set.
        sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI, new Handler());
        // Both keys read in onSensorChanged, NameOfThingToSave and washaShake, come from this
        // file, so whatever writes those settings must use the name "mySharedPreference".
        sharedPreferences =
                getSharedPreferences("mySharedPreference", Context.MODE_MULTI_PROCESS);
        // START_STICKY lets the system recreate the service after killing it and call
        // onStartCommand again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }


        @Override
        public IBinder onBind(Intent intent) {
            // Returning null means clients cannot bind; the service can only be started.
            return null;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Without this the stopped instance keeps listening next to a new one after off/on.
            if (sensorManager != null) sensorManager.unregisterListener(this);
        }
        @Override
        public void onTaskRemoved(Intent rootIntent) {
            super.onTaskRemoved(rootIntent);
            // Removing the app's task triggers a fresh start request; on O and later it goes
            // through startForegroundService, which onStartCommand satisfies by calling
            // startForeground again.
            Intent restartServiceIntent = new Intent(getApplicationContext(), ForegroundService.class);
            Context applicationContext = getApplicationContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                applicationContext.startForegroundService(restartServiceIntent);
            } else {
                applicationContext.startService(restartServiceIntent);
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Calculate the acceleration
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            previousAcceleration = currentAcceleration;
            // Magnitude includes gravity, so a device lying still reads about 9.8; on the first
            // event currentAcceleration is still 0, so the delta is about 9.8.
            currentAcceleration = (float) Math.sqrt(x * x + y * y + z * z);

            float delta = currentAcceleration - previousAcceleration;
            // Each event keeps 90 percent of the old sum and adds the new delta, so steady
            // readings fade toward zero and falling readings pull it down. Example: from rest with
            // the sum at 0, a reading of 25 after 9.8 gives delta 15.2 and a sum of 15.2, above
            // 13, while the first event at rest only reaches about 9.8.
            smoothedAcceleration = smoothedAcceleration * 0.9f + delta;

            // Check for shake gesture
            if (smoothedAcceleration > SHAKE_THRESHOLD) {
                // Shake detected, bring WhatsApp or WhatsApp Business to the front
               try {
                    // Any exception in this block, for example a null launch intent, is caught
                    // below and ignored, so the service keeps running without a launch.
                    boolean shakeOff =
                            sharedPreferences.getBoolean("NameOfThingToSave",
                                    true);
                    // The stored value means shake is off and defaults to true, so nothing
                    // launches until false has been saved under this key.
                    if (!shakeOff) {
                        File appDirectory = AppInstallChecker.directory;

                        // The screen counts as on while any display is not switched off
                        boolean screenOn = false;
                        // If the display query throws, screenOn stays false and the launch is
                        // skipped.
                        try {
                            Display[] displays = ((DisplayManager) getSystemService(Context.DISPLAY_SERVICE)).getDisplays();
                            for (Display display : displays) {
                                if (display.getState() != Display.STATE_OFF) {
                                    screenOn = true;
                                }
                            }
                        } catch (Exception e) {
                        }

                        if (screenOn) {
                            File whatsappDirectory = AppPaths.waStatusDir;

                            // Check if WhatsApp and WhatsApp Business are installed
                            PackageManager packageManager = getPackageManager();
                            boolean whatsappInstalled = AppInstallChecker.isInstalled(this, "com.whatsapp");
                            boolean whatsappBusinessInstalled = AppInstallChecker.isInstalled(this, "com.whatsapp.w4b");
                            // With both packages present, washaShake decides: exactly "wb" picks
                            // com.whatsapp.w4b, while the default "wa" or any other value picks
                            // com.whatsapp.
                            if (whatsappInstalled && whatsappBusinessInstalled) {
                                // Both WhatsApp and WhatsApp Business are installed
                                String senderType = sharedPreferences.getString("washaShake", "wa");

                                // Determine which app to open based on senderType value
                                if (senderType.equals("wb")) {
                                    // Open WhatsApp Business
                                    Intent intent = packageManager.getLaunchIntentForPackage("com.whatsapp.w4b");
                                    // A service context has no task of its own, so an activity
                                    // started from it needs FLAG_ACTIVITY_NEW_TASK.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    // Open WhatsApp
                                    Intent intent = packageManager.getLaunchIntentForPackage("com.whatsapp");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            } else if (whatsappInstalled) {
                                // Only WhatsApp is installed
                                startActivity(packageManager.getLaunchIntentForPackage("com.whatsapp"));
                            } else if (whatsappBusinessInstalled) {
                                // Only WhatsApp Business is installed
                                startActivity(packageManager.getLaunchIntentForPackage("com.whatsapp.w4b"));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * Accuracy changes are ignored; detection uses only the values in each event.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
        /**
         * Of the lifecycle callbacks, only the started and stopped ones change state, by adjusting
         * startedActivityCount.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Increment the count of started activities
            startedActivityCount++;
        }
        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activity.isChangingConfigurations();
            // Decrement the count of started activities
            startedActivityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
