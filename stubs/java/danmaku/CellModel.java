// Stand-in for DanmakuFlameMaster's BaseDanmaku, under the name the app uses (DanmakuFlameMaster
// is not served by a registry): one comment that scrolls across the danmaku view.
package danmaku;

public class CellModel {
    public final int type;
    public CharSequence text;
    public int padding;
    /** In px, before the settings' scale. */
    public float textSize;
    public int textColor;
    /** Measured by the renderer: the drawn size including padding. */
    public float paintWidth;
    public float paintHeight;
    long time;

    public CellModel(int type) {
        this.type = type;
    }

    /** When it enters at the right edge, on the view's clock. */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
