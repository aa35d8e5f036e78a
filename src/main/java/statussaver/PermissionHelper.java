/*
 * Checks runtime permissions and keeps a flag per permission name in the same preferences file
 * that FolderUriStore reads.
 */
package statussaver;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import permissions.PermissionRequester;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    /**
     * Skips empty names and returns false at the first denied permission; once all are granted,
     * each name's flag is set to false.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!permission.isEmpty()) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("Chat Tool App", Context.MODE_PRIVATE);
        for (String permission : permissions) {
            sharedPreferences.edit().putBoolean(permission, false).apply();
        }
        return true;
    }

    /**
     * The first non-empty permission without a rationale decides: up to API 29 the result is true;
     * above that it is true only when the stored flag is false, so it is false when nothing is
     * stored. On API 30+, a permission with a rationale gets its flag set to false and the loop
     * continues. If no permission decides, the result is false.
     */
    public static boolean shouldRequestPermissions(Activity activity, String[] permissions) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("Chat Tool App", Context.MODE_PRIVATE);
        for (String permission : permissions) {
            if (!permission.isEmpty()) {
                if (!PermissionRequester.shouldShowRationale(activity, permission)) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        return !sharedPreferences.getBoolean(permission, true);
                    }
                    return true;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    sharedPreferences.edit().putBoolean(permission, false).apply();
                }
            }
        }
        return false;
    }
}
