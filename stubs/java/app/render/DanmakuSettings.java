// Stand-in for DanmakuFlameMaster's DanmakuContext, under the name the app uses
// (DanmakuFlameMaster is not served by a registry): how comments look, how fast they scroll, how
// many lines each type may use and whether they may overlap.
package app.render;

import java.util.HashMap;
import java.util.Map;

import danmaku.CellModel;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class DanmakuSettings {
    /** Stroke style for setDanmakuStyle; its value is the stroke width in px. */
    public static final int STYLE_STROKEN = 2;

    public final Factory factory = new Factory();
    public int style;
    public float styleValue;
    public boolean duplicateMerging;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    public final Map<Integer, Boolean> overlapPrevented = new HashMap<>();
    public final Map<Integer, Integer> maximumLines = new HashMap<>();

    public static DanmakuSettings create() {
        return new DanmakuSettings();
    }

    public DanmakuSettings setDanmakuStyle(int style, float... values) {
        this.style = style;
        this.styleValue = values.length > 0 ? values[0] : 0;
        return this;
    }

    /** When on, a comment whose text is already on screen is not added again. */
    public DanmakuSettings setDuplicateMergingEnabled(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    public DanmakuSettings setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuSettings setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /** Per comment type: true keeps a new comment off lines whose last one has not fully entered. */
    public DanmakuSettings preventOverlapping(Map<Integer, Boolean> byType) {
        overlapPrevented.clear();
        overlapPrevented.putAll(byType);
        return this;
    }

    public DanmakuSettings setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        stuffer.setProxy(proxy);
        cacheStuffer = stuffer;
        return this;
    }

    /** Per comment type: how many lines from the top it may use. */
    public DanmakuSettings setMaximumLines(Map<Integer, Integer> byType) {
        maximumLines.clear();
        maximumLines.putAll(byType);
        return this;
    }

    public static class Factory {
        public CellModel createDanmaku(int type) {
            return new CellModel(type);
        }
    }
}
