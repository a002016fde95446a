/*
 * Argument-free callback invoked once a check-in has succeeded.
 */
package listener;

/**
 * 签到成功回调
 */
public interface SignListener {
    void success();
}
