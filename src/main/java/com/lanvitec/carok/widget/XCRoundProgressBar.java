/*
 * Draws a circular progress ring sized from the smaller side of the view. setProgress clamps the
 * value and requests a redraw, and onDraw paints the base ring, the arc and the percentage text.
 */
package com.lanvitec.carok.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 上传进度圆环：灰色底环上按进度（0-100）画蓝色圆弧，中间显示百分比
 */
public class XCRoundProgressBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public XCRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(0xFF3377FF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 超出 0-100 的值按边界处理
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the smaller side, so 120 px gives 10. The radius (120 − 10) /
        // 2 = 55 keeps the stroke inside the view.
        float stroke = size / 12f;
        float radius = (size - stroke) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        ringPaint.setColor(0xFF3377FF);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 starts the arc at twelve o'clock. The sweep is 3.6 degrees per percent, so 25 gives
        // 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        textPaint.setTextSize(size / 5f);
        // Subtracting half of descent plus ascent centres the text vertically on cy, because
        // ascent is negative.
        canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
