// Stand-in for DanmakuFlameMaster's IDanmakus, under the name the app uses (DanmakuFlameMaster is
// not served by a registry): the comments a parser hands the view at start.
package danmaku;

public interface DanmakuCollection extends Iterable<CellModel> {
}
