/*
 * Measures and draws cells as plain text on a Canvas. measureCell sizes a cell from its text or
 * its lines, using a line height cached per text size. drawCell places each line inside the
 * padding and draws an optional offset shadow pass before the normal pass, then a bottom divider
 * and a background rectangle. drawCellBackground, drawCellText and drawCellLabel are hooks
 * subclasses override to paint those pieces differently.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

import model.CellModel;
import model.HighlightCell;

/**
 * 在 CellRenderer 之上增加 沿用 Android SDK 绘制 Cell 的能力
 * 以及缓存 行高属性, 省去重复获得这个属性的步骤
 */
public class TextCellRenderer extends CellRenderer {
    /**
     * Static, so every renderer instance shares it. It is keyed only by text size, so paints of
     * equal size share one height whatever their typeface.
     */
    private static final Map<Float, Float> lineHeightCache = new HashMap<>();

    /** 清除缓存 */
    @Override
    public void clearCache() {
        lineHeightCache.clear();
    }

    @Override
    public void drawCell(CellModel cellInfo, Canvas canvas, float x, float y, boolean isTouched, CellDrawer.CellPaints cellPaints) {
        // Content starts inside the padding, and four pixels further in when the cell has a
        // background.
        float ty = y + cellInfo.padding;
        float tx = x + cellInfo.padding;
        if (cellInfo.hasBackground != 0) {
            tx += 4;
            ty += 4;
        }
        // One paint object serves both the shadow and the main pass. applyPaint is called before
        // each draw to switch it between the two styles.
        cellPaints.prepare(isTouched);
        TextPaint p = cellPaints.textPaint(cellInfo, isTouched);
        drawCellBackground(cellInfo, canvas, x, y);

        if (cellInfo.lines != null) {
            if (cellInfo.lines.length == 1) {
                if (cellPaints.hasShadow(cellInfo)) {
                    cellPaints.applyPaint(cellInfo, p, true);
                    // Ascent is negative, so subtracting it turns the top edge into a baseline. A
                    // top of 10 and an ascent of -15 give a baseline of 25.
                    float baseY = ty - p.ascent();
                    float tx2 = tx, ty2 = baseY;
                    if (cellPaints.useShadowOffset) {
                        tx2 += cellPaints.shadowDx;
                        ty2 += cellPaints.shadowDy;
                    }
                    // 绘制text阴影
                    drawCellText(cellInfo, cellInfo.lines[0], canvas, tx2, ty2, p);
                }
                cellPaints.applyPaint(cellInfo, p, false);
                drawCellLabel(cellInfo, cellInfo.lines[0], canvas, tx, ty - p.ascent(), p, isTouched);
            } else {
                // Lines share the padded height equally. Height 100, padding 10 and two lines give
                // 40 per line, with line i starting at ty plus 40 times i.
                float cellDrawHeiight = (cellInfo.height - cellInfo.padding * 2) / cellInfo.lines.length;
                for (int i = 0; i < cellInfo.lines.length; i++) {
                    // Null or empty lines are skipped but keep their slot, so later lines do not
                    // move up.
                    if (cellInfo.lines[i] != null && cellInfo.lines[i].length() != 0) {
                        if (cellPaints.hasShadow(cellInfo)) {
                            cellPaints.applyPaint(cellInfo, p, true);
                            float baseY = ty + i * cellDrawHeiight - p.ascent();
                            float tx2 = tx, ty2 = baseY;
                            if (cellPaints.useShadowOffset) {
                                tx2 += cellPaints.shadowDx;
                                ty2 += cellPaints.shadowDy;
                            }
                            drawCellText(cellInfo, cellInfo.lines[i], canvas, tx2, ty2, p);
                        }
                        cellPaints.applyPaint(cellInfo, p, false);
                        drawCellLabel(cellInfo, cellInfo.lines[i], canvas, tx, ty + i * cellDrawHeiight - p.ascent(), p, isTouched);
                    }
                }
            }
        } else {
            if (cellPaints.hasShadow(cellInfo)) {
                cellPaints.applyPaint(cellInfo, p, true);
                float baseY = ty - p.ascent();
                float tx2 = tx, ty2 = baseY;
                if (cellPaints.useShadowOffset) {
                    tx2 += cellPaints.shadowDx;
                    ty2 += cellPaints.shadowDy;
                }
                // Passing null makes the text hooks draw the whole cellInfo.text, which must then
                // be non-null.
                drawCellText(cellInfo, null, canvas, tx2, ty2, p);
            }
            cellPaints.applyPaint(cellInfo, p, false);
            drawCellLabel(cellInfo, null, canvas, tx, ty - p.ascent(), p, isTouched);
        }
        if (cellInfo.hasDivider != 0) {
            Paint p2 = cellPaints.dividerPaint(cellInfo);
            float tx1 = x;
            // The divider runs across the full cell width, dividerInset above the bottom edge.
            float ty1 = y + cellInfo.height - cellPaints.dividerInset;
            float tx2 = x + cellInfo.width;
            float ty2 = y + cellInfo.height - cellPaints.dividerInset;
            canvas.drawLine(tx1, ty1, tx2, ty2, p2);
        }
        // The background rectangle covers the whole cell and is drawn after the text and the
        // divider.
        if (cellInfo.hasBackground != 0) {
            Paint p2 = cellPaints.backgroundPaint(cellInfo);
            float tx1 = x;
            float ty1 = y;
            float tx2 = x + cellInfo.width;
            float ty2 = y + cellInfo.height;
            canvas.drawRect(tx1, ty1, tx2, ty2, p2);
        }
    }

    @Override
    public void measureCell(CellModel cellInfo, TextPaint textPaint, boolean isTouched) {
        // Without lines the cell is one line of its text. Null text gives a 0 by 0 cell.
        if (cellInfo.lines == null) {
            float width = 0;
            float height = 0;
            if (cellInfo.text != null) {
                width = textPaint.measureText(cellInfo.text.toString());
                height = this.getLineHeight(cellInfo, textPaint).floatValue();
            }
            cellInfo.width = width;
            cellInfo.height = height;
        } else {
            float width = 0;
            final float lineHeight = this.getLineHeight(cellInfo, textPaint).floatValue();
            for (String line: cellInfo.lines) {
                if (line != null && line.length() > 0) {
                    width = Math.max(textPaint.measureText(line), width);
                }
            }
            // The height counts every slot, including empty lines, so three lines at 25 each give
            // 75. The width is that of the widest non-empty line.
            float height = lineHeight * cellInfo.lines.length;
            cellInfo.width = width;
            cellInfo.height = height;
        }
    }

    /**
     * Empty by default. drawCell calls it before any text, so subclasses can paint underneath the
     * text here.
     */
    protected void drawCellBackground(CellModel cellInfo, Canvas canvas, float x, float y) {
    }

    protected void drawCellText(CellModel cellInfo, String line, Canvas canvas, float x, float y, Paint p) {
        if (line != null) {
            canvas.drawText(line, x, y, p);
        } else {
            canvas.drawText(cellInfo.text.toString(), x, y, p);
        }
    }

    protected void drawCellLabel(CellModel cellInfo, String line, Canvas canvas, float x, float y, TextPaint p, boolean hightlight) {
        // A touched HighlightCell is drawn fully opaque, overriding the alpha that applyPaint set.
        if (hightlight && cellInfo instanceof HighlightCell) {
            p.setAlpha(255);
        }
        if (line != null) {
            canvas.drawText(line, x, y, p);
        } else {
            canvas.drawText(cellInfo.text.toString(), x, y, p);
        }
    }

    protected Float getLineHeight(CellModel cellInfo, Paint p) {
        Float fontSize = p.getTextSize();
        Float lineHeight = lineHeightCache.get(fontSize);
        if (lineHeight == null) {
            Paint.FontMetrics metrics = p.getFontMetrics();
            // Line height is descent minus ascent plus leading. An ascent of -20, a descent of 5
            // and a leading of 2 give 27.
            lineHeight = metrics.descent - metrics.ascent + metrics.leading;
            lineHeightCache.put(fontSize, lineHeight);
        }
        return lineHeight;
    }

}
