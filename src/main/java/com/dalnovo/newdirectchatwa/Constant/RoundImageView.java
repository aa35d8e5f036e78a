/*
 * Image view that clips all of its drawing to a rounded rectangle covering the whole view, with a
 * fixed 20-pixel corner radius, before the image is drawn.
 */
package com.dalnovo.newdirectchatwa.Constant;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    /**
     * One path object is reused on every draw and reset each time, so no new Path is allocated per
     * frame.
     */
    public android.graphics.Path path = new android.graphics.Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float radius = 20.0f; // Set the radius for the rounded corner
        android.graphics.RectF rect = new android.graphics.RectF(0, 0, this.getWidth(), this.getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, android.graphics.Path.Direction.CW);
        // The clip is applied before super.onDraw so the image is drawn inside it, and pixels in
        // the corners are never painted. The radius is in raw canvas pixels, not dp.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
