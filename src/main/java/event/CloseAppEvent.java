package event;

/**
 * 关闭首页（退出应用）
 */
public class CloseAppEvent {
}
