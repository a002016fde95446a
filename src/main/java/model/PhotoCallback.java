/*
 * Holds no state; onComplete() does nothing when called.
 */
package model;

/**
 * 驾驶证正面裁剪结果（由裁剪返回的 JSON 解析而来）；图片已由界面显示，这里无需再做什么
 */
public class PhotoCallback {
    public void onComplete() {
    }
}
