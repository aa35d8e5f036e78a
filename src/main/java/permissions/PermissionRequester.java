package permissions;

import android.app.Activity;

/**
 * Runtime permission requests and rationale checks, handed on to the activity.
 */
public class PermissionRequester {

    // The result arrives in the activity's onRequestPermissionsResult with the same request code.
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * True after an earlier denial where the user did not choose never to be asked again. False
     * otherwise, including before any request.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
