// Stand-in for DanmakuFlameMaster's DanmakuView (DanmakuFlameMaster is not served by a registry):
// a transparent view on which the added comments scroll from the right edge to the left, each on
// a line of its own, drawn by the settings' renderer.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.render.DanmakuSettings;
import controller.DrawController;
import danmaku.CellModel;
import danmaku.DanmakuClock;
import parser.DanmakuParserBase;

public class DanmakuView extends View {
    /** How long a comment takes to cross the view at speed factor 1. */
    private static final long CROSS_MILLIS = 4000;

    private final List<CellModel> active = new ArrayList<>();
    private final List<Integer> lines = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuClock clock = new DanmakuClock();
    private DrawController.Callback callback;
    private DanmakuSettings settings = DanmakuSettings.create();
    private long startTime;
    private boolean started;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        // This only switches the view's hardware layer, whereas the library's drawing cache keeps
        // a bitmap per comment.
        setLayerType(enable ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    public void setCallback(DrawController.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's comments and tells the callback it is ready to start. */
    public void prepare(DanmakuParserBase parser, DanmakuSettings settings) {
        this.settings = settings;
        for (CellModel item : parser.getDanmakus()) {
            addDanmaku(item);
        }
        post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        started = true;
        postInvalidateOnAnimation();
    }

    /** Stops drawing and drops the comments. */
    public void release() {
        started = false;
        active.clear();
        lines.clear();
    }

    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startTime : 0;
    }

    public void addDanmaku(CellModel item) {
        if (settings.duplicateMerging) {
            for (CellModel other : active) {
                if (String.valueOf(other.text).equals(String.valueOf(item.text))) {
                    return;
                }
            }
        }
        paint.setTextSize(item.textSize * settings.scaleTextSize);
        settings.cacheStuffer.measure(item, paint, false);
        int line = freeLine(item);
        if (line < 0) {
            return;
        }
        active.add(item);
        lines.add(line);
        if (callback != null) {
            callback.danmakuShown(item);
        }
        postInvalidateOnAnimation();
    }

    private float x(CellModel item, long now) {
        float distance = getWidth() + item.paintWidth;
        long crossMillis = (long) (CROSS_MILLIS / settings.scrollSpeedFactor);
        return getWidth() - distance * (now - item.getTime()) / crossMillis;
    }

    /** The first line the comment may take, or -1 when every allowed line is taken. */
    private int freeLine(CellModel item) {
        Integer allowed = settings.maximumLines.get(item.type);
        int fitting = item.paintHeight > 0 ? (int) (getHeight() / item.paintHeight) : 1;
        int maxLines = allowed != null ? allowed : Math.max(fitting, 1);
        boolean noOverlap = Boolean.TRUE.equals(settings.overlapPrevented.get(item.type));
        long now = getCurrentTime();
        for (int line = 0; line < maxLines; line++) {
            boolean free = true;
            for (int k = 0; k < active.size() && free; k++) {
                CellModel other = active.get(k);
                free = lines.get(k) != line || !noOverlap || x(other, now) + other.paintWidth < getWidth();
            }
            if (free) {
                return line;
            }
        }
        return noOverlap ? -1 : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        clock.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(clock);
        }
        Iterator<CellModel> items = active.iterator();
        Iterator<Integer> itemLines = lines.iterator();
        while (items.hasNext()) {
            CellModel item = items.next();
            int line = itemLines.next();
            float left = x(item, now);
            if (left + item.paintWidth < 0) {
                items.remove();
                itemLines.remove();
                if (settings.cacheStuffer.proxy != null) {
                    settings.cacheStuffer.proxy.releaseResource(item);
                }
                continue;
            }
            if (left > getWidth()) {
                continue;
            }
            paint.setTextSize(item.textSize * settings.scaleTextSize);
            paint.setColor(item.textColor);
            float stroke = settings.style == DanmakuSettings.STYLE_STROKEN ? settings.styleValue : 0;
            settings.cacheStuffer.draw(item, canvas, left, line * item.paintHeight, paint, stroke);
        }
        // drawingFinished is never called, even when no comments are left, while the library calls
        // it once every comment has been drawn.
        postInvalidateOnAnimation();
    }
}
