package image;

import android.content.Context;

/**
 * 图片压缩器，attach 记下所在页面的 Context（取应用级 Context，不持有页面）
 */
public class ImageCompressor {
    private static ImageCompressor instance;
    private Context context;

    public static ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    public void attach(Context context) {
        this.context = context.getApplicationContext();
    }
}
