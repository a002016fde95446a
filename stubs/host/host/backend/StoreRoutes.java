package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * The stores tab: the store list (nearest first from the sent location, narrowed by service,
 * city, area and shop name, in pages), the service kinds, the store services on sale and a
 * city's lowest coupon price; store-service orders (type JRIN, in "orders") with the VIP
 * discount and a coupon from "storeCoupons"; and reviews, the seed's and those posted (kept in
 * "storeComments", their photos in "storePhotos"). Payment of the orders is the pay routes' and
 * never succeeds.
 */
final class StoreRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        b.route("/v1/sdcar/shopQueryList", this::stores);
        b.route("/v1/sdcar/shopService", c -> c.ok(c.seed("storeServices")));
        b.route("/v1/sdcar/xcCouponPrice", this::couponPrice);
        b.route("/v1/sdcar/queryCouponList", c -> c.ok(c.seed("storeGoods")));
        b.route("/v1/sdcar/queryOrder", this::paidOrder);
        b.route("/v1/evaluate/evaList", this::comments);
        b.route("/v1/evaluate/queryView", c -> c.ok(c.seed("commentForm")));
        b.route("/v1/evaluate/subEva", this::addComment);
        b.route("index.php/api/acquisition/appupimg", this::upload);
        b.route("storephoto/*", this::photo);
        // These two paths serve other areas too: what isn't a store service goes on to them.
        b.route("/v1/order/createOrder", c -> c.param("type").equals("JRIN"), this::createOrder,
                c -> c.fail(1, "不支持的订单类型"));
        b.route("/v1/assets/choiceCoupon", c -> goods(c, c.param("goodsCode")) != null, this::coupons, this::coupons);
    }

    /** The seed stores that match the filters sent, nearest first when a location is sent, one page. */
    private Call.Reply stores(Call c) {
        double lat = c.doubleParam("latitude", Double.NaN);
        double lng = c.doubleParam("longitude", Double.NaN);
        boolean located = !Double.isNaN(lat) && !Double.isNaN(lng);
        String service = c.param("serviceId");
        String city = c.param("cityName").replaceAll("市$", "");
        String name = c.param("shopName");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : StartRoutes.withUrls(c, c.seed("stores"), "logoImgPath")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray services = s.getAsJsonArray("services");
            if ((!service.isEmpty() && !services.contains(new JsonPrimitive(service)))
                    || (!city.isEmpty() && !s.get("cityName").getAsString().equals(city))
                    || !matches(c, s, "cityNumber") || !matches(c, s, "areaNumber")
                    || (!name.isEmpty() && !s.get("shopName").getAsString().contains(name)
                    && !s.get("address").getAsString().contains(name))) {
                continue;
            }
            s.addProperty("distance", located ? StartRoutes.distance(s, lat, lng) : "");
            s.addProperty("activityName", s.remove("services").toString());
            list.add(s);
        }
        if (located) {
            list.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
        }
        return c.ok(page(c, list));
    }

    private static boolean matches(Call c, JsonObject s, String key) {
        return c.param(key).isEmpty() || c.param(key).equals(s.get(key).getAsString());
    }

    /** The page pageNo (from 1) of pageSize entries; past the end, an empty page. */
    private static <T> List<T> page(Call c, List<T> all) {
        int size = Math.max(1, c.intParam("pageSize", 20));
        int from = Math.min(all.size(), (Math.max(1, c.intParam("pageNo", 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The lowest price a store-service coupon sells at in the city; "" where none is sold. */
    private Call.Reply couponPrice(Call c) {
        String city = c.param("cityName").replaceAll("市$", "");
        JsonObject prices = c.seed("storeCouponPrices").getAsJsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("price", prices.has(city) ? prices.get(city).getAsString() : "");
        return c.ok(out);
    }

    /** The store service on sale under a code, or null. */
    private static JsonObject goods(Call c, String code) {
        for (JsonElement group : c.seed("storeGoods").getAsJsonArray()) {
            for (JsonElement g : group.getAsJsonObject().getAsJsonArray("list")) {
                if (g.getAsJsonObject().get("code").getAsString().equals(code)) {
                    return g.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static BigDecimal money(JsonObject o, String key) {
        return new BigDecimal(o.get(key).getAsString());
    }

    /** Why a coupon can't be used on an amount (none: any amount), or null when it can. */
    static String unusable(JsonObject coupon, BigDecimal amount) {
        if (coupon.get("term_of_validity").getAsString().compareTo(Store.today()) < 0) {
            return "已过期";
        }
        if (amount != null && amount.compareTo(money(coupon, "minimum_amount")) < 0) {
            return "订单金额未满" + coupon.get("minimum_amount").getAsString() + "元";
        }
        return null;
    }

    /** The user's unpaid order of the type with this number, or null. */
    static JsonObject unpaid(Call c, JsonObject user, String type, String no) {
        for (JsonObject o : c.store.mine("orders", user)) {
            if (!no.isEmpty() && o.get("orderNo").getAsString().equals(no) && o.get("type").getAsString().equals(type)
                    && o.get("status").getAsInt() == 0) {
                return o;
            }
        }
        return null;
    }

    /** The coupons for a store service, each usable or not on the order's (else the service's) amount. */
    private Call.Reply coupons(Call c) {
        JsonObject user = c.requireUser();
        JsonObject order = unpaid(c, user, "JRIN", c.param("orderNo"));
        BigDecimal amount = order != null ? money(order, "listPrice") : money(goods(c, c.param("goodsCode")), "x_price");
        return couponList(c, "storeCoupons", amount);
    }

    /** A seed coupon under the key (with that id, or any for null) that applies to the goods code, or null. */
    static JsonObject coupon(Call c, String key, String id, String goodsCode) {
        for (JsonElement e : c.seed(key).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if ((id == null || o.get("id").getAsString().equals(id)) && o.getAsJsonArray("goodsCodes").contains(new JsonPrimitive(goodsCode))) {
                return o;
            }
        }
        return null;
    }

    /** The seed coupons under the key that apply to the goods code, each usable or not on the amount. */
    static Call.Reply couponList(Call c, String key, BigDecimal amount) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.seed(key).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (o.remove("goodsCodes").getAsJsonArray().contains(new JsonPrimitive(c.param("goodsCode")))) {
                String reason = unusable(o, amount);
                o.addProperty("isCanUse", reason == null ? 1 : 0);
                o.addProperty("reason", reason == null ? "" : reason);
                list.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return c.ok(out);
    }

    /**
     * Makes (or, given its number, reprices) the user's order of a store service: the sale price
     * times the number, less the member discount for a VIP and the chosen coupon.
     */
    private Call.Reply createOrder(Call c) {
        JsonObject user = c.requireUser();
        JsonObject g = goods(c, c.param("goodsCode"));
        c.check(g != null, 1, "商品不存在");
        int number = c.intParam("number", 0);
        c.check(number > 0, 1, "购买数量有误");
        BigDecimal count = new BigDecimal(number);
        BigDecimal listPrice = money(g, "x_price").multiply(count);
        boolean vip = VipRoutes.isVip(user);
        BigDecimal vipOff = vip ? money(g, "vipDiscount").multiply(count) : BigDecimal.ZERO;
        BigDecimal couponOff = BigDecimal.ZERO;
        if (!c.param("couponId").isEmpty()) {
            JsonObject coupon = coupon(c, "storeCoupons", c.param("couponId"), g.get("code").getAsString());
            c.check(coupon != null && unusable(coupon, listPrice) == null, 1, "该优惠券不可用");
            couponOff = money(coupon, "am_dis");
        }
        BigDecimal price = listPrice.subtract(vipOff).subtract(couponOff).max(new BigDecimal("0.01"));
        JsonObject order = unpaid(c, user, "JRIN", c.param("orderNo"));
        if (order == null) {
            String no = PayRoutes.orderNo(c, "JRIN");
            order = new JsonObject();
            order.addProperty("orderNo", no);
            order.addProperty("orderId", no);
            order.addProperty("type", "JRIN");
            order.addProperty("status", 0);
            order.addProperty("createtime", Store.now());
            order.addProperty("pay_channel", "");
            order.addProperty("viewed", false);
            c.store.insert("orders", user, order);
        }
        order.addProperty("title", g.get("title").getAsString());
        order.addProperty("name", g.get("title").getAsString() + " ×" + number);
        order.addProperty("goodsCode", g.get("code").getAsString());
        order.addProperty("number", number);
        order.addProperty("proName", c.param("proName"));
        order.addProperty("cityName", c.param("cityName"));
        order.addProperty("listPrice", listPrice.toPlainString());
        order.addProperty("price", price.toPlainString());
        order.addProperty("couponId", c.param("couponId"));
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", order.get("orderNo").getAsString());
        out.addProperty("title", g.get("title").getAsString());
        out.addProperty("info", g.get("info").getAsString());
        out.addProperty("payChannel", "ALIPAY,WECHAT");
        out.addProperty("yPrice", money(g, "y_price").multiply(count).toPlainString());
        out.addProperty("hyPrice", vipOff.toPlainString());
        out.addProperty("yhPrice", vipOff.add(couponOff).toPlainString());
        out.addProperty("price", price.toPlainString());
        return c.ok(out);
    }

    /** The coupon a paid store-service order gave; an unpaid one has none yet. */
    private Call.Reply paidOrder(Call c) {
        JsonObject user = c.requireUser();
        for (JsonObject o : c.store.mine("orders", user)) {
            if (o.get("orderId").getAsString().equals(c.param("orderId")) && o.get("type").getAsString().equals("JRIN")) {
                c.check(o.get("status").getAsInt() == 1, 1, "订单未支付");
                return c.ok(o);
            }
        }
        return c.fail(1, "订单不存在");
    }

    /** A store's reviews, newest first, of one kind (0 all, 1 good, 2 middling, 3 bad), one page, with the counts. */
    private Call.Reply comments(Call c) {
        String shop = c.param("shopCode");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : c.seed("storeComments").getAsJsonArray()) {
            all.add(e.getAsJsonObject());
        }
        for (JsonObject o : c.store.table("storeComments")) {
            all.add(o.deepCopy());
        }
        all.removeIf(o -> !o.get("shopCode").getAsString().equals(shop));
        all.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
        int[] counts = new int[4];
        List<JsonObject> kind = new ArrayList<>();
        for (JsonObject o : all) {
            int k = kind(o.get("score").getAsInt());
            counts[k]++;
            if (c.intParam("type", 0) == 0 || c.intParam("type", 0) == k) {
                o.addProperty("headImg", c.url(o.get("headImg").getAsString()));
                JsonArray pics = new JsonArray();
                for (JsonElement p : o.getAsJsonArray("pic")) {
                    pics.add(c.url(p.getAsString()));
                }
                o.add("pic", pics);
                kind.add(o);
            }
        }
        JsonObject tabs = new JsonObject();
        tabs.addProperty("good", counts[1]);
        tabs.addProperty("sec", counts[2]);
        tabs.addProperty("low", counts[3]);
        JsonObject out = new JsonObject();
        out.add("list", Backend.GSON.toJsonTree(page(c, kind)));
        out.add("tabNumber", tabs);
        return c.ok(out);
    }

    /** 4-5 stars good (1), 3 middling (2), 1-2 bad (3). */
    private static int kind(int score) {
        return score >= 4 ? 1 : score == 3 ? 2 : 3;
    }

    /**
     * Keeps a review: the three scores (1-5 each, the review's score their rounded mean), text and
     * photo URLs; the wallet's coupon it reviews (couponNum) is marked reviewed.
     */
    private Call.Reply addComment(Call c) {
        JsonObject user = c.requireUser();
        c.check(Store.first(c.seed("stores").getAsJsonArray(), "shopCode", c.param("shopCode")) != null, 1, "门店不存在");
        c.check(!c.param("content").isEmpty(), 1, "请填写评价内容");
        int sum = 0;
        for (String item : new String[]{"DKFNDK", "SKFKDF", "PEORET"}) {
            int score = c.intParam(item, 0);
            c.check(score >= 1 && score <= 5, 1, "请为每一项打分");
            sum += score;
        }
        JsonObject r = new JsonObject();
        r.addProperty("shopCode", c.param("shopCode"));
        r.addProperty("couponNum", c.param("couponNum"));
        r.addProperty("nickName", user.get("nickname").getAsString());
        r.addProperty("headImg", user.has("headimg") ? user.get("headimg").getAsString() : "");
        r.addProperty("score", String.valueOf(Math.round(sum / 3f)));
        r.addProperty("content", c.param("content"));
        JsonArray pics = new JsonArray();
        for (String p : c.param("pic").split(",")) {
            if (!p.isEmpty()) {
                pics.add(p);
            }
        }
        r.add("pic", pics);
        r.addProperty("createTime", Store.now());
        c.store.insert("storeComments", user, r);
        JsonObject coupon = Store.first(c.store.mine("coupons", user), "coupon_num", c.param("couponNum"));
        if (coupon != null) {
            coupon.addProperty("isEva", 1);
        }
        return c.ok(new JsonArray());
    }

    /** Keeps an uploaded review photo (part "file") and answers its URL on this server. */
    private Call.Reply upload(Call c) {
        Call.Upload file = c.file("file");
        c.check(file != null && file.bytes.length > 0, 500001, "请选择图片");
        JsonObject photo = new JsonObject();
        photo.addProperty("name", file.filename);
        photo.addProperty("data", Base64.getEncoder().encodeToString(file.bytes));
        c.store.insert("storePhotos", c.user(), photo);
        JsonObject out = new JsonObject();
        out.addProperty("url", c.url("storephoto/" + photo.get("id").getAsString()));
        return c.ok(out);
    }

    private Call.Reply photo(Call c) {
        String id = c.path.substring(c.path.lastIndexOf('/') + 1);
        for (JsonObject p : c.store.table("storePhotos")) {
            if (p.get("id").getAsString().equals(id)) {
                byte[] bytes = Base64.getDecoder().decode(p.get("data").getAsString());
                boolean png = bytes.length > 1 && bytes[0] == (byte) 0x89 && bytes[1] == 'P';
                return c.bytes(png ? "image/png" : "image/jpeg", bytes);
            }
        }
        return c.notFound();
    }
}
