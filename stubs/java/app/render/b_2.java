// Stand-in for DanmakuFlameMaster's BaseCacheStuffer under its obfuscated name (DanmakuFlameMaster
// is not served by a registry): measures and draws one comment, telling its proxy when a comment
// is about to be drawn and when it is gone.
package app.render;

import android.graphics.Canvas;
import android.text.TextPaint;

import danmaku.CellModel;

public abstract class b_2 {
    public a_2 proxy;

    public void setProxy(a_2 proxy) {
        this.proxy = proxy;
    }

    /** measure: sets the comment's paintWidth and paintHeight. */
    public abstract void e(CellModel cell, TextPaint paint, boolean fromWorkerThread);

    /** Draws the comment with its top left corner at left, top. */
    public abstract void draw(CellModel cell, Canvas canvas, float left, float top, TextPaint paint, float strokeWidth);

    /** Proxy */
    public abstract static class a_2 {
        /** prepareDrawing */
        public abstract void a(CellModel cell, boolean fromWorkerThread);

        /** releaseResource */
        public abstract void b(CellModel cell);
    }
}
