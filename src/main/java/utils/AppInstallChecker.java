package utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * Tells whether a package is installed, and names the folder the open screens' download mode saves
 * into.
 */
public class AppInstallChecker {
    public static final AppInstallChecker instance = new AppInstallChecker();

    /**
     * Built once when the class loads, from the external storage root at that moment.
     */
    public static File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/MyStorySaver/Watzzapp");

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // On Android 11 and later, a package this app is not allowed to see also throws here,
            // so it reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
