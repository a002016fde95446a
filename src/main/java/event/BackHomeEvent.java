package event;

/**
 * 回到首页，支付结果页等随之关闭
 */
public class BackHomeEvent {
}
