// Stand-in for DanmakuFlameMaster's BaseDanmakuParser, under the name the app uses
// (DanmakuFlameMaster is not served by a registry): gives the view the comments it starts with.
package parser;

import danmaku.DanmakuCollection;

public abstract class DanmakuParserBase {
    protected abstract DanmakuCollection parse();

    /**
     * Runs parse() again on every call and keeps nothing, unlike DanmakuFlameMaster, whose
     * getDanmakus keeps and returns its first parsed result.
     */
    public DanmakuCollection getDanmakus() {
        return parse();
    }
}
