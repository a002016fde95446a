/*
 * Stateless singleton created on first getInstance(); attach(Context) keeps nothing, so the
 * compressor never holds a screen alive.
 */
package image;

import android.content.Context;

/**
 * 图片压缩器；attach 由上传页调用，压缩不需要页面的 Context，这里不记下
 */
public class ImageCompressor {
    private static ImageCompressor instance;

    public static ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    public void attach(Context context) {
    }
}
