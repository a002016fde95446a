/*
 * Extends the plain text renderer so cells holding Spanned text are laid out and drawn with
 * StaticLayout. Each built layout is kept in cellInfo.cache behind a SoftReference. measureCell
 * builds the first layout and sizes the cell from it, drawCellLabel rebuilds it when the flags ask
 * or memory reclaimed it, and recycle, reset and clearCache drop cached layouts. Other text falls
 * through to the parent.
 */
package app.render;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.lang.ref.SoftReference;

import model.CellModel;

public class LayoutCellRenderer extends TextCellRenderer {

    @Override
    public void recycleCell(CellModel cellInfo) {
        super.recycleCell(cellInfo);
        // Clearing the referent lets the layout be collected now, even while the cell still holds
        // the reference object.
        if (cellInfo.cache instanceof SoftReference) {
            SoftReference<StaticLayout> ref = (SoftReference<StaticLayout>)cellInfo.cache;
            ref.clear();
        }
    }

    @Override
    public void clearCache() {
        super.clearCache();
        // Requests a collection from the VM, which may also free the softly held layouts.
        System.gc();
    }

    @Override
    public void measureCell(CellModel cellInfo, TextPaint textPaint, boolean isTouched) {
        // 也已复杂排版，使用StaticLayout来布局，这样文字，样式都使用 setSpan 来设定的
        if (cellInfo.text instanceof Spanned && cellInfo.text != null) {
            // The width is the text's desired width rounded up. Wrapping then only happens at line
            // breaks already in the text.
            StaticLayout layout = new StaticLayout(
                    cellInfo.text, textPaint,
                    (int)Math.ceil(StaticLayout.getDesiredWidth(cellInfo.text, textPaint)),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            cellInfo.width = layout.getWidth();
            cellInfo.height = layout.getHeight();
            cellInfo.cache = new SoftReference<>(layout);
        }
        else { // 普通排版用这个api，不需要特殊的文本样式
            super.measureCell(cellInfo, textPaint, isTouched);
        }
    }

    @Override
    public void resetCell(CellModel cellInfo) {
        recycleCell(cellInfo);
        super.resetCell(cellInfo);
    }

    @Override
    public void drawCellLabel(CellModel cellInfo, String line, Canvas canvas, float x, float y, TextPaint p, boolean hightlight) {
        if (cellInfo.cache == null) {
            super.drawCellLabel(cellInfo, line, canvas, x, y, p, hightlight);
            return;
        }
        StaticLayout layout;
        SoftReference<StaticLayout> ref = (SoftReference<StaticLayout>)cellInfo.cache;
        layout = ref.get();

        // flag bit 1: measure again, bit 2: build the layout again
        boolean remeasure = (cellInfo.flags & 1) != 0;
        boolean rebuild = (cellInfo.flags & 2) != 0;

        // A layout is rebuilt when bit 2 is set or the soft reference was cleared. Bit 1 is only
        // acted on here. With flags 1 and a live layout nothing is rebuilt and the bit stays set,
        // while flags 3 ends at 0 with a fresh layout at desired width.
        if (rebuild || layout == null) {
            if (rebuild) {
                cellInfo.flags &= ~2;
            }

            CharSequence text = cellInfo.text;
            if (text == null) {
                return;
            }
            if (remeasure) {
                layout = new StaticLayout(
                        cellInfo.text, p,
                        (int)Math.ceil(StaticLayout.getDesiredWidth(cellInfo.text, p)),
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);

                cellInfo.width = layout.getWidth();
                cellInfo.height = layout.getHeight();

                cellInfo.flags &= ~1;
            } else {
                // Without remeasure the layout keeps the cell's current width, so the measured
                // size is unchanged.
                layout = new StaticLayout(
                        text, p,
                        (int)cellInfo.width,
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
            }

            ref = new SoftReference<>(layout);
            cellInfo.cache = ref;
        }
        boolean neetToRestore = false;
        // The caller passes a baseline, and ascent is negative, so adding it moves back to the
        // line top where StaticLayout starts drawing. When x and y are both 0 the canvas is not
        // transformed.
        if (x != 0 || y != 0) {
            canvas.save();
            canvas.translate(x, y + p.ascent());
            neetToRestore = true;
        }
        layout.draw(canvas);
        if (neetToRestore) {
            canvas.restore();
        }
    }
}
