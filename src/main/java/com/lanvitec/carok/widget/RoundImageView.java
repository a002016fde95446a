/*
 * Image view that clips everything it draws to its bounds, with all four corners rounded at 4dp.
 */
package com.lanvitec.carok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.common.AppUtils;

public class RoundImageView extends ImageView {


    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = AppUtils.dp2px(getContext(), 4);
        // Four equal x,y pairs give every corner the same circular radius.
        cornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }

    private float[] cornerRadii;
    int radius;

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        path.addRoundRect(new RectF(0, 0, width, height), cornerRadii, Path.Direction.CW);
        // Clipping before super.onDraw makes the image content itself follow the rounded outline,
        // not just the background.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
