package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The VIP tab: membership rights and savings, the offer before opening, member avatars, VIP
 * orders (never paid here), the rescue booking with a service coupon (service codes, the service
 * bound to a coupon, the order, kept per user), the cities picker, and coupons bought with the
 * user's points.
 */
final class VipRoutes implements Backend.Routes {

    /** The status the points exchange answers when the user's points don't cover the coupon. */
    static final int NOT_ENOUGH_POINTS = 200004;

    @Override
    public void register(Backend b) {
        b.route("/v1/vip/membershipInterests", this::interests);
        b.route("/v1/vip/rights", c -> c.ok(rights(c)));
        b.route("/v1/vip/portrait", this::avatars);
        b.route("index.php/api/carokvip/advanceOrder", this::vipOrder);
        b.route("/v1/sdcar/queryPackageCouponCode", c -> c.ok(services(c)));
        b.route("v1/sdcar/updateServiceCode", this::bindService);
        b.route("/v1/sdcar/create", this::rescueOrder);
        b.route("/v1/currency/queryCity", this::cities);
        b.route("/v1/assets/exchange", this::exchange);
    }

    /**
     * The rights tiles, grouped rights and rules, with the savings: for a member what its rescue
     * orders and exchanged coupons came to, else what a year of the rights is worth.
     */
    private Call.Reply interests(Call c) {
        JsonObject user = c.requireUser();
        JsonObject out = c.seed("vipInterests").getAsJsonObject();
        double worth = 0;
        for (JsonElement e : StartRoutes.withUrls(c, out.get("list"), "icon1", "url")) {
            worth += e.getAsJsonObject().remove("value").getAsDouble();
        }
        for (JsonElement e : out.getAsJsonArray("rights")) {
            StartRoutes.withUrls(c, e.getAsJsonObject().get("list"), "url");
            e.getAsJsonObject().addProperty("pic", c.url(e.getAsJsonObject().get("pic").getAsString()));
        }
        JsonObject save = new JsonObject();
        if (isVip(user)) {
            double saved = 0;
            for (JsonObject order : c.store.mine("rescueOrders", user)) {
                saved += order.get("price").getAsDouble();
            }
            for (JsonObject coupon : c.store.mine("coupons", user)) {
                saved += Store.str(coupon, "source").equals("exchange") ? coupon.get("am_dis").getAsDouble() : 0;
            }
            save.addProperty("info", "会员已为您节省(元)");
            save.addProperty("money", money(saved));
        } else {
            save.addProperty("info", "开通会员每年预计可省(元)");
            save.addProperty("money", money(worth));
        }
        out.add("save", save);
        return c.ok(out);
    }

    static boolean isVip(JsonObject user) {
        String until = user.has("vip_until") ? user.get("vip_until").getAsString() : "";
        return until.compareTo(Store.today()) >= 0;
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    private static JsonObject rights(Call c) {
        JsonObject offer = c.seed("vipOffer").getAsJsonObject();
        for (JsonElement group : offer.getAsJsonArray("rights")) {
            StartRoutes.withUrls(c, group.getAsJsonObject().get("list"), "pic");
        }
        return offer;
    }

    private Call.Reply avatars(Call c) {
        JsonArray urls = new JsonArray();
        for (JsonElement e : c.seed("vipAvatars").getAsJsonArray()) {
            urls.add(c.url(e.getAsString()));
        }
        JsonObject out = new JsonObject();
        out.add("list", urls);
        return c.ok(out);
    }

    /** A VIP order at the offer's price; it stays unpaid, so it never makes the user a member. */
    private Call.Reply vipOrder(Call c) {
        JsonObject user = c.requireUser();
        String price = rights(c).getAsJsonObject("activity").get("presentPrice").getAsString();
        c.check(price.equals(c.param("price")), 1, "价格有误");
        c.check(c.param("paytype").equals("ALIPAY") || c.param("paytype").equals("WECHAT"), 1, "请选择支付方式");
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "VIP" + System.currentTimeMillis() + c.store.token(4));
        order.addProperty("price", price);
        order.addProperty("paytype", c.param("paytype"));
        order.addProperty("state", "unpaid");
        order.addProperty("create_time", Store.now());
        c.store.insert("vipOrders", user, order);
        JsonObject out = new JsonObject();
        out.addProperty("order_id", order.get("order_id").getAsString());
        return c.ok(out);
    }

    private static JsonObject services(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.seed("rescueServices").getAsJsonArray()) {
            e.getAsJsonObject().remove("price");
            out.add(e);
        }
        JsonObject list = new JsonObject();
        list.add("list", out);
        return list;
    }

    private static JsonObject service(Call c, String code) {
        return Store.first(c.seed("rescueServices").getAsJsonArray(), "code", code);
    }

    private static JsonObject usedBy(Call c, String coupon) {
        return Store.first(c.store.table("rescueOrders"), "stringCode", coupon);
    }

    /** The owner of a coupon in the wallets ("coupons", by coupon_num), else the calling user, else null. */
    private static JsonObject owner(Call c, String coupon) {
        for (JsonObject r : c.store.table("coupons")) {
            if (r.has("coupon_num") && r.get("coupon_num").getAsString().equals(coupon) && r.has("uid")) {
                return c.store.userById(r.get("uid").getAsString());
            }
        }
        return c.user();
    }

    private static JsonObject binding(Call c, String coupon) {
        return Store.first(c.store.table("rescueServiceCodes"), "stringCode", coupon);
    }

    /** Binds the chosen rescue service to an unused coupon (a later choice replaces it). */
    private Call.Reply bindService(Call c) {
        String coupon = c.param("stringCode");
        c.check(!coupon.isEmpty(), 1, "缺少服务券");
        c.check(service(c, c.param("serviceCode")) != null, 1, "请选择救援服务");
        c.check(usedBy(c, coupon) == null, 1, "该服务券已使用");
        c.store.table("rescueServiceCodes").remove(binding(c, coupon));
        JsonObject binding = new JsonObject();
        binding.addProperty("stringCode", coupon);
        binding.addProperty("serviceCode", c.param("serviceCode"));
        c.store.insert("rescueServiceCodes", owner(c, coupon), binding);
        JsonArray out = new JsonArray();
        out.add(coupon);
        out.add(c.param("serviceCode"));
        return c.ok(out);
    }

    /**
     * The rescue order for a coupon whose service was bound, kept under the coupon's owner; the
     * coupon is spent.
     */
    private Call.Reply rescueOrder(Call c) {
        String coupon = c.param("stringCode");
        JsonObject binding = binding(c, coupon);
        c.check(binding != null, 1, "请先选择救援服务");
        c.check(usedBy(c, coupon) == null, 1, "该服务券已使用");
        c.check(!c.param("startAddress").isEmpty(), 1, "请选择救援地址");
        c.check(!c.param("bespeakTime").isEmpty(), 1, "请选择预约时间");
        c.check(UserRoutes.isPhone(c.param("tel")), 1, "手机号有误");
        JsonObject order = new JsonObject();
        for (String k : new String[]{"type", "stringCode", "realName", "userName", "tel", "bespeakTime", "longitude",
                "latitude", "startAddress", "endAddress", "carNumber", "bespType", "smallServiceTypeCode"}) {
            order.addProperty(k, c.param(k));
        }
        JsonObject service = service(c, binding.get("serviceCode").getAsString());
        order.addProperty("serviceCode", service.get("code").getAsString());
        order.addProperty("serviceName", service.get("name").getAsString());
        order.addProperty("price", service.get("price").getAsString());
        order.addProperty("orderId", "RA" + System.currentTimeMillis());
        order.addProperty("create_time", Store.now());
        return c.ok(c.store.insert("rescueOrders", owner(c, coupon), order));
    }

    /** Type 1 the provinces, 2 the cities of a province code, 3 the districts of a city code. */
    private Call.Reply cities(Call c) {
        int type = c.intParam("type", 0);
        c.check(type >= 1 && type <= 3, 1, "参数错误");
        String parent = type == 1 ? "" : c.param("code");
        JsonArray out = new JsonArray();
        for (JsonElement e : c.seed("cities").getAsJsonArray()) {
            if (e.getAsJsonObject().get("parent").getAsString().equals(parent)) {
                e.getAsJsonObject().remove("parent");
                out.add(e);
            }
        }
        return c.ok(out);
    }

    /** Buys a coupon with the user's points ("integral"); too few points answer 200004. */
    private Call.Reply exchange(Call c) {
        JsonObject user = c.requireUser();
        JsonObject coupon = Store.first(c.seed("exchangeCoupons").getAsJsonArray(), "code", c.param("code"));
        c.check(coupon != null, 1, "该券不存在");
        int cost = coupon.get("exchange_integral").getAsInt();
        int points = MyRoutes.points(user);
        c.check(points >= cost, NOT_ENOUGH_POINTS, "积分不足");
        MyRoutes.addPoints(c, user, -cost, "兑换" + coupon.get("title").getAsString(), "");
        coupon.addProperty("source", "exchange");
        return c.ok(MyRoutes.toWallet(c, user, coupon));
    }
}
