/*
 * A single-method interface; all three results arrive in one call.
 */
package app.listener;

import com.lanvitec.carok.bean.PayWay;

/**
 * 支付弹窗结果：支付方式、订单号（支付链接）、是否已支付
 */
public interface PayCallback {
    void onPayResult(PayWay payWay, String orderId, boolean paySuccess);
}
