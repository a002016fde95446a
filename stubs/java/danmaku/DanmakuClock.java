// Stand-in for DanmakuFlameMaster's DanmakuTimer, under the name the app uses (DanmakuFlameMaster
// is not served by a registry): the view's play time.
package danmaku;

public class DanmakuClock {
    public long currMillisecond;
}
