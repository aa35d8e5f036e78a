/*
 * Sets a view's transition visibility through the View method, guarded by a static flag that turns
 * the call into a no-op after the first NoSuchMethodError.
 */
package app.visibility;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class ViewVisibilityCompat extends ViewLayoutCompat {
    public static boolean transitionVisibilitySupported = true;

    @SuppressLint("NewApi")
    @Override
    public void setTransitionVisibility(View view, int visibility) {
        // On SDK 28 the direct call is never made and the inherited implementation is used.
        if (Build.VERSION.SDK_INT == 28) {
            super.setTransitionVisibility(view, visibility);
        } else if (transitionVisibilitySupported) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError e) {
                transitionVisibilitySupported = false;
            }
        }
    }
}
