/*
 * onCaptured has an empty body, so calling it has no effect.
 */
package card;

/**
 * 身份证反面裁剪结果（由裁剪返回的 JSON 解析而来）；拍到后界面已显示图片，这里无需再做什么
 */
public class BackCardCallback {
    public void onCaptured() {
    }
}
