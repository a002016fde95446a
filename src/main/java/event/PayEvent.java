package event;

/**
 * 支付完成
 */
public class PayEvent {
}
