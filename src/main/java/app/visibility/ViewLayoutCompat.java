/*
 * Adds setLeftTopRightBottom to the matrix helpers, calling the View method directly for as long
 * as it is known to exist.
 */
package app.visibility;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewLayoutCompat extends ViewMatrixCompat {
    public static boolean leftTopRightBottomSupported = true;

    @SuppressLint("NewApi")
    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (leftTopRightBottomSupported) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // From now on the method does nothing, since there is no fallback that sets the
                // bounds another way.
                leftTopRightBottomSupported = false;
            }
        }
    }
}
