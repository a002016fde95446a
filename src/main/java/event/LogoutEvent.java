package event;

/**
 * 已退出登录
 */
public class LogoutEvent {
}
