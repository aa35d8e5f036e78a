/*
 * Overrides each helper to call the View method directly, without the support flags or
 * NoSuchMethodError handling of its superclasses, so a missing method throws to the caller instead
 * of being skipped.
 */
package app.visibility;

import android.graphics.Matrix;
import android.view.View;

public class ViewTransitionCompat extends ViewVisibilityCompat {
    @Override
    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setAnimationMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    /**
     * This also replaces the SDK 28 special case in ViewVisibilityCompat, so visibility is always
     * set directly here.
     */
    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
