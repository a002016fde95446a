package event;

/**
 * 关闭充值页
 */
public class FinishEvent {
}
