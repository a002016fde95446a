// Stand-in for DanmakuFlameMaster's Danmakus, under the name the app uses (DanmakuFlameMaster is
// not served by a registry): a plain list of comments.
package app.render;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import danmaku.CellModel;
import danmaku.DanmakuCollection;

public class DanmakuList implements DanmakuCollection {
    private final List<CellModel> items = new ArrayList<>();

    public void add(CellModel item) {
        items.add(item);
    }

    @Override
    public Iterator<CellModel> iterator() {
        return items.iterator();
    }
}
