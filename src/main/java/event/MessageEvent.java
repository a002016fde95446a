/*
 * Immutable EventBus payload holding one int that subscribers branch on.
 */
package event;

/**
 * EventBus 消息，type 由发送方约定（优惠券、门店入口发 1，开通 VIP 发 2）
 */
public class MessageEvent {
    public final int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
