/*
 * Registers a WhatsApp-style app in Robolectric's shadow package manager so tests can check that
 * the app launches it or hands it chat links.
 */
package com.dalnovo.newdirectchatwa.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Installs a WhatsApp package in the shadow package manager: a launcher activity that also opens the chat links. */
public final class WaApps {
    /**
     * Adds one activity, pkg + ".Main", with two filters. MAIN/LAUNCHER lets a launch intent for
     * pkg resolve to it. VIEW on https links to api.whatsapp.com lets chat links resolve to it.
     * ForegroundServiceTest calls this in its setup.
     */
    public static void install(String pkg) throws Exception {
        ShadowPackageManager spm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        spm.installPackage(pi);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        spm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        spm.addIntentFilterForActivity(main, launcher);
        IntentFilter link = new IntentFilter(Intent.ACTION_VIEW);
        // Android matches implicit intents only against filters that include CATEGORY_DEFAULT.
        link.addCategory(Intent.CATEGORY_DEFAULT);
        link.addDataScheme("https");
        link.addDataAuthority("api.whatsapp.com", null);
        spm.addIntentFilterForActivity(main, link);
    }
}
