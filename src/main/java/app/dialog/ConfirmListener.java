/*
 * Callback a dialog runs when its confirm button is tapped.
 */
package app.dialog;

/**
 * 弹窗确认按钮回调
 */
public interface ConfirmListener {
    void onConfirm();
}
