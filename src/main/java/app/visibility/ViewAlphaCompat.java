/*
 * Reads and writes a view's transition alpha by calling the View methods directly, and falls back
 * to plain alpha once the platform reports them missing; the save and clear hooks do nothing here.
 */
package app.visibility;

import android.annotation.SuppressLint;
import android.view.View;

import viewhelper.BaseViewHelper;

public class ViewAlphaCompat extends BaseViewHelper {
    /**
     * Shared by every instance: the first NoSuchMethodError sets it to false, and from then on
     * both methods skip the call and use getAlpha or setAlpha.
     */
    public static boolean transitionAlphaSupported = true;

    @Override
    public void saveNonTransitionAlpha(View view) {
    }

    @SuppressLint("NewApi")
    @Override
    public float getTransitionAlpha(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    @SuppressLint("NewApi")
    @Override
    public void setTransitionAlpha(View view, float alpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    @Override
    public void clearNonTransitionAlpha(View view) {
    }
}
