/*
 * Records, for each view in a transition, its visibility and the screen position of its center,
 * and reads them back for subclasses. Subclasses must still supply the start delay that
 * TransitionPropagation requires. Missing values read back as GONE or -1.
 */
package app.visibility;

import android.view.View;

import android.transition.TransitionPropagation;
import android.transition.TransitionValues;

public abstract class VisibilityPropagation extends TransitionPropagation {
    private static final String PROPNAME_VISIBILITY = "android:visibilityPropagation:visibility";

    private static final String PROPNAME_VIEW_CENTER = "android:visibilityPropagation:center";

    public static final String[] VISIBILITY_PROPAGATION_VALUES = {PROPNAME_VISIBILITY, PROPNAME_VIEW_CENTER};

    @Override
    public void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // A value already stored under the android:visibility:visibility key takes precedence over
        // the view's current state.
        Integer visibility = (Integer) transitionValues.values.get("android:visibility:visibility");
        if (visibility == null)
            visibility = view.getVisibility();
        transitionValues.values.put(PROPNAME_VISIBILITY, visibility);
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // The center includes translation, rounded: location (100, 200), translation (4.6, -2.4)
        // and size 50 by 31 give (105 + 25, 198 + 15) = (130, 213); integer halving drops the half
        // pixel of odd sizes.
        loc[0] += Math.round(view.getTranslationX());
        loc[0] += view.getWidth() / 2;
        loc[1] += Math.round(view.getTranslationY());
        loc[1] += view.getHeight() / 2;
        transitionValues.values.put(PROPNAME_VIEW_CENTER, loc);
    }

    @Override
    public String[] getPropagationProperties() {
        return VISIBILITY_PROPAGATION_VALUES;
    }

    public int getViewVisibility(TransitionValues transitionValues) {
        if (transitionValues == null)
            return View.GONE;
        Integer visibility = (Integer) transitionValues.values.get(PROPNAME_VISIBILITY);
        if (visibility == null)
            return View.GONE;
        return visibility;
    }

    // axis 0 is the x coordinate of the view center, 1 the y coordinate
    public static int getViewCoordinate(TransitionValues transitionValues, int axis) {
        if (transitionValues == null)
            return -1;
        // The array holds exactly two entries, so an axis other than 0 or 1 throws
        // ArrayIndexOutOfBoundsException.
        int[] loc = (int[]) transitionValues.values.get(PROPNAME_VIEW_CENTER);
        if (loc == null)
            return -1;
        return loc[axis];
    }
}
