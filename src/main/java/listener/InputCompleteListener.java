/*
 * Callback fired once a fixed-length code or plate entry is full.
 */
package listener;

/**
 * 验证码、车牌号等输入框输满后回调输入内容
 */
public interface InputCompleteListener {
    void onInputComplete(String code);
}
