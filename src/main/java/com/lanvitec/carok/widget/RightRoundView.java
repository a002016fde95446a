/*
 * Image view that clips everything it draws to its bounds, with 4dp rounded corners on the right
 * side and square corners on the left.
 */
package com.lanvitec.carok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.common.AppUtils;

public class RightRoundView extends AppCompatImageView {
    private float[] cornerRadii;
    int radius;


    public RightRoundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        radius = AppUtils.dp2px(getContext(), 4);
        // The pairs are x,y radii for top-left, top-right, bottom-right and bottom-left. The left
        // pairs have a zero y radius, which keeps those corners square.
        cornerRadii = new float[]{radius, 0, radius, radius, radius, radius, radius, 0};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        // The path is rebuilt from the current size on each draw, so the clip follows layout
        // changes.
        path.addRoundRect(new RectF(0, 0, width, height), cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
