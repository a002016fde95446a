// Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (DanmakuFlameMaster is not served by a
// registry): draws a comment's background, its stroke and
// its text, each step a method a subclass can replace.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import danmaku.CellModel;

public class SpannedCacheStuffer extends BaseCacheStuffer {
    private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void measure(CellModel cell, TextPaint paint, boolean fromWorkerThread) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        String text = cell.text == null ? "" : cell.text.toString();
        cell.paintWidth = paint.measureText(text) + 2 * cell.padding;
        cell.paintHeight = metrics.descent - metrics.ascent + 2 * cell.padding;
    }

    @Override
    public void draw(CellModel cell, Canvas canvas, float left, float top, TextPaint paint, float strokeWidth) {
        if (proxy != null) {
            proxy.prepareDrawing(cell, false);
        }
        drawBackground(cell, canvas, left, top);
        // Text is drawn as one plain line through toString, so spans and line breaks are lost,
        // whereas the library's spanned stuffer lays the text out with its spans.
        String text = cell.text == null ? "" : cell.text.toString();
        float baseline = top + cell.padding - paint.getFontMetrics().ascent;
        if (strokeWidth > 0) {
            strokePaint.set(paint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(0xFF000000);
            drawStroke(cell, text, canvas, left + cell.padding, baseline, strokePaint);
        }
        canvas.drawText(text, left + cell.padding, baseline, paint);
    }

    public void drawStroke(CellModel cell, String line, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(line, left, top, paint);
    }

    public void drawBackground(CellModel cell, Canvas canvas, float left, float top) {
    }
}
