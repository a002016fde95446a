/*
 * Customizes a danmaku cache stuffer so each cell is drawn on a rounded, translucent dark
 * background with no text stroke. measure sets a density-scaled padding before the superclass
 * measures the cell, drawBackground then paints inside the measured paintWidth and paintHeight,
 * and toPx turns dp values into pixels for both, using the context given to the constructor.
 */
package app.violation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spanned;
import android.text.TextPaint;

import danmaku.CellModel;

import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class RoundBackgroundSpan extends SpannedCacheStuffer {
    Context context;
    Paint strokePaint = new Paint();
    Paint fillPaint = new Paint();

    public RoundBackgroundSpan(Context context) {
        this.context = context;
    }

    @Override
    public void measure(CellModel cell, TextPaint textPaint, boolean isAutoSize) {
        // Set before super.measure so that the superclass call already sees the padding value. At
        // density 2, toPx(7) gives 14.
        cell.padding = toPx(7);
        super.measure(cell, textPaint, isAutoSize);
    }

    @Override
    public void drawStroke(CellModel cell, String selectedText, Canvas canvas, float x, float y, Paint paint) {
        // Intentionally draws nothing.
    }

    @Override
    public void drawBackground(CellModel cell, Canvas c, float x, float y) {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.TRANSPARENT);
        RectF rectF0 = new RectF(x, y, x + cell.paintWidth, y + cell.paintHeight);
        c.drawRect(rectF0, strokePaint);
        fillPaint.setStyle(Paint.Style.FILL);
        // setAlpha replaces whatever alpha the parsed color carried, so the fill is black at alpha
        // 140 of 255.
        fillPaint.setColor(Color.parseColor("#D9000000"));
        fillPaint.setAlpha(140);
        fillPaint.setAntiAlias(true);
        // The fill is inset 2 px on the left and right and toPx(5) on the top and bottom; at
        // density 2 the corner radius toPx(100) is 200 px.
        RectF rectF = new RectF(x + 2, y + toPx(5), x + cell.paintWidth - 2, y + cell.paintHeight - toPx(5));
        c.drawRoundRect(rectF, toPx(100), toPx(100), fillPaint);
        c.save();

    }

    public BaseCacheStuffer.Proxy callback = new BaseCacheStuffer.Proxy() {
        @Override
        public void releaseResource(CellModel cell) {
            // Only styled text is cleared when the cell's resources are released; plain strings
            // stay as they are.
            if (cell.text instanceof Spanned) {
                cell.text = "";
            }
        }

        @Override
        public void prepareDrawing(CellModel cell, boolean c) {
        }
    };

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: density 1.5 and 7 dp gives 10.5
     * + 0.5 = 11.
     */
    public int toPx(float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
