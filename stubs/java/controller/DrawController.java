// Stand-in for DanmakuFlameMaster's DrawHandler, under the name the app uses (DanmakuFlameMaster
// is not served by a registry): only its Callback is named by the app.
package controller;

import danmaku.CellModel;
import danmaku.DanmakuClock;

public final class DrawController {
    private DrawController() {
    }

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuClock timer);

        void danmakuShown(CellModel danmaku);

        void drawingFinished();
    }
}
