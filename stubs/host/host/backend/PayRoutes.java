/*
 * VIP and top-up orders go through createOrder into "orders" with status 0, and no code here ever
 * changes that status. The lookup in order() refuses any order whose status is not 0, which is why
 * every pay route can keep asking for the same order again. A coupon lowers the list price by its
 * am_dis but never below 0.01, so a 198.00 card with a 200 coupon costs 0.01. The payParams method
 * signs the Alipay string with HMAC-SHA256 under the seed's signKey. It signs WeChat's fields with
 * an upper-case MD5 that ends in "&key=" and that key. Binding a card keeps one pending
 * "cardBinds" record per user, then moves it to "bankCards" once the SMS code checks out. A card
 * payment likewise keeps one "cardPays" record per user until its code is checked, and then it is
 * declined.
 */
package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Payment: the VIP year card (JRVIP) and phone top-up (JRRC) orders in "orders", the carrier of
 * a phone number, the coupons of those goods codes, the H5 pay sheet's order; for any unpaid order
 * in "orders" (and VIP orders) the pay requests the SDKs take (Alipay order string, WeChat PayReq fields,
 * Adapay QR), which lead nowhere here; the order status, which is never paid; and bank cards
 * (bound with an SMS code, listed, removed; a card payment is always declined). Order creation,
 * coupons, repayments and service pay orders of other areas' kinds go on to the route registered
 * before.
 */
final class PayRoutes implements Backend.Routes {

    static final String PENDING = "pending";

    @Override
    public void register(Backend b) {
        b.route("/v1/order/createOrder", c -> c.param("type").matches("JRVIP|JRRC"), this::createOrder,
                c -> c.fail(1, "不支持的订单类型"));
        b.route("/v1/recharge/queryProductList", c -> c.ok(c.seed("prepaidProducts")));
        b.route("/v1/recharge/reGz", this::rule);
        b.route("/v1/recharge/operatorInfo", this::operator);
        b.route("/v1/assets/choiceCoupon", c -> StoreRoutes.coupon(c, "orderCoupons", null, c.param("goodsCode")) != null,
                this::coupons, this::coupons);
        b.route("/v1/pay/preOrder", this::preOrder);
        b.route("index.php/api/adapay/createPay", c -> c.ok(adapay(c, order(c, c.param("order_no")))));
        b.route("index.php/api/adapay/orderStatus", this::status);
        Backend.Handler pay = c -> c.ok(payParams(c, order(c, c.param("orderid")), c.param("paytype")));
        b.route("index.php/carok/v2/unifiedorder/order", c -> has(c, c.param("orderid")), pay, pay);
        b.route("index.php/api/orders/transformation", c -> c.param("order_id").startsWith("JRVIP"), this::toPayment,
                this::toPayment);
        b.route("index.php/carok/v2/unifiedorder/orderPay", c -> c.ok(payParams(c, order(c, c.param("orderid")), c.param("pay_channel"))));
        b.route("index.php/api/carokvip/driAdvanceOrder", this::sheetOrder);
        b.route("index.php/api/yeepay/sendBindList", this::cards);
        b.route("index.php/api/yeepay/sendBind", this::bindCard);
        b.route("index.php/api/yeepay/sendBindSMS", this::bindCode);
        b.route("index.php/api/yeepay/sendBindConfirm", this::confirmBind);
        b.route("index.php/api/yeepay/removeBind", this::removeCard);
        b.route("index.php/api/yeepay/sendBindPay", this::cardPay);
        b.route("index.php/api/yeepay/sendBindPaySMS", this::cardPayCode);
        b.route("index.php/api/yeepay/sendBindPayConfirm", this::confirmCardPay);
    }

    private Call.Reply rule(Call c) {
        JsonObject seed = c.seed("prepaidRule").getAsJsonObject();
        JsonObject out = new JsonObject();
        out.add("info", seed.get("info"));
        out.add("rule", seed.get("rule"));
        return c.ok(out);
    }

    /** The carrier whose number ranges hold the phone, or null. */
    static String carrier(Call c, String phone) {
        for (Map.Entry<String, JsonElement> e : c.seed("phoneOperators").getAsJsonObject().entrySet()) {
            for (JsonElement prefix : e.getValue().getAsJsonArray()) {
                if (phone.startsWith(prefix.getAsString())) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    private Call.Reply operator(Call c) {
        String phone = c.param("phone");
        c.check(UserRoutes.isPhone(phone), 1, "请输入正确的手机号");
        String carrier = carrier(c, phone);
        c.check(carrier != null, 1, "暂不支持该号段充值");
        JsonObject out = new JsonObject();
        out.addProperty("phone", phone);
        out.addProperty("fws", carrier);
        return c.ok(out);
    }

    private static BigDecimal money(JsonObject o, String key) {
        return new BigDecimal(o.get(key).getAsString()).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * A VIP card or top-up order; with the number of the user's own unpaid order of that type it
     * is priced again (another coupon), else a new one is made. A coupon must be usable on it.
     */
    private Call.Reply createOrder(Call c) {
        JsonObject user = c.requireUser();
        String type = c.param("type");
        JsonObject product;
        JsonObject terms;
        String title;
        if (type.equals("JRVIP")) {
            product = c.seed("vipCard").getAsJsonObject();
            terms = product;
            title = product.get("title").getAsString();
        } else {
            product = Store.first(c.seed("prepaidProducts").getAsJsonArray(), "productNo", c.param("productNo"));
            c.check(product != null, 1, "请选择充值面额");
            String phone = c.param("accountNo");
            c.check(UserRoutes.isPhone(phone) && carrier(c, phone) != null, 1, "请输入正确的手机号");
            terms = c.seed("prepaidRule").getAsJsonObject();
            title = "话费充值" + product.get("title").getAsString() + " " + phone;
            product.addProperty("price", product.get("xPrice").getAsString());
        }
        JsonObject order = StoreRoutes.unpaid(c, user, type, c.param("orderNo"));
        BigDecimal listPrice = money(product, "price");
        BigDecimal price = listPrice;
        JsonObject coupon = null;
        if (!c.param("couponId").isEmpty()) {
            coupon = StoreRoutes.coupon(c, "orderCoupons", c.param("couponId"), type.equals("JRRC") ? terms.get("goodsCode").getAsString() : type);
            c.check(coupon != null && StoreRoutes.unusable(coupon, listPrice) == null, 1, "该优惠券不可用");
            price = listPrice.subtract(money(coupon, "am_dis")).max(new BigDecimal("0.01"));
        }
        if (order == null) {
            order = newOrder(c, user, orderNo(c, type), type, title, price.toPlainString());
        }
        order.addProperty("productNo", c.param("productNo"));
        order.addProperty("account", c.param("accountNo"));
        order.addProperty("listPrice", listPrice.toPlainString());
        order.addProperty("price", price.toPlainString());
        order.addProperty("couponId", c.param("couponId"));
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", order.get("orderNo").getAsString());
        out.addProperty("title", title);
        out.add("info", terms.get("info"));
        out.add("payChannel", terms.get("payChannel"));
        out.add("isMandatory", type.equals("JRRC") ? new JsonPrimitive(1) : terms.get("isMandatory"));
        out.addProperty("yPrice", money(product, "yPrice").toPlainString());
        out.addProperty("hyPrice", "0.00");
        out.addProperty("yhPrice", money(product, "yPrice").subtract(price).toPlainString());
        out.addProperty("price", price.toPlainString());
        if (coupon != null) {
            JsonObject used = new JsonObject();
            used.add("id", coupon.get("id"));
            used.add("title", coupon.get("title"));
            out.add("coupon", used);
        }
        return c.ok(out);
    }

    /** The coupons for a goods code, each usable or not on the order's amount before coupons. */
    private Call.Reply coupons(Call c) {
        JsonObject user = c.requireUser();
        BigDecimal amount = null;
        for (JsonObject o : c.store.mine("orders", user)) {
            if (o.get("orderNo").getAsString().equals(c.param("orderNo")) && o.has("listPrice")) {
                amount = money(o, "listPrice");
            }
        }
        return StoreRoutes.couponList(c, "orderCoupons", amount);
    }

    /** The unpaid order with this number (orders of any area, VIP orders too), else an answer. */
    static JsonObject order(Call c, String no) {
        for (JsonObject o : c.store.table("orders")) {
            if (!no.isEmpty() && (no.equals(Store.str(o, "orderId")) || no.equals(Store.str(o, "orderNo")))) {
                c.check(o.get("status").getAsInt() == 0, 1, "订单状态已变更");
                return o;
            }
        }
        JsonObject vip = Store.first(c.store.table("vipOrders"), "order_id", no);
        c.check(vip != null, 1, "订单不存在");
        return vip;
    }

    /** True when "orders" holds an order with this number. */
    static boolean has(Call c, String no) {
        return Store.first(c.store.table("orders"), "orderId", no) != null;
    }

    private static String number(JsonObject order) {
        return order.has("orderId") ? order.get("orderId").getAsString() : order.get("order_id").getAsString();
    }

    /** What a pay SDK would be handed for the order: the Alipay order string or WeChat's PayReq. */
    static JsonObject payParams(Call c, JsonObject order, String channel) throws Exception {
        JsonObject merchant = c.seed("payMerchant").getAsJsonObject();
        String key = merchant.get("signKey").getAsString();
        String no = number(order);
        JsonObject out = new JsonObject();
        out.addProperty("order_id", no);
        if (channel.equals("ALIPAY")) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", no);
            biz.addProperty("total_amount", money(order, "price").toPlainString());
            biz.addProperty("subject", Store.str(order, "title"));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            String content = "app_id=" + merchant.get("alipayAppId").getAsString() + "&biz_content=" + enc(biz.toString())
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=HMAC-SHA256&timestamp=" + enc(Store.now()) + "&version=1.0";
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sign = Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
            out.addProperty("paysign", content + "&sign=" + enc(sign));
        } else if (channel.equals("WECHAT")) {
            String prepay = "wx" + c.store.token(30);
            order.addProperty("prepayid", prepay);
            String nonce = c.store.token(32);
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            String signed = "appid=" + merchant.get("wxAppId").getAsString() + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + merchant.get("wxPartnerId").getAsString() + "&prepayid=" + prepay + "&timestamp=" + time;
            byte[] md5 = MessageDigest.getInstance("MD5").digest((signed + "&key=" + key).getBytes(StandardCharsets.UTF_8));
            out.addProperty("appid", merchant.get("wxAppId").getAsString());
            out.addProperty("partnerid", merchant.get("wxPartnerId").getAsString());
            out.addProperty("prepayid", prepay);
            out.addProperty("package", "Sign=WXPay");
            out.addProperty("noncestr", nonce);
            out.addProperty("timestamp", time);
            out.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
        } else {
            throw new Call.Failure(c.fail(1, "不支持的支付方式"));
        }
        order.addProperty("pay_channel", channel);
        return out;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** An Adapay payment for the order: the Alipay QR it would open and where to ask its status. */
    static JsonObject adapay(Call c, JsonObject order) {
        String no = number(order);
        JsonObject out = new JsonObject();
        out.addProperty("id", "pay_" + no);
        out.addProperty("app_id", c.seed("payMerchant").getAsJsonObject().get("alipayAppId").getAsString());
        out.addProperty("order_no", no);
        out.addProperty("pay_amt", money(order, "price").toPlainString());
        out.addProperty("party_order_id", no);
        out.addProperty("query_url", c.url("index.php/api/adapay/orderStatus?order_id=" + no));
        out.addProperty("created_time", String.valueOf(System.currentTimeMillis() / 1000));
        out.addProperty("prod_mode", "true");
        JsonObject expend = new JsonObject();
        expend.addProperty("pay_info", c.url("adapay/qr/" + no));
        out.add("expend", expend);
        order.addProperty("pay_channel", "ADAPAY");
        return out;
    }

    private Call.Reply preOrder(Call c) throws Exception {
        JsonObject order = order(c, c.param("orderNo"));
        if (c.param("channel").equals("ADAPAY")) {
            c.check(c.param("paymentMethod").matches("ALIPAY|WECHAT"), 1, "不支持的支付方式");
            return c.ok(adapay(c, order));
        }
        return c.ok(payParams(c, order, c.param("channel")));
    }

    /** The payment's status, as Adapay answers it (no envelope): never paid. */
    private Call.Reply status(Call c) {
        JsonObject out = new JsonObject();
        String no = c.param("order_id");
        try {
            JsonObject order = order(c, no);
            out.addProperty("id", "pay_" + no);
            out.addProperty("order_no", no);
            out.addProperty("status", PENDING);
            out.addProperty("pay_amt", money(order, "price").toPlainString());
        } catch (Call.Failure f) {
            out.addProperty("order_no", no);
            out.addProperty("status", "failed");
            out.addProperty("error_msg", "订单不存在");
        }
        return c.bytes("application/json; charset=utf-8", Backend.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** A new order number: the type, the time to the second and four random digits. */
    static String orderNo(Call c, String type) {
        return type + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + c.store.random.nextInt(9000));
    }

    private static JsonObject newOrder(Call c, JsonObject user, String no, String type, String title, String price) {
        c.check(price.matches("\\d+(\\.\\d{1,2})?") && new BigDecimal(price).signum() > 0, 1, "价格有误");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", no);
        order.addProperty("orderId", no);
        order.addProperty("type", type);
        order.addProperty("title", title);
        order.addProperty("name", title);
        order.addProperty("price", price);
        order.addProperty("status", 0);
        order.addProperty("createtime", Store.now());
        order.addProperty("pay_channel", "");
        order.addProperty("viewed", false);
        return c.store.insert("orders", user, order);
    }

    /** A VIP order to pay again: the channel is kept for the payment that follows. */
    private Call.Reply toPayment(Call c) {
        JsonObject order = order(c, c.param("order_id"));
        c.check(c.param("pay_channel").matches("ALIPAY|WECHAT"), 1, "不支持的支付方式");
        order.addProperty("pay_channel", c.param("pay_channel"));
        JsonObject out = new JsonObject();
        out.addProperty("order_id", number(order));
        return c.ok(out);
    }

    /** The H5 pay sheet's order for the amount the page asks. */
    private Call.Reply sheetOrder(Call c) {
        JsonObject user = c.requireUser();
        c.check(c.param("paytype").matches("ALIPAY|WECHAT"), 1, "请选择支付方式");
        JsonObject order = newOrder(c, user, "JRDJ" + System.currentTimeMillis(), "JRDJ", "代驾服务", c.param("price"));
        JsonObject out = new JsonObject();
        out.addProperty("order_id", order.get("orderId").getAsString());
        return c.ok(out);
    }

    /** The user's bound cards as the app lists them (only the first six and last four digits). */
    private Call.Reply cards(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject card : c.store.mine("bankCards", c.requireUser())) {
            JsonObject o = new JsonObject();
            o.add("bankname", card.get("bankname"));
            o.add("cardtop", card.get("cardtop"));
            o.add("cardlast", card.get("cardlast"));
            o.addProperty("logo", c.url(card.get("logo").getAsString()));
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("cardlist", list);
        return c.ok(out);
    }

    private static JsonObject bin(Call c, String cardNo) {
        for (JsonElement e : c.seed("cardBins").getAsJsonArray()) {
            if (cardNo.startsWith(e.getAsJsonObject().get("bin").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject card(Call c, JsonObject user, String top, String last) {
        for (JsonObject card : c.store.mine("bankCards", user)) {
            if (card.get("cardtop").getAsString().equals(top) && card.get("cardlast").getAsString().equals(last)) {
                return card;
            }
        }
        return null;
    }

    /** Checks the holder and card, keeps the binding pending and texts a code to the card's phone. */
    private Call.Reply bindCard(Call c) {
        JsonObject user = c.requireUser();
        String no = c.param("cardno");
        c.check(!c.param("username").isEmpty(), 1, "请输入持卡人姓名");
        c.check(c.param("idcardno").matches("\\d{17}[\\dXx]"), 1, "请输入正确的身份证号");
        c.check(no.matches("\\d{16,19}"), 1, "请输入正确的银行卡号");
        JsonObject bin = bin(c, no);
        c.check(bin != null, 1, "暂不支持该银行卡");
        c.check(card(c, user, no.substring(0, 6), no.substring(no.length() - 4)) == null, 1, "该银行卡已绑定");
        c.check(UserRoutes.isPhone(c.param("phone")), 1, "请输入正确的手机号");
        c.store.table("cardBinds").removeAll(c.store.mine("cardBinds", user));
        JsonObject bind = new JsonObject();
        bind.addProperty("cardno", no);
        bind.addProperty("phone", c.param("phone"));
        bind.add("bankname", bin.get("bankname"));
        bind.add("logo", bin.get("logo"));
        c.store.insert("cardBinds", user, bind);
        c.store.newSmsCode(c.param("phone"), "bindcard");
        JsonObject out = new JsonObject();
        out.add("bankname", bin.get("bankname"));
        return c.ok(out);
    }

    private static JsonObject pendingBind(Call c, JsonObject user) {
        JsonObject bind = Store.first(c.store.mine("cardBinds", user), "cardno", c.param("cardno"));
        c.check(bind != null, 1, "请先提交银行卡信息");
        return bind;
    }

    private Call.Reply bindCode(Call c) {
        JsonObject bind = pendingBind(c, c.requireUser());
        c.store.newSmsCode(bind.get("phone").getAsString(), "bindcard");
        return c.ok(new JsonObject());
    }

    /** The right code binds the card (BIND_SUCCESS); a wrong one asks again (TO_VALIDATE). */
    private Call.Reply confirmBind(Call c) {
        JsonObject user = c.requireUser();
        JsonObject bind = pendingBind(c, user);
        JsonObject out = new JsonObject();
        if (!c.store.useSmsCode(bind.get("phone").getAsString(), "bindcard", c.param("validatecode"))) {
            out.addProperty("status", "TO_VALIDATE");
            out.addProperty("errormsg", "验证码错误");
            return c.ok(out);
        }
        String no = bind.get("cardno").getAsString();
        JsonObject card = new JsonObject();
        card.add("bankname", bind.get("bankname"));
        card.addProperty("cardtop", no.substring(0, 6));
        card.addProperty("cardlast", no.substring(no.length() - 4));
        card.add("logo", bind.get("logo"));
        card.add("phone", bind.get("phone"));
        c.store.insert("bankCards", user, card);
        c.store.table("cardBinds").remove(bind);
        out.addProperty("status", "BIND_SUCCESS");
        out.addProperty("errormsg", "");
        return c.ok(out);
    }

    private Call.Reply removeCard(Call c) {
        JsonObject card = card(c, c.requireUser(), c.param("cardtop"), c.param("cardlast"));
        c.check(card != null, 1, "银行卡不存在");
        c.store.table("bankCards").remove(card);
        return c.ok(new JsonArray());
    }

    /** A card payment waits for the SMS code sent to the card's phone. */
    private Call.Reply cardPay(Call c) {
        JsonObject user = c.requireUser();
        JsonObject card = card(c, user, c.param("cardtop"), c.param("cardlast"));
        c.check(card != null, 1, "银行卡不存在");
        c.check(c.param("amount").matches("\\d+(\\.\\d{1,2})?"), 1, "支付金额有误");
        c.check(!c.param("order_id").isEmpty(), 1, "订单不存在");
        c.store.table("cardPays").removeAll(c.store.mine("cardPays", user));
        JsonObject pay = new JsonObject();
        pay.addProperty("order_id", c.param("order_id"));
        pay.addProperty("amount", c.param("amount"));
        pay.add("phone", card.get("phone"));
        c.store.insert("cardPays", user, pay);
        c.store.newSmsCode(card.get("phone").getAsString(), "cardpay");
        JsonObject out = new JsonObject();
        out.addProperty("order_id", c.param("order_id"));
        return c.ok(out);
    }

    private Call.Reply cardPayCode(Call c) {
        for (JsonObject pay : c.store.table("cardPays")) {
            if (pay.get("order_id").getAsString().equals(c.param("order_id"))) {
                c.store.newSmsCode(pay.get("phone").getAsString(), "cardpay");
                return c.ok(new JsonObject());
            }
        }
        return c.fail(1, "订单不存在");
    }

    /** Checks the code; the bank then declines the debit: no card payment succeeds here. */
    private Call.Reply confirmCardPay(Call c) {
        JsonObject user = c.requireUser();
        c.check(!c.store.mine("cardPays", user).isEmpty(), 1, "请先获取验证码");
        JsonObject pay = c.store.mine("cardPays", user).get(0);
        JsonObject out = new JsonObject();
        if (!c.store.useSmsCode(pay.get("phone").getAsString(), "cardpay", c.param("validatecode"))) {
            out.addProperty("status", "TO_VALIDATE");
            out.addProperty("errormsg", "验证码错误");
        } else {
            c.store.table("cardPays").remove(pay);
            out.addProperty("status", "FAIL");
            out.addProperty("errormsg", "银行卡扣款未成功，请稍后再试");
        }
        return c.ok(out);
    }
}
