package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Goods and orders: the flash-sale goods (seed "goods", the first one is the running sale) with
 * its daily sale and reserve windows (a reservation is for the next sale), snap-ups within the
 * stock, the danmaku comments, the user's delivery addresses ("goodsAddresses") and goods orders
 * ("orders", type JRZY) with their counts for the My tab. An order changes state only through cancel and confirm
 * receipt, and closes when left unpaid for 15 minutes; no payment is ever reported as paid.
 */
final class GoodsRoutes implements Backend.Routes {

    static final String SELLING = "0";
    static final String RESERVING = "1";
    static final String UPCOMING = "2";
    static final long PAY_MILLIS = 15 * 60 * 1000;

    @Override
    public void register(Backend b) {
        b.route("/v1/goods/requestView", this::detail);
        b.route("index.php/api/purchase/msectime", this::countdown);
        b.route("index.php/api/goods/appointment", this::reserve);
        b.route("index.php/api/goods/appointmentstate", this::qualification);
        b.route("index.php/api/purchase/snapUp", this::snapUp);
        b.route("index.php/carok/v3/barrage/barragelist", this::comments);
        b.route("index.php/carok/v3/barrage/addbarrage", this::addComment);
        b.route("index.php/carok/v3/share/share", c -> c.param("channel").equals("GOODS"), this::share,
                c -> c.fail(1, "暂不支持该分享"));
        b.route("index.php/api/orders/calculate", this::price);
        b.route("/v1/sdcar/queryProvincial", this::regions);
        b.route("/v1/user/addressList", c -> c.ok(c.store.mine("goodsAddresses", c.requireUser())));
        b.route("/v1/user/addressAdd", this::addAddress);
        b.route("/v1/user/addressModify", this::modifyAddress);
        b.route("/v1/order/createOrder", c -> c.param("type").equals("JRMT"), this::createOrder,
                c -> c.fail(1, "不支持的订单类型"));
        b.route("/v1/order/requestList", this::orders);
        b.route("index.php/api/orders/requestView", this::orderDetail);
        b.route("index.php/api/orders/userCancel", this::cancel);
        b.route("index.php/api/orders/changeAddress", this::changeAddress);
        b.route("index.php/api/orders/transformation", this::toPayment);
        b.route("index.php/api/orders/confirmReceipt", this::confirmReceipt);
        b.route("index.php/api/orders/notViewedNumber", this::counts);
    }

    private static JsonObject goods(Call c, String sku) {
        JsonObject g = Store.first(c.seed("goods").getAsJsonArray(), "sku", sku);
        c.check(g != null, 1, "商品不存在");
        return g;
    }

    /** The running flash sale. */
    private static JsonObject sale(Call c) {
        return c.seed("goods").getAsJsonArray().get(0).getAsJsonObject();
    }

    private static boolean within(String time, String from, String to) {
        return from.compareTo(time) <= 0 && time.compareTo(to) < 0;
    }

    /** The sale's phase now, from its daily windows (times "HH:mm:ss"): selling, reserving or upcoming. */
    static String phase(JsonObject g) {
        String time = Store.now().substring(11);
        if (within(time, g.get("starttime").getAsString(), g.get("endtime").getAsString())) {
            return SELLING;
        }
        if (within(time, g.get("appointmentstart").getAsString(), g.get("appointmentend").getAsString())) {
            return RESERVING;
        }
        return UPCOMING;
    }

    /** The day of the sale that has not ended yet: today's, or once it ended, tomorrow's. */
    static String saleDay(JsonObject g) {
        boolean ended = Store.now().substring(11).compareTo(g.get("endtime").getAsString()) >= 0;
        return ended ? LocalDate.now().plusDays(1).toString() : Store.today();
    }

    /** The user's reservation of a goods for a sale day, or null. */
    private static JsonObject reservation(Call c, JsonObject user, String sku, String day) {
        for (JsonObject r : c.store.mine("reservations", user)) {
            if (r.get("sku").getAsString().equals(sku) && r.get("day").getAsString().equals(day)) {
                return r;
            }
        }
        return null;
    }

    private Call.Reply detail(Call c) {
        JsonObject g = goods(c, c.param("goodsCode"));
        int reserved = 0;
        for (JsonObject r : c.store.table("reservations")) {
            reserved += r.get("sku").getAsString().equals(g.get("sku").getAsString()) ? 1 : 0;
        }
        g.addProperty("goods_hot", g.get("goods_hot").getAsInt() + reserved);
        g.addProperty("createtime", Store.today() + " 00:00:00");
        g.remove("comments");
        return c.ok(g);
    }

    /** The phase and when it ends (for "upcoming": when the next sale starts), with the server's clock. */
    private Call.Reply countdown(Call c) {
        JsonObject g = sale(c);
        String phase = phase(g);
        String end;
        if (phase.equals(SELLING)) {
            end = Store.today() + " " + g.get("endtime").getAsString();
        } else if (phase.equals(RESERVING)) {
            end = Store.today() + " " + g.get("appointmentend").getAsString();
        } else {
            String start = g.get("starttime").getAsString();
            boolean later = Store.now().substring(11).compareTo(start) < 0;
            end = (later ? Store.today() : LocalDate.now().plusDays(1).toString()) + " " + start;
        }
        JsonObject out = new JsonObject();
        out.addProperty("state", phase);
        out.addProperty("endtime", end);
        out.addProperty("msection", System.currentTimeMillis());
        out.addProperty("skip", g.get("skip").getAsString());
        return c.ok(out);
    }

    private Call.Reply reserve(Call c) {
        JsonObject user = c.requireUser();
        JsonObject g = goods(c, c.param("sku"));
        c.check(phase(g).equals(RESERVING), 1, "当前不在预约时间内");
        JsonObject r = reservation(c, user, c.param("sku"), saleDay(g));
        if (r == null) {
            r = new JsonObject();
            r.addProperty("sku", c.param("sku"));
            r.addProperty("day", saleDay(g));
            c.store.insert("reservations", user, r);
        }
        return c.ok(r);
    }

    /** state 1 when the user reserved the goods for the sale that has not ended yet, else 0. */
    private Call.Reply qualification(Call c) {
        JsonObject user = c.requireUser();
        JsonObject g = goods(c, c.param("sku"));
        JsonObject out = new JsonObject();
        out.addProperty("state", reservation(c, user, c.param("sku"), saleDay(g)) == null ? 0 : 1);
        return c.ok(out);
    }

    /** The user's snap-up of today that no order has used yet, or null. */
    private static JsonObject pending(Call c, JsonObject user) {
        for (JsonObject s : c.store.mine("snapUps", user)) {
            if (s.get("day").getAsString().equals(Store.today()) && !s.get("ordered").getAsBoolean()) {
                return s;
            }
        }
        return null;
    }

    /**
     * A snap-up for one who reserved, while the sale runs and stock lasts (200003 when out); one
     * unused at a time.
     */
    private Call.Reply snapUp(Call c) {
        JsonObject user = c.requireUser();
        JsonObject g = sale(c);
        String sku = g.get("sku").getAsString();
        c.check(phase(g).equals(SELLING), 1, "当前不在抢购时间内");
        c.check(reservation(c, user, sku, Store.today()) != null, 1, "您未预约，没有抢购资格");
        JsonObject snap = pending(c, user);
        if (snap != null) {
            return c.ok(snap);
        }
        int sold = 0;
        for (JsonObject s : c.store.table("snapUps")) {
            sold += s.get("sku").getAsString().equals(sku) && s.get("day").getAsString().equals(Store.today()) ? 1 : 0;
        }
        c.check(sold < g.get("stock").getAsInt(), 200003, "库存不足");
        snap = new JsonObject();
        snap.addProperty("sku", sku);
        snap.addProperty("day", Store.today());
        snap.addProperty("ordered", false);
        return c.ok(c.store.insert("snapUps", user, snap));
    }

    /** Comments of a goods, the seed's and the users', whose show time of day is not yet past. */
    private Call.Reply comments(Call c) {
        JsonObject g = goods(c, c.param("sku"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("comments")) {
            out.add(e.getAsJsonObject());
        }
        for (JsonObject r : c.store.table("barrages")) {
            if (r.get("sku").getAsString().equals(c.param("sku"))) {
                out.add(r);
            }
        }
        out.removeIf(r -> r.get("showtime").getAsString().compareTo(c.param("time")) < 0);
        out.sort(Comparator.comparing(r -> r.get("showtime").getAsString()));
        return c.ok(out);
    }

    private Call.Reply addComment(Call c) {
        JsonObject user = c.requireUser();
        goods(c, c.param("sku"));
        c.check(!c.param("content").isEmpty(), 1, "请输入弹幕内容");
        JsonObject r = new JsonObject();
        r.addProperty("sku", c.param("sku"));
        r.addProperty("content", c.param("content"));
        r.addProperty("showtime", Store.now().substring(11));
        c.store.insert("barrages", user, r);
        JsonObject out = new JsonObject();
        out.addProperty("content", c.param("content"));
        out.addProperty("showtime", r.get("showtime").getAsString());
        return c.ok(out);
    }

    /** What sharing a goods (sku in "info") sends to WeChat: title, text, link and picture. */
    private Call.Reply share(Call c) {
        JsonObject g = goods(c, c.param("info"));
        JsonObject out = new JsonObject();
        out.addProperty("title", g.get("title").getAsString());
        out.addProperty("descriptionstr", g.get("label").getAsString() + " ¥" + g.get("x_price").getAsString());
        out.addProperty("shareurl", c.url("share.html?sku=" + g.get("sku").getAsString()));
        out.addProperty("image", c.url(g.get("pic").getAsString()));
        return c.ok(out);
    }

    private static int quantity(Call c) {
        int number = c.intParam("number", 0);
        c.check(number >= 1 && number <= 2, 1, "每人限购1-2件");
        return number;
    }

    private static BigDecimal total(JsonObject g, int number) {
        return new BigDecimal(g.get("x_price").getAsString()).multiply(BigDecimal.valueOf(number))
                .add(new BigDecimal(g.get("freight").getAsString()));
    }

    private Call.Reply price(Call c) {
        JsonObject g = goods(c, c.param("sku"));
        g.addProperty("price", total(g, quantity(c)));
        g.remove("comments");
        return c.ok(g);
    }

    /** type 0: the provinces; 1: the cities of the province named; 2: the areas of the city named. */
    private Call.Reply regions(Call c) {
        int type = c.intParam("type", 0);
        JsonArray level = c.seed("regions").getAsJsonArray();
        JsonArray cities = new JsonArray();
        for (JsonElement p : level) {
            cities.addAll(p.getAsJsonObject().getAsJsonArray("cities"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : type == 2 ? cities : level) {
            JsonObject o = e.getAsJsonObject();
            if (type == 0) {
                list.add(o);
            } else if (o.get("name").getAsString().equals(c.param("name"))) {
                list.addAll(o.getAsJsonArray(type == 1 ? "cities" : "areas"));
            }
        }
        for (JsonElement e : list) {
            e.getAsJsonObject().remove("cities");
            e.getAsJsonObject().remove("areas");
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return c.ok(out);
    }

    private static JsonObject address(Call c, JsonObject user, String id) {
        for (JsonObject a : c.store.mine("goodsAddresses", user)) {
            if (a.get("id").getAsString().equals(id) && a.get("del").getAsInt() == 0) {
                return a;
            }
        }
        c.check(false, 1, "收货地址不存在");
        return null;
    }

    /** Fills an address from the request; a default one makes the user's others not default. */
    private static void fill(Call c, JsonObject user, JsonObject a) {
        c.check(!c.param("name").isEmpty(), 1, "请输入收货人姓名");
        c.check(UserRoutes.isPhone(c.param("tel")), 1, "请输入正确的手机号");
        c.check(!c.param("province").isEmpty(), 1, "请选择省市区");
        c.check(!c.param("detailed").isEmpty(), 1, "请输入详细地址");
        for (String k : new String[]{"name", "tel", "province", "city", "area", "detailed"}) {
            a.addProperty(k, c.param(k));
        }
        int isDefault = c.intParam("default", 0);
        if (isDefault == 1) {
            for (JsonObject other : c.store.mine("goodsAddresses", user)) {
                other.addProperty("default", 0);
            }
        }
        a.addProperty("default", isDefault);
    }

    private Call.Reply addAddress(Call c) {
        JsonObject user = c.requireUser();
        JsonObject a = new JsonObject();
        fill(c, user, a);
        a.addProperty("del", 0);
        return c.ok(c.store.insert("goodsAddresses", user, a));
    }

    /** Edits an address, or with del=1 deletes it (it stays for the orders that name it). */
    private Call.Reply modifyAddress(Call c) {
        JsonObject user = c.requireUser();
        JsonObject a = address(c, user, c.param("aid"));
        if (c.intParam("del", 0) == 1) {
            a.addProperty("del", 1);
            a.addProperty("default", 0);
        } else {
            fill(c, user, a);
        }
        return c.ok(a);
    }

    private static void shipTo(JsonObject order, JsonObject a) {
        order.addProperty("address_id", a.get("id").getAsString());
        order.addProperty("address_location", a.get("province").getAsString() + a.get("city").getAsString()
                + a.get("area").getAsString());
        order.addProperty("address_detailed", a.get("detailed").getAsString());
        order.addProperty("address_name", a.get("name").getAsString());
        order.addProperty("address_phone", a.get("tel").getAsString());
    }

    /** A flash-sale order (type JRMT) for the goods the user snapped up today; it starts unpaid. */
    private Call.Reply createOrder(Call c) {
        JsonObject user = c.requireUser();
        JsonObject snap = pending(c, user);
        c.check(snap != null, 1, "请先抢购");
        int number = quantity(c);
        JsonObject a = address(c, user, c.param("addressId"));
        JsonObject g = goods(c, snap.get("sku").getAsString());
        String no = PayRoutes.orderNo(c, "JRZY");
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", no);
        order.addProperty("orderId", no);
        order.addProperty("type", "JRZY");
        order.addProperty("sku", g.get("sku").getAsString());
        order.addProperty("title", g.get("title").getAsString());
        order.addProperty("name", g.get("name").getAsString() + " ×" + number);
        order.addProperty("img", g.get("pic").getAsString());
        order.addProperty("number", number);
        order.addProperty("goods_price", g.get("x_price").getAsString());
        order.addProperty("postage", g.get("freight").getAsString());
        order.addProperty("price", total(g, number).toPlainString());
        order.addProperty("weight", g.get("weight").getAsString());
        order.addProperty("coupon", "");
        order.addProperty("status", 0);
        order.addProperty("needConfirm", 0);
        order.addProperty("createtime", Store.now());
        order.addProperty("pay_channel", "");
        order.addProperty("pay_time", "");
        order.addProperty("viewed", false);
        shipTo(order, a);
        c.store.insert("orders", user, order);
        snap.addProperty("ordered", true);
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", no);
        out.addProperty("title", g.get("title").getAsString());
        out.addProperty("info", order.get("name").getAsString());
        out.addProperty("price", order.get("price").getAsString());
        out.addProperty("payChannel", "ALIPAY,WECHAT");
        out.addProperty("isMandatory", 0);
        return c.ok(out);
    }

    /** Closes an order left unpaid for 15 minutes (status 8). */
    static JsonObject expire(JsonObject order) throws Exception {
        long made = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.get("createtime").getAsString()).getTime();
        if (order.get("status").getAsInt() == 0 && System.currentTimeMillis() >= made + PAY_MILLIS) {
            order.addProperty("status", 8);
        }
        return order;
    }

    private static List<JsonObject> goodsOrders(Call c, JsonObject user) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c.store.mine("orders", user)) {
            if (o.get("type").getAsString().equals("JRZY")) {
                out.add(expire(o));
            }
        }
        return out;
    }

    /** The goods order the request names (order_id). */
    private static JsonObject order(Call c) throws Exception {
        for (JsonObject o : c.store.table("orders")) {
            if (o.get("type").getAsString().equals("JRZY") && o.get("orderId").getAsString().equals(c.param("order_id"))) {
                return expire(o);
            }
        }
        c.check(false, 1, "订单不存在");
        return null;
    }

    /** The group an order status shows under: unpaid, notReceived, complete or afterSales. */
    static String group(int status) {
        if (status == 0) {
            return "unpaid";
        }
        if (status == 1 || status == 2) {
            return "notReceived";
        }
        return status == 3 || status == 7 || status == 8 ? "complete" : "afterSales";
    }

    private static final String[] GROUPS = {"unpaid", "notReceived", "complete", "afterSales"};

    /** The user's goods orders by group; listing them marks them viewed. */
    private Call.Reply orders(Call c) throws Exception {
        JsonObject out = new JsonObject();
        for (String k : GROUPS) {
            out.add(k, new JsonArray());
        }
        for (JsonObject o : goodsOrders(c, c.requireUser())) {
            out.getAsJsonArray(group(o.get("status").getAsInt())).add(o);
            o.addProperty("viewed", true);
        }
        return c.ok(out);
    }

    /** The not yet viewed orders of each group (the My tab's badges). */
    private Call.Reply counts(Call c) throws Exception {
        JsonObject out = new JsonObject();
        for (String k : GROUPS) {
            out.addProperty(k, 0);
        }
        for (JsonObject o : goodsOrders(c, c.requireUser())) {
            String k = group(o.get("status").getAsInt());
            out.addProperty(k, out.get(k).getAsInt() + (o.get("viewed").getAsBoolean() ? 0 : 1));
        }
        return c.ok(out);
    }

    private Call.Reply orderDetail(Call c) throws Exception {
        JsonObject user = c.requireUser();
        JsonObject o = order(c);
        c.check(o.get("uid").getAsString().equals(user.get("userid").getAsString()), 1, "订单不存在");
        return c.ok(o);
    }

    private Call.Reply cancel(Call c) throws Exception {
        JsonObject o = order(c);
        c.check(o.get("status").getAsInt() == 0, 1, "订单状态已变更，不能取消");
        o.addProperty("status", 7);
        return c.ok(null);
    }

    private Call.Reply changeAddress(Call c) throws Exception {
        JsonObject o = order(c);
        c.check(o.get("status").getAsInt() <= 1, 1, "订单已发货，不能修改地址");
        shipTo(o, address(c, c.store.userById(o.get("uid").getAsString()), c.param("address_id")));
        return c.ok(null);
    }

    /** Readies an unpaid order for payment by the chosen channel; the payment itself stays unpaid. */
    private Call.Reply toPayment(Call c) throws Exception {
        JsonObject o = order(c);
        c.check(o.get("status").getAsInt() != 8, 1, "订单已超时");
        c.check(o.get("status").getAsInt() == 0, 1, "订单状态已变更");
        String channel = c.param("pay_channel");
        c.check(channel.equals("ALIPAY") || channel.equals("WECHAT"), 1, "不支持的支付方式");
        o.addProperty("pay_channel", channel);
        JsonObject out = new JsonObject();
        out.addProperty("order_id", o.get("orderId").getAsString());
        return c.ok(out);
    }

    private Call.Reply confirmReceipt(Call c) throws Exception {
        JsonObject o = order(c);
        c.check(o.get("status").getAsInt() == 2, 1, "该订单暂未发货，暂不可确认收货！");
        o.addProperty("status", 3);
        o.addProperty("needConfirm", 0);
        return c.ok(null);
    }
}
