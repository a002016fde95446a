/*
 * Callbacks that JsBridge delivers on the main thread, one per H5 action.
 */
package web;

/**
 * H5 页面通过 JsBridge 发起的操作
 */
public interface H5Listener {
    void onClose();

    void onPay(String price);

    void onShare();

    void onInvite();
}
