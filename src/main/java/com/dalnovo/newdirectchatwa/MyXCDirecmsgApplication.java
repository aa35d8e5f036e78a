/*
 * Application class that stores itself and a SharedPreferences handle in static fields during
 * onCreate. Its static helpers read a ModelDirectDj parsed from the JSON string saved under
 * "app_details". The key checks, count getters and getProviderType all go through getAppDetails,
 * which re-parses that JSON on every call. They therefore only yield real values once onCreate has
 * set instance and preferences and the JSON is present. The class also registers itself for
 * activity lifecycle callbacks, so pausing any activity stops the AdDisplayHelper timer and
 * loading dialog, and it starts the Audience Network SDK.
 */
package com.dalnovo.newdirectchatwa;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.dalnovo.newdirectchatwa.Model.ModelDirectDj;
import com.facebook.ads.AudienceNetworkAds;

import ads.AdDisplayHelper;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.google.gson.Gson;

public class MyXCDirecmsgApplication extends Application implements Application.ActivityLifecycleCallbacks
{
    /**
     * Set in onCreate and stays null if getSharedPreferences throws; getAppDetails then catches
     * the resulting exception and returns null.
     */
    public static SharedPreferences preferences;
    /**
     * Set to this at the start of onCreate; the static helpers treat a null instance as missing
     * details, either by an explicit check or through their catch blocks.
     */
    public static MyXCDirecmsgApplication instance;

    /**
     * Returns true only when a ConnectivityManager exists and its active network is connected or
     * connecting. No manager, no active network or any exception gives false.
     */
    public static boolean isNetworkAvailable(Activity activity)
    {
        boolean network = false;
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null)
            {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnectedOrConnecting())
                {
                    network = true;
                }
            }
            return network;
        } catch (Exception e)
        {
            return network;
        }
    }

    /**
     * Returns true unless instance exists, the parsed details exist, status equals "1" ignoring
     * case, and the E key is non-empty. Each check calls getAppDetails again, so the JSON is
     * parsed up to six times.
     */
    public static boolean isEKeyMissing()
    {
        if (instance == null)
        {
            return true;
        }
        if (instance.getAppDetails() == null)
        {
            return true;
        }
        if (instance.getAppDetails().getStatus() == null)
        {
            return true;
        }
        if (TextUtils.isEmpty(instance.getAppDetails().getStatus()))
        {
            return true;
        }
        if (!instance.getAppDetails().getStatus().equalsIgnoreCase("1"))
        {
            return true;
        }
        if (instance.getAppDetails().getEKey() == null || TextUtils.isEmpty(instance.getAppDetails().getEKey()))
        {
            return true;
        }

        return false;
    }

    /**
     * Same checks as isEKeyMissing but for the M key, and without an explicit instance test: a
     * null instance throws inside the try and the catch reports the key as missing.
     */
    public static boolean isMKeyMissing()
    {
        try
        {
            if (instance.getAppDetails() == null)
            {
                return true;
            }
            if (instance.getAppDetails().getStatus() == null)
            {
                return true;
            }
            if (TextUtils.isEmpty(instance.getAppDetails().getStatus()))
            {
                return true;
            }
            if (!instance.getAppDetails().getStatus().equalsIgnoreCase("1"))
            {
                return true;
            }
            if (instance.getAppDetails().getMKey() == null || TextUtils.isEmpty(instance.getAppDetails().getMKey()))
            {
                return true;
            }

            return false;
        }catch (Exception e)
        {
            return true;
        }
    }

    /**
     * Same sequence of checks for the D key: true when instance or details are absent, status is
     * not "1", or the D key is null or empty.
     */
    public static boolean isDKeyMissing()
    {
        if (instance == null)
        {
            return true;
        }
        if (instance.getAppDetails() == null)
        {
            return true;
        }
        if (instance.getAppDetails().getStatus() == null)
        {
            return true;
        }
        if (TextUtils.isEmpty(instance.getAppDetails().getStatus()))
        {
            return true;
        }
        if (!instance.getAppDetails().getStatus().equalsIgnoreCase("1"))
        {
            return true;
        }
        if (instance.getAppDetails().getDKey() == null || TextUtils.isEmpty(instance.getAppDetails().getDKey()))
        {
            return true;
        }

        return false;
    }

    /**
     * Same sequence of checks for the S key, returning false only when status is "1" and the S key
     * is non-empty.
     */
    public static boolean isSKeyMissing()
    {
        if (instance == null)
        {
            return true;
        }
        if (instance.getAppDetails() == null)
        {
            return true;
        }
        if (instance.getAppDetails().getStatus() == null)
        {
            return true;
        }
        if (TextUtils.isEmpty(instance.getAppDetails().getStatus()))
        {
            return true;
        }
        if (!instance.getAppDetails().getStatus().equalsIgnoreCase("1"))
        {
            return true;
        }
        if (instance.getAppDetails().getSKey() == null || TextUtils.isEmpty(instance.getAppDetails().getSKey()))
        {
            return true;
        }

        return false;
    }

    /**
     * Parses the count C text as an int, defaulting to 2 when details are missing, the text is
     * empty, or anything throws. For example "5" gives 5, while "abc" throws NumberFormatException
     * and yields 2.
     */
    public static int getCountC()
    {
        int count = 2;
        try
        {
            ModelDirectDj modelDirectDj = instance.getAppDetails();
            if (modelDirectDj != null && modelDirectDj.getCountCText() != null && !TextUtils.isEmpty(modelDirectDj.getCountCText()))
            {
                count = Integer.valueOf(modelDirectDj.getCountCText());
            }
        } catch (Exception ex)
        {
            count = 2;
        }

        return count;
    }

    /**
     * Builds a Custom Tabs style VIEW intent by hand with a session extra, instant apps enabled
     * and a toolbar color. It then restricts the intent to the single browser package named in
     * setPackage and starts it. Any exception, including no activity handling that package, is
     * swallowed, so nothing opens and the caller is not told.
     */
    public static void openCustomTab(Activity activity, String url)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // ORing in 255 << 24 forces the alpha byte to 0xFF, so the toolbar color is opaque
            // whatever alpha the resource carries.
            Integer toolbarColor = ContextCompat.getColor(activity, R.color.white) | (255 << 24);
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION"))
            {
                Bundle sessionExtras = new Bundle();
                // The session key is added even with a null binder, because the Custom Tabs
                // protocol looks for that extra to treat the intent as a custom tab.
                sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(sessionExtras);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Bundle colorExtras = new Bundle();
            if (toolbarColor != null)
            {
                colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor.intValue());
            }
            intent.putExtras(colorExtras);

            intent.setPackage("com.android.chrome");

            intent.setData(Uri.parse(url));

            ContextCompat.startActivity(activity, intent, null);
        } catch (Exception e)
        {

        }
    }

    /**
     * Same parsing as getCountC for the count A text, but the default for missing, empty or
     * unparseable values is 1.
     */
    public static int getCountA()
    {
        int count = 1;
        try
        {
            ModelDirectDj modelDirectDj = instance.getAppDetails();
            if (modelDirectDj != null && modelDirectDj.getCountAText() != null && !TextUtils.isEmpty(modelDirectDj.getCountAText()))
            {
                count = Integer.valueOf(modelDirectDj.getCountAText());
            }
        } catch (Exception ex)
        {
            count = 1;
        }

        return count;
    }

    public static int getCountI()
    {
        int count = 3;
        try
        {
            ModelDirectDj modelDirectDj = instance.getAppDetails();
            if (modelDirectDj != null && modelDirectDj.getCountIText() != null && !TextUtils.isEmpty(modelDirectDj.getCountIText()))
            {
                count = Integer.valueOf(modelDirectDj.getCountIText());
            }
        } catch (Exception ex)
        {
            count = 3;
        }

        return count;
    }

    /**
     * Maps the provider string, ignoring case, to 1 or 2 for the two named providers and to 3 for
     * "both". Any other string, a missing or empty provider, or an exception keeps the default 3.
     */
    public static int getProviderType()
    {
        int type = 3;
        try
        {
            ModelDirectDj modelDirectDj = instance.getAppDetails();
            if (modelDirectDj != null && modelDirectDj.getProvider() != null && !TextUtils.isEmpty(modelDirectDj.getProvider()))
            {
                String provider = modelDirectDj.getProvider();
                if (provider.equalsIgnoreCase("both"))
                {
                    type = 3;
                } else if (provider.equalsIgnoreCase("qureka"))
                {
                    type = 1;
                } else if (provider.equalsIgnoreCase("gamezop"))
                {
                    type = 2;
                }
            }
        } catch (Exception ex)
        {
            type = 3;
        }

        return type;
    }

    /**
     * Same sequence of checks for the B key; any missing piece or a status other than "1" reports
     * the key as missing.
     */
    public static boolean isBKeyMissing()
    {
        if (instance == null)
        {
            return true;
        }
        if (instance.getAppDetails() == null)
        {
            return true;
        }
        if (instance.getAppDetails().getStatus() == null)
        {
            return true;
        }
        if (TextUtils.isEmpty(instance.getAppDetails().getStatus()))
        {
            return true;
        }
        if (!instance.getAppDetails().getStatus().equalsIgnoreCase("1"))
        {
            return true;
        }
        if (instance.getAppDetails().getBKey() == null || TextUtils.isEmpty(instance.getAppDetails().getBKey()))
        {
            return true;
        }

        return false;
    }

    /**
     * Parses the count G text with a default of 0. Unlike the other count getters, it checks
     * instance and details for null before reading them instead of relying on the catch.
     */
    public static int getCountG()
    {
        int count = 0;
        try
        {
            if (instance != null && instance.getAppDetails() != null)
            {
                ModelDirectDj modelDirectDj = instance.getAppDetails();
                if (modelDirectDj.getCountGText() != null && !TextUtils.isEmpty(modelDirectDj.getCountGText()))
                {
                    count = Integer.valueOf(modelDirectDj.getCountGText());
                }
            }
        } catch (Exception ex)
        {
            count = 0;
        }

        return count;
    }

    @Override
    public void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded on devices without built-in multidex support.
        MultiDex.install(this);
    }

    /**
     * True when details are missing, status is null or empty, or status is not "1" ignoring case.
     * These are the same checks the key methods run before they look at their key.
     */
    public boolean isDisabled()
    {
        if (getAppDetails() == null)
        {
            return true;
        }
        if (getAppDetails().getStatus() == null)
        {
            return true;
        }
        if (TextUtils.isEmpty(getAppDetails().getStatus()))
        {
            return true;
        }
        if (!getAppDetails().getStatus().equalsIgnoreCase("1"))
        {
            return true;
        }

        return false;
    }

    /**
     * Deserializes a fresh ModelDirectDj from the "app_details" preference on each call. An absent
     * preference gives the empty string, which Gson turns into null. A null preferences field or
     * malformed JSON is caught and also gives null.
     */
    public ModelDirectDj getAppDetails()
    {
        try
        {
            Gson gson = new Gson();
            return gson.fromJson(preferences.getString("app_details", ""), ModelDirectDj.class);
        } catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * Instance-method form of the key check for the L key; it uses this object's own getAppDetails
     * rather than the static instance.
     */
    public boolean isLKeyMissing()
    {
        if (getAppDetails() == null)
        {
            return true;
        }
        if (getAppDetails().getStatus() == null)
        {
            return true;
        }
        if (TextUtils.isEmpty(getAppDetails().getStatus()))
        {
            return true;
        }
        if (!getAppDetails().getStatus().equalsIgnoreCase("1"))
        {
            return true;
        }
        if (getAppDetails().getLKey() == null || TextUtils.isEmpty(getAppDetails().getLKey()))
        {
            return true;
        }

        return false;
    }

    /**
     * The ActivityLifecycleCallbacks methods other than onActivityPaused have empty bodies.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {

    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {

    }

    /**
     * Runs for every activity because onCreate registers this object. It pauses and cancels the
     * shared ad countdown timer, then dismisses the loading dialog. Each step has its own try, so
     * a failure in the first still lets the second run.
     */
    @Override
    public void onActivityPaused(Activity activity)
    {
        try
        {
            if (AdDisplayHelper.getInstance().countDownTimer != null)
            {
                AdDisplayHelper.getInstance().countDownTimer.pause();
                AdDisplayHelper.getInstance().countDownTimer.cancelTimer();
            }
        } catch (Exception e)
        {

        }
        try
        {
            if (AdDisplayHelper.getInstance().loadingDialog != null)
            {
                AdDisplayHelper.getInstance().dismissLoadingDialog();
            }
        } catch (Exception e)
        {

        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {

    }

    @Override
    public void onActivityStarted(Activity activity)
    {

    }

    @Override
    public void onActivityStopped(Activity activity)
    {

    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Set before anything else so that static helpers called later can read instance.
        instance = this;
        try
        {
            // The private "MyAdsPrefs" file is where getAppDetails reads the "app_details" JSON.
            preferences = getApplicationContext().getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE);
        } catch (Exception e)
        {

        }


        // detectAll turns on every StrictMode check for the main thread and the VM. With no
        // penalty chosen, the builders fall back to logging violations.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .build());
        // This registration is what makes onActivityPaused run for every activity in the process.
        registerActivityLifecycleCallbacks(this);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // If the first initialize call has not finished yet, a second initialization starts
        // through the settings builder. Its listener is empty, so the result is ignored.
        if (!AudienceNetworkAds.isInitialized(this))
        {
            AudienceNetworkAds
                    .buildInitSettings(this)
                    .withInitListener(new AudienceNetworkAds.InitListener()
                    {
                        @Override
                        public void onInitialized(AudienceNetworkAds.InitResult result)
                        {
                        }
                    })
                    .initialize();
        }
    }

    /**
     * Has an empty body; the annotation only takes effect if this object is added as an observer
     * to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart()
    {

    }
}
