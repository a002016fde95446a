/*
 * Each path given to register maps to a handler that reads the request through Call, turns bad
 * input away with c.check (code 1 and a message) and answers with c.ok, c.page or a failure. The
 * order and doctorOrder handlers put unpaid records into "serviceOrders", each with an order_id
 * made of the service code, the time in milliseconds and c.store.token(4). The payRequest handler
 * later looks one up by that id in the user's own records. It matches the order's service against
 * the price seed entry found by payCode, and checks the price too. It then returns the signing
 * fields and leaves the order's state as it was. The link handlers answer with a URL on this same
 * backend, and the page routes at the end of register answer those URLs with a small HTML page
 * that repeats the query values.
 */
package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The home tab's service tiles: insurance consultation and other callback requests,
 * service prices, the annual-inspection, vehicle-report and doctor-service orders with their
 * payment requests (never paid here), the violations query, the vehicle licence reading, the
 * guide lights and partner outlets, and the chauffeur, airport-parking, group-fuel and
 * EV-charging pages, which stand in for the outside services' web pages and show what the app
 * handed them.
 */
final class HomeServiceRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        b.route("index.php/carok/v3/server/serverapply", this::apply);
        b.route("index.php/carok/v3/price/serverprice", c -> c.ok(price(c, "code", c.param("code"))));
        b.route("index.php/api/agency/advanceOrder", c -> order(c, "NJDB", "licenseplate", "zc_time", "phone"));
        b.route("index.php/api/Report/advanceOrder", c -> order(c, "CKBG", "vin", "enginno", "licenseplate", "drivingpic"));
        b.route("index.php/api/gooddoctor/advanceOrder", this::doctorOrder);
        b.route("index.php/carok/v2/unifiedorder/order", this::payRequest);
        b.route("index.php/api/violation/query", this::violations);
        b.route("index.php/api/baiduocr/vehicle_license", this::readLicence);
        b.route("index.php/api/commonapi/pilotlamp", c -> c.ok(c.seed("guideLights")));
        b.route("index.php/api/commonapi/cooperation_network", c -> c.ok(c.seed("cooperationNetwork")));
        b.route("index.php/api/edaijia/getH5", c -> c.ok(link(c, "uid", "edaijia/h5?uid=" + c.requireUser().get("userid").getAsString())));
        b.route("/v1/xqpark/requestUrl", c -> c.ok(link(c, "uid", "xqpark/h5?uid=" + c.requireUser().get("userid").getAsString())));
        b.route("/v1/newlink/queryUrl", c -> c.ok(link(c, "phone", "newlink/fuel?phone=" + c.param("phone"))));
        b.route("/v1/kuaidian/queryStationUrl", c -> c.ok(link(c, "phone", "newlink/charging?phone=" + c.param("phone")
                + "&lat=" + c.param("userLatStr") + "&lng=" + c.param("userLngStr"))));
        b.route("edaijia/h5", c -> page(c, "代驾", "用户 " + c.param("uid") + " 的代驾下单"));
        b.route("xqpark/h5", c -> page(c, "机场停车", "用户 " + c.param("uid") + " 的机场停车预约"));
        b.route("newlink/fuel", c -> page(c, "团油加油", "手机号 " + c.param("phone") + " 的加油优惠"));
        b.route("newlink/charging", c -> page(c, "快电充电", "手机号 " + c.param("phone") + " 在 "
                + c.param("lat") + "," + c.param("lng") + " 附近的充电站"));
    }

    /** A callback request for a service (CXJS needs the plate); a customer agent calls back. */
    private Call.Reply apply(Call c) {
        JsonObject user = c.requireUser();
        String type = c.param("servertype");
        c.check(!type.isEmpty(), 1, "缺少服务类型");
        c.check(!type.equals("CXJS") || isPlate(c.param("plate")), 1, "请输入正确的车牌号");
        // an instalment inquiry may come for a car not yet licensed: the province alone, or the number masked
        c.check(!type.equals("SYCFQ") || isPlate(c.param("plate")) || c.param("plate").matches("[\\u4e00-\\u9fa5]?\\**"), 1, "请输入正确的车牌号");
        JsonObject request = new JsonObject();
        request.addProperty("servertype", type);
        request.addProperty("plate", c.param("plate"));
        request.addProperty("create_time", Store.now());
        c.store.insert("serviceApplications", user, request);
        return c.ok(null);
    }

    /** A province character, the issuing letter and five or six letters or digits (沪A12345). */
    static boolean isPlate(String plate) {
        return plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}");
    }

    /** The seed price of a service, found by its service code (NJDB) or pay code (JRDB). */
    private static JsonObject price(Call c, String key, String code) {
        JsonObject price = Store.first(c.seed("servicePrices").getAsJsonArray(), key, code);
        c.check(price != null, 1, "暂无该服务");
        return price;
    }

    /** An unpaid service order at the service's price, keeping the named form fields. */
    private Call.Reply order(Call c, String service, String... fields) {
        JsonObject user = c.requireUser();
        JsonObject price = price(c, "code", service);
        c.check(price.get("x_price").getAsString().equals(c.param("price")), 1, "价格有误");
        JsonObject order = new JsonObject();
        for (String field : fields) {
            c.check(!c.param(field).isEmpty(), 1, "请完善订单信息");
            order.addProperty(field, c.param(field));
        }
        c.check(!order.has("phone") || UserRoutes.isPhone(c.param("phone")), 1, "请输入正确的手机号");
        c.check(!order.has("licenseplate") || isPlate(c.param("licenseplate")), 1, "请输入正确的车牌号");
        order.addProperty("order_id", service + System.currentTimeMillis() + c.store.token(4));
        order.addProperty("service", service);
        order.addProperty("price", c.param("price"));
        order.addProperty("state", "unpaid");
        order.addProperty("create_time", Store.now());
        c.store.insert("serviceOrders", user, order);
        JsonObject out = new JsonObject();
        out.addProperty("order_id", order.get("order_id").getAsString());
        return c.ok(out);
    }

    /** The doctor service needs the code sent to the phone for "good-doctor" and a valid ID number. */
    private Call.Reply doctorOrder(Call c) {
        c.check(AccountRoutes.isIdNumber(c.param("idCode").toUpperCase()), 1, "请输入正确的身份证号");
        c.check(c.store.useSmsCode(c.param("phone"), "good-doctor", c.param("code")), 1, "验证码错误");
        return order(c, "CZHYS", "name", "idCode", "phone");
    }

    /**
     * A payment request for one of the user's unpaid service orders: the Alipay order string
     * ("paysign") or the WeChat pay request, signed over the order. The order stays unpaid.
     */
    private Call.Reply payRequest(Call c) throws Exception {
        JsonObject user = c.requireUser();
        JsonObject order = Store.first(c.store.mine("serviceOrders", user), "order_id", c.param("orderid"));
        c.check(order != null, 1, "订单不存在");
        c.check(order.get("state").getAsString().equals("unpaid"), 1, "订单状态已变更");
        c.check(price(c, "payCode", c.param("code")).get("code").getAsString().equals(order.get("service").getAsString()), 1, "订单类型有误");
        c.check(order.get("price").getAsString().equals(c.param("price")), 1, "价格有误");
        String way = c.param("paytype");
        c.check(way.equals("ALIPAY") || way.equals("WECHAT"), 1, "请选择支付方式");
        order.addProperty("paytype", way);
        String nonce = c.store.token(16);
        JsonObject out = new JsonObject();
        if (way.equals("ALIPAY")) {
            String info = "out_trade_no=" + order.get("order_id").getAsString() + "&total_amount=" + c.param("price")
                    + "&subject=" + c.param("planname") + "&nonce=" + nonce;
            out.addProperty("paysign", info + "&sign=" + md5(info));
        } else {
            out.addProperty("appid", "YOUR_WX_APP_ID");
            out.addProperty("partnerid", "1000000001");
            out.addProperty("prepayid", "wx" + order.get("order_id").getAsString());
            out.addProperty("package", "Sign=WXPay");
            out.addProperty("noncestr", nonce);
            out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("sign", md5(out.get("prepayid").getAsString() + nonce + out.get("timestamp").getAsString()));
        }
        return c.ok(out);
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    /**
     * The violations of a plate; the VIN and engine number must be the plate's. A plate with no
     * record has none.
     */
    private Call.Reply violations(Call c) {
        String plate = c.param("number_plates");
        c.check(plate.length() > 1, 1, "请输入车牌号");
        JsonObject out = new JsonObject();
        out.addProperty("lsprefix", plate.substring(0, 1));
        out.addProperty("lsnum", plate.substring(1));
        JsonArray list = new JsonArray();
        for (JsonElement e : c.seed("violationRecords").getAsJsonArray()) {
            JsonObject car = e.getAsJsonObject();
            if (car.get("plate").getAsString().equalsIgnoreCase(plate)) {
                c.check(car.get("vin").getAsString().equalsIgnoreCase(c.param("frameno"))
                        && car.get("engine").getAsString().equalsIgnoreCase(c.param("engineno")), 1, "车架号或发动机号与车牌不符");
                list = car.getAsJsonArray("list");
            }
        }
        out.add("list", list);
        return c.ok(out);
    }

    /**
     * Reads a vehicle licence photo (the stand-in's OCR reads the text of the QR code on it:
     * plate|VIN|engine number|vehicle type|use|register date) and keeps it under a new path.
     */
    private Call.Reply readLicence(Call c) throws IOException {
        c.check(c.param("vehicle_license_side").equals("front"), 1, "vehicle_license_side错误");
        String text = AccountRoutes.codeOn(AccountRoutes.image(c, c.file("file")));
        String[] fields = text == null ? new String[0] : text.split("\\|");
        c.check(fields.length == 6, 1, "未识别到行驶证信息，请重新拍摄");
        String[] keys = {"plateNo", "vin", "engineNo", "vehicleType", "useCharacter", "registerDate"};
        JsonObject out = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            out.addProperty(keys[i], fields[i]);
        }
        out.addProperty("img_url", "img/license/" + c.store.token(12) + ".jpg");
        return c.ok(out);
    }

    private static JsonObject link(Call c, String key, String path) {
        c.check(!c.param(key).isEmpty(), 1, "请先登录");
        JsonObject out = new JsonObject();
        out.addProperty("url", c.url(path));
        return out;
    }

    private static Call.Reply page(Call c, String title, String body) {
        return c.page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>");
    }
}
