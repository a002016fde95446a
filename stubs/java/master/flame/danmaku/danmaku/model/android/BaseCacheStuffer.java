// Stand-in for DanmakuFlameMaster's BaseCacheStuffer (DanmakuFlameMaster is not served by a
// registry): measures and draws one comment, telling its proxy when a comment
// is about to be drawn and when it is gone.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import danmaku.CellModel;

public abstract class BaseCacheStuffer {
    public Proxy proxy;

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    /** Sets the comment's paintWidth and paintHeight. */
    public abstract void measure(CellModel cell, TextPaint paint, boolean fromWorkerThread);

    /** Draws the comment with its top left corner at left, top. */
    public abstract void draw(CellModel cell, Canvas canvas, float left, float top, TextPaint paint, float strokeWidth);

    public abstract static class Proxy {
        public abstract void prepareDrawing(CellModel cell, boolean fromWorkerThread);

        public abstract void releaseResource(CellModel cell);
    }
}
