package viewhelper;

import android.graphics.Matrix;
import android.view.View;

/** Stand-in for androidx.transition.ViewUtilsBase: only the members app.visibility overrides/calls. */
public class BaseViewHelper {
    public void saveNonTransitionAlpha(View view) { }
    public void clearNonTransitionAlpha(View view) { }
    public float getTransitionAlpha(View view) { return view.getAlpha(); }
    public void setTransitionAlpha(View view, float alpha) { view.setAlpha(alpha); }
    public void setAnimationMatrix(View view, Matrix matrix) { }
    public void transformMatrixToGlobal(View view, Matrix matrix) { }
    public void transformMatrixToLocal(View view, Matrix matrix) { }
    /**
     * Does nothing here; androidx sets the view's bounds.
     */
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) { }
    public void setTransitionVisibility(View view, int visibility) { }
}
