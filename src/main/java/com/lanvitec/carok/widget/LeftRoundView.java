/*
 * Draws its image clipped to a rectangle whose left corners are rounded with a 4 dp radius.
 */
package com.lanvitec.carok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.ViewUtils;

public class LeftRoundView extends AppCompatImageView {
    private float[] cornerRadii;
    int radius;

    public LeftRoundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        radius = ViewUtils.dpToPx(getContext(), 4f);
        // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left; the right
        // corners get a y radius of 0, which leaves them square.
        cornerRadii = new float[]{radius, radius, radius, 0, radius, 0, radius, radius};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        RectF rectF = new RectF(0, 0, width, height);
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
