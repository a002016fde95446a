/*
 * Callback through which the one-tap login page reports the chosen action.
 */
package listener;

/**
 * 登录方式选择回调：0 微信登录，1 手机号登录，2 关闭（一键登录授权页）
 */
public interface AuthPageListener {
    void onLoginTypeSelected(int type);
}
