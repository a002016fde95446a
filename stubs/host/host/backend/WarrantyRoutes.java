package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Extended warranty and instalment car insurance. Warranty: the service cities (seed
 * "cities"), quotes priced from the model's guide price (seed "carBrands"), the mileage and the
 * purchase date by the plans of seed "warranty" (each quote is kept as the user's record), orders
 * with their base info, an Alipay payment request that stays unpaid, and the eight contract
 * documents. Insurance (seed "insurance"): the insured car with its licence or invoice photos, the
 * plans and coverage levels, a plan order quoted from the car's guide price, its instalment
 * schedules, the banks, the instalment application with the applicant's photos. Uploaded photos
 * are kept and served under warrantyphoto/ID; an upload answers with that stored name.
 */
final class WarrantyRoutes implements Backend.Routes {

    /** The nine commercial coverages in the order the app sends and lists them. */
    private static final String[] COVERAGES = {"damage", "third", "driver", "pass", "theft", "glass", "scratch", "fire", "water"};
    /** An EW order's documents in the order of its audit list. */
    private static final String[] EW_DOCS = {"original_license", "vice_license", "invoice", "idcard_front", "idcard_back",
            "signature", "carbody", "carodometer"};
    /** An insured car's photos in the order of its audit list (bill, check, licence, licence copy). */
    private static final String[] CAR_DOCS = {"img_invoice", "img_hege", "img_origin", "img_vice"};
    private static final String NOT_INSURED = "不投保";

    @Override
    public void register(Backend b) {
        b.route("index.php/carok/v2/baseapi/citylist", this::cities);
        b.route("index.php/api/user/calculatelist", c -> c.ok(c.store.mine("warrantyQuotes", c.requireUser())));
        b.route("index.php/api/extendedwarranty/api_proforma", this::quote);
        b.route("index.php/api/extendedwarranty/create_ew_order", this::ewOrder);
        b.route("index.php/api/extendedwarranty/updatewbaseinfo", this::baseInfo);
        b.route("index.php/api/extendedwarranty/ewpay", this::ewPay);
        b.route("index.php/api/order/orderlist", this::myOrders);
        b.route("index.php/api/upload/uploadapplicantimage", c -> photo(c, ewOrder(c, c.param("orderid"), null)));
        b.route("index.php/api/upload/uploadautocarimage", this::carPhoto);
        b.route("index.php/api/upload/uploadexorderimage", this::applicantPhoto);
        b.route("index.php/api/upload/uploadidcardfront", c -> idCard(c, "img_front"));
        b.route("index.php/api/upload/uploadidcardback", c -> idCard(c, "img_back"));
        b.route("warrantyphoto/*", this::servePhoto);
        b.route("index.php/api/autoinsurance/createautocar", this::insuredCar);
        b.route("index.php/api/autoinsurance/insurancepackage", this::plans);
        b.route("index.php/api/autoinsurance/defaultpackage", this::levels);
        b.route("index.php/api/autoinsurance/createinsuranceplan", this::planOrder);
        b.route("index.php/api/order/insorderdetail", this::quoteDetail);
        b.route("index.php/api/autoinsurance/installmentplan", this::instalments);
        b.route("index.php/api/autoinsurance/banklist", c -> c.ok(insurance(c).get("banks")));
        b.route("index.php/api/autoinsurance/createorder", this::application);
        b.route("index.php/api/listorder/orderinfo", this::applications);
        b.route("index.php/api/listorder/reupload", this::reupload);
        b.route("index.php/api/address/index", this::postAddresses);
    }

    // ---------------------------------------------------------------- extended warranty

    /** Provinces, cities and districts of seed "cities" for a channel (EW warranty, INS insurance). */
    private Call.Reply cities(Call c) {
        c.check(c.param("channel").matches("EW|INS"), 1, "渠道有误");
        JsonArray provinces = new JsonArray();
        for (JsonObject p : children(c, "")) {
            JsonArray cities = new JsonArray();
            for (JsonObject city : children(c, p.get("code").getAsString())) {
                JsonArray areas = new JsonArray();
                for (JsonObject a : children(c, city.get("code").getAsString())) {
                    areas.add(place(a.get("name").getAsString(), "c_id", a.get("code").getAsInt()));
                }
                // the app writes "市" after a city's name itself
                cities.add(place(city.get("name").getAsString().replaceAll("市$", ""), "c_city", areas));
            }
            provinces.add(place(p.get("name").getAsString(), "c_city", cities));
        }
        return c.ok(provinces);
    }

    private static List<JsonObject> children(Call c, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.seed("cities").getAsJsonArray()) {
            if (e.getAsJsonObject().get("parent").getAsString().equals(parent)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject place(String name, String key, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add(key, Backend.GSON.toJsonTree(value));
        return o;
    }

    /**
     * A quote for each plan and term: the model's guide price times the plan's rate for the term,
     * raised by the mileage and by the car's age. It is kept as the user's record under a new
     * signature code, which the order names.
     */
    private Call.Reply quote(Call c) {
        JsonObject user = c.requireUser();
        JsonObject rules = c.seed("warranty").getAsJsonObject();
        JsonObject city = Store.first(c.seed("cities").getAsJsonArray(), "code", c.param("cityid"));
        c.check(city != null, 1, "请选择车辆登记城市");
        String district = city.get("name").getAsString();
        JsonObject found = CarRoutes.find(c, "model_id", c.param("carmodelid"));
        c.check(found != null, 1, "该车型不在延长保修服务范围内");
        LocalDate bought = date(c, c.param("buytime"), "请选择购车发票日期");
        c.check(!bought.isAfter(LocalDate.now()), 1, "购车日期有误");
        double years = ChronoUnit.DAYS.between(bought, LocalDate.now()) / 365.0;
        c.check(years <= rules.get("maxYears").getAsDouble(), 1, "超过购买延长保修服务最长时间限制");
        double mileage = c.doubleParam("mileage", -1);
        c.check(mileage >= 0, 1, "请输入行驶里程");
        c.check(mileage <= rules.get("maxMileage").getAsDouble(), 1, "超过购买延长保修服务最大里程限制");

        JsonObject model = found.getAsJsonObject("model");
        double price = model.get("price").getAsDouble() * 10000;
        double factor = (1 + mileage / 100000 * rules.get("mileageFactor").getAsDouble())
                * (1 + years * rules.get("ageFactor").getAsDouble());
        JsonArray plans = new JsonArray();
        for (JsonElement e : rules.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            JsonArray data = new JsonArray();
            for (int y = 0; y < 3; y++) {
                JsonObject term = new JsonObject();
                term.addProperty("yearname", rules.getAsJsonArray("years").get(y).getAsString());
                term.addProperty("sellprice", String.valueOf(Math.round(price * plan.getAsJsonArray("rates").get(y).getAsDouble() * factor)));
                term.addProperty("company", plan.get("company").getAsString());
                data.add(term);
            }
            plan.remove("rates");
            plan.add("data", data);
            plans.add(plan);
        }
        JsonObject car = new JsonObject();
        car.addProperty("train_fullname", found.getAsJsonObject("train").get("train_fullname").getAsString());
        car.addProperty("model_name", model.get("model_name").getAsString());
        car.addProperty("guide_price", model.get("price").getAsString() + "万");
        car.addProperty("signaturecode", c.store.token(32));

        JsonObject record = new JsonObject();
        record.addProperty("userid", user.get("userid").getAsString());
        record.addProperty("channel", "EW");
        record.addProperty("cityid", c.param("cityid"));
        record.addProperty("address", district);
        record.addProperty("car_brand_id", found.getAsJsonObject("brand").get("brand_id").getAsString());
        record.addProperty("car_brand_name", found.getAsJsonObject("brand").get("brand_name").getAsString());
        record.addProperty("brand_logo", c.url(found.getAsJsonObject("brand").get("brand_logo").getAsString()));
        record.addProperty("car_child_brand_name", found.getAsJsonObject("maker").get("child_brand_name").getAsString());
        record.addProperty("car_train_id", found.getAsJsonObject("train").get("train_id").getAsString());
        record.addProperty("car_train_name", car.get("train_fullname").getAsString());
        record.addProperty("car_model_id", model.get("model_id").getAsString());
        record.addProperty("car_model_name", car.get("model_name").getAsString());
        record.addProperty("buytime", bought.toString());
        record.addProperty("mileage", c.param("mileage"));
        record.addProperty("createtime", Store.now());
        record.addProperty("signaturecode", car.get("signaturecode").getAsString());
        record.add("plan", plans);
        c.store.insert("warrantyQuotes", user, record);

        JsonObject out = new JsonObject();
        out.add("carinfo", car);
        out.add("plan", plans);
        return c.ok(out);
    }

    /** A date as the app writes it, with or without leading zeros (2024-03-05, 2024-3-5). */
    private static LocalDate date(Call c, String ymd, String missing) {
        try {
            return LocalDate.parse(ymd, DateTimeFormatter.ofPattern("y-M-d"));
        } catch (RuntimeException e) {
            throw new Call.Failure(c.fail(1, missing));
        }
    }

    /** An unpaid order for one plan and term of a quote, at the quoted price. */
    private Call.Reply ewOrder(Call c) {
        JsonObject user = c.requireUser();
        JsonObject quote = record(c, c.store.mine("warrantyQuotes", user), "signaturecode", c.param("signaturecode"), "报价已失效，请重新查询");
        int plan = c.intParam("plan", 0);
        int year = c.intParam("year", 0);
        JsonArray plans = quote.getAsJsonArray("plan");
        c.check(plan >= 1 && plan <= plans.size() && year >= 1 && year <= 3, 1, "请选择延保方案");
        JsonObject chosen = plans.get(plan - 1).getAsJsonObject();
        JsonObject term = chosen.getAsJsonArray("data").get(year - 1).getAsJsonObject();
        c.check(term.get("sellprice").getAsString().equals(c.param("sellprice")), 1, "价格有误");
        c.check(term.get("company").getAsString().equals(c.param("company")), 1, "保险公司有误");

        JsonObject order = new JsonObject();
        order.addProperty("orderid", "EW" + System.currentTimeMillis() + c.store.token(4));
        order.addProperty("order_id", order.get("orderid").getAsString());
        order.addProperty("userid", user.get("userid").getAsString());
        order.addProperty("signaturecode", c.param("signaturecode"));
        order.addProperty("plan", String.valueOf(plan));
        order.addProperty("planname", chosen.get("planname").getAsString());
        order.addProperty("title", "延长保修-" + chosen.get("planname").getAsString());
        order.addProperty("year", String.valueOf(year));
        order.addProperty("sell_price", c.param("sellprice"));
        order.addProperty("price", c.param("sellprice"));
        order.addProperty("company", c.param("company"));
        order.addProperty("brand_id", quote.get("car_brand_id").getAsString());
        order.addProperty("brand_name", quote.get("car_brand_name").getAsString());
        order.addProperty("child_brand_name", quote.get("car_child_brand_name").getAsString());
        order.addProperty("train_name", quote.get("car_train_name").getAsString());
        order.addProperty("model_id", quote.get("car_model_id").getAsString());
        order.addProperty("model_name", quote.get("car_model_name").getAsString());
        order.addProperty("pay_state", "0");
        order.addProperty("pay_channel", "");
        order.addProperty("pay_time", "");
        order.addProperty("create_time", Store.now());
        for (String doc : EW_DOCS) {
            order.addProperty(doc, "");
        }
        c.store.insert("ewOrders", user, order);
        JsonObject out = new JsonObject();
        out.addProperty("orderid", order.get("orderid").getAsString());
        return c.ok(out);
    }

    /** The first of the records whose key has the value, or an answer that there is none. */
    private static JsonObject record(Call c, List<JsonObject> records, String key, String value, String missing) {
        JsonObject r = Store.first(records, key, value);
        c.check(r != null, 1, missing);
        return r;
    }

    /** The EW order with this number (of the user when one is given), or an answer that there is none. */
    private static JsonObject ewOrder(Call c, String orderId, JsonObject user) {
        return record(c, user == null ? c.store.table("ewOrders") : c.store.mine("ewOrders", user), "orderid", orderId, "订单不存在");
    }

    /** The owner, phone, engine number and plate of an EW order's car. */
    private Call.Reply baseInfo(Call c) {
        JsonObject order = ewOrder(c, c.param("orderid"), c.requireUser());
        String plate = c.param("licenseplate").toUpperCase(Locale.ROOT);
        c.check(!c.param("carower").isEmpty(), 1, "请输入车主姓名");
        c.check(UserRoutes.isPhone(c.param("phone")), 1, "请输入正确的手机号");
        c.check(!c.param("engineno").isEmpty(), 1, "请输入发动机号");
        c.check(HomeServiceRoutes.isPlate(plate), 1, "请输入正确的车牌号");
        order.addProperty("licenseplate", plate);
        order.addProperty("engineno", c.param("engineno").toUpperCase(Locale.ROOT));
        order.addProperty("carower", c.param("carower"));
        order.addProperty("phone", c.param("phone"));
        return c.ok(new JsonObject());
    }

    /** The Alipay order string for an unpaid EW order at its price; the order stays unpaid. */
    private Call.Reply ewPay(Call c) throws Exception {
        JsonObject order = ewOrder(c, c.param("orderid"), c.requireUser());
        c.check(order.get("pay_state").getAsString().equals("0"), 1, "订单状态已变更");
        c.check(order.has("licenseplate"), 1, "请完善车辆信息");
        c.check(order.get("price").getAsString().equals(c.param("price")), 1, "价格有误");
        c.check(c.param("paytype").equals("ALIPAY"), 1, "不支持的支付方式");
        JsonObject pay = PayRoutes.payParams(c, order, "ALIPAY");
        JsonObject out = new JsonObject();
        out.addProperty("orderid", order.get("orderid").getAsString());
        out.addProperty("paytype", "ALIPAY");
        out.add("paysign", pay.get("paysign"));
        return c.ok(out);
    }

    /** The user's EW orders (documents and their audit state) and insurance plan orders. */
    private Call.Reply myOrders(Call c) {
        JsonObject user = c.requireUser();
        JsonArray ew = new JsonArray();
        for (JsonObject o : c.store.mine("ewOrders", user)) {
            JsonObject out = o.deepCopy();
            out.add("audit_list", audits(o, EW_DOCS));
            out.addProperty("audit_status", complete(o, EW_DOCS) ? "0" : "2");
            ew.add(out);
        }
        JsonArray ins = new JsonArray();
        for (JsonObject o : c.store.mine("insuranceOrders", user)) {
            JsonObject out = new JsonObject();
            for (String k : new String[]{"carid", "order_status", "orderid", "planid", "planname", "userid"}) {
                out.add(k, o.get(k));
            }
            out.add("carinfo", carInfo(c, o.get("carid").getAsString()));
            if (o.has("application")) {
                JsonObject app = application(c, o.get("application").getAsString());
                JsonObject info = new JsonObject();
                for (String k : new String[]{"audit_status", "current_staging", "img_back", "img_bank", "img_hand",
                        "img_positive", "order_status", "total_staging"}) {
                    info.add(k, app.get(k));
                }
                out.add("orderinfo", info);
            }
            ins.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("eworder", ew);
        out.add("insorder", ins);
        return c.ok(out);
    }

    /** One audit entry a document: 0 (under review) once uploaded, 2 (missing) before. */
    private static JsonArray audits(JsonObject record, String[] docs) {
        JsonArray list = new JsonArray();
        for (String doc : docs) {
            JsonObject a = new JsonObject();
            a.addProperty("type", doc);
            a.addProperty("name", doc);
            a.addProperty("state", record.get(doc).getAsString().isEmpty() ? 2 : 0);
            list.add(a);
        }
        return list;
    }

    private static boolean complete(JsonObject record, String[] docs) {
        for (String doc : docs) {
            if (record.get(doc).getAsString().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- photos

    /** Keeps an uploaded photo ("upload") under the record's field its type names; answers its stored name. */
    private static Call.Reply photo(Call c, JsonObject record, String field) {
        c.check(record.has(field), 1, "不支持的图片类型");
        Call.Upload file = c.file("upload");
        c.check(file != null && file.bytes.length > 0, 1, "请选择图片");
        JsonObject p = new JsonObject();
        p.addProperty("filename", file.filename);
        p.addProperty("data", Base64.getEncoder().encodeToString(file.bytes));
        c.store.insert("warrantyPhotos", null, p);
        String name = "warrantyphoto/" + p.get("id").getAsString();
        record.addProperty(field, name);
        JsonObject stored = new JsonObject();
        stored.addProperty("name", name);
        JsonArray out = new JsonArray();
        out.add(stored);
        return c.ok(out);
    }

    /** An EW order's document by its upload type. */
    private static Call.Reply photo(Call c, JsonObject ewOrder) {
        return photo(c, ewOrder, c.param("type"));
    }

    /** A car photo: of an insured car (by its id) or of an EW order's car (by the order number). */
    private Call.Reply carPhoto(Call c) {
        String type = c.param("type");
        JsonObject car = Store.first(c.store.table("insuranceCars"), "id", c.param("carid"));
        if (car != null) {
            return photo(c, car, "img_" + type);
        }
        JsonObject order = ewOrder(c, c.param("carid"), null);
        return photo(c, order, type.equals("origin") ? "original_license" : type.equals("vice") ? "vice_license" : type);
    }

    /**
     * An applicant's photo (ID front and back, ID in hand, bank card): kept on the application or
     * plan order it names; one sent before there is an order is only kept.
     */
    private Call.Reply applicantPhoto(Call c) {
        c.check(c.param("type").matches("positive|back|hand|bank"), 1, "不支持的图片类型");
        String field = "img_" + c.param("type");
        JsonObject order = Store.first(c.store.table("insuranceApplications"), "order_id", c.param("orderid"));
        if (order == null) {
            order = Store.first(c.store.table("insuranceOrders"), "orderid", c.param("orderid"));
        }
        if (order == null) {
            order = new JsonObject();
            order.addProperty(field, "");
        }
        return photo(c, order, field);
    }

    /** The user's ID card photos for the real-name check. */
    private Call.Reply idCard(Call c, String field) {
        JsonObject user = c.requireUser();
        if (!user.has(field)) {
            user.addProperty(field, "");
        }
        return photo(c, user, field);
    }

    private Call.Reply servePhoto(Call c) {
        String id = c.path.substring(c.path.lastIndexOf('/') + 1);
        for (JsonObject p : c.store.table("warrantyPhotos")) {
            if (p.get("id").getAsString().equals(id)) {
                return c.bytes("image/jpeg", Base64.getDecoder().decode(p.get("data").getAsString()));
            }
        }
        return c.notFound();
    }

    // ---------------------------------------------------------------- insurance

    private static JsonObject insurance(Call c) {
        return c.seed("insurance").getAsJsonObject();
    }

    /** The car to insure with its owner, the insured and the applicant; new cars have no plate yet. */
    private Call.Reply insuredCar(Call c) {
        JsonObject user = c.requireUser();
        boolean isNew = c.param("is_new").equals("1");
        String plate = c.param("plate").toUpperCase(Locale.ROOT);
        c.check(isNew || HomeServiceRoutes.isPlate(plate), 1, "请输入正确的车牌号");
        c.check(isNew || !c.param("register_time").isEmpty(), 1, "请选择注册日期");
        c.check(c.param("vin").matches("[A-HJ-NPR-Z0-9]{17}"), 1, "请输入正确的车架号");
        c.check(!c.param("engineno").isEmpty(), 1, "请输入发动机号");
        c.check(!c.param("car_modelid").isEmpty() && c.doubleParam("guide_price", 0) > 0, 1, "请选择车型");
        c.check(!c.param("carown").isEmpty() && AccountRoutes.isIdNumber(c.param("idcardno").toUpperCase(Locale.ROOT)), 1, "请输入正确的车主身份证号");
        c.check(!c.param("insinsurant").isEmpty() && AccountRoutes.isIdNumber(c.param("insinsurantid").toUpperCase(Locale.ROOT)), 1, "请输入正确的被保人身份证号");
        c.check(!c.param("applicant").isEmpty() && UserRoutes.isPhone(c.param("applicantphone")), 1, "请输入正确的申请人手机号");
        JsonObject car = new JsonObject();
        for (String k : new String[]{"province", "city", "area", "is_new", "register_time", "carown", "idcardno", "insinsurant",
                "insinsurantid", "vin", "engineno", "car_brand", "car_childbrand", "car_train", "car_model", "car_modelid",
                "guide_price", "is_change", "change_time", "applicant", "applicantphone"}) {
            car.addProperty(k, c.param(k));
        }
        car.addProperty("plate", isNew ? "" : plate);
        for (String doc : CAR_DOCS) {
            car.addProperty(doc, "");
        }
        c.store.insert("insuranceCars", user, car);
        JsonObject out = new JsonObject();
        out.addProperty("carid", car.get("id").getAsString());
        return c.ok(out);
    }

    private static JsonObject insuredCar(Call c, String carId) {
        return record(c, c.store.table("insuranceCars"), "id", carId, "车辆不存在");
    }

    /** An insured car as the order list reads it, with the audit state of its photos. */
    private static JsonObject carInfo(Call c, String carId) {
        JsonObject car = insuredCar(c, carId);
        JsonObject out = car.deepCopy();
        out.add("audit_list", audits(car, CAR_DOCS));
        String[] needed = car.get("is_new").getAsString().equals("1") ? new String[]{"img_invoice", "img_hege"}
                : new String[]{"img_origin", "img_vice"};
        out.addProperty("audit_status", complete(car, needed) ? "0" : "2");
        return out;
    }

    /** The plans on sale, each with its nine coverages in the app's order. */
    private Call.Reply plans(Call c) {
        JsonObject rules = insurance(c);
        JsonArray out = new JsonArray();
        for (JsonElement e : rules.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement o : rules.getAsJsonArray("options")) {
                String key = o.getAsJsonObject().get("key").getAsString();
                JsonObject item = new JsonObject();
                boolean bought = plan.getAsJsonObject("items").has(key);
                item.addProperty("name", o.getAsJsonObject().get("name").getAsString());
                item.addProperty("type", bought ? plan.getAsJsonObject("items").get(key).getAsString() : NOT_INSURED);
                item.addProperty("is_buy", bought ? "1" : "0");
                list.add(item);
            }
            plan.remove("items");
            plan.add("list", list);
            out.add(plan);
        }
        return c.ok(out);
    }

    private static JsonObject option(Call c, String field, String value) {
        JsonObject option = Store.first(insurance(c).getAsJsonArray("options"), field, value);
        c.check(option != null, 1, "暂无该险种");
        return option;
    }

    /** The levels of one coverage, by its name, and "not insured" last. */
    private Call.Reply levels(Call c) {
        JsonObject option = option(c, "name", c.param("name"));
        JsonArray out = new JsonArray();
        int id = 1;
        for (JsonElement l : option.getAsJsonArray("levels")) {
            out.add(level(id++, option, l.getAsJsonObject().get("level").getAsString()));
        }
        out.add(level(-1, option, NOT_INSURED));
        return c.ok(out);
    }

    private static JsonObject level(int id, JsonObject option, String level) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", option.get("name").getAsString());
        o.addProperty("level", level);
        return o;
    }

    /**
     * A plan order for an insured car, quoted at once: each coverage bought at a level costs the
     * level's price, or its rate of the car's guide price, plus the no-deductible share when "_n"
     * is 1; the compulsory insurance and vehicle tax come on top when "jq" is 投保.
     */
    private Call.Reply planOrder(Call c) {
        JsonObject user = c.requireUser();
        JsonObject car = insuredCar(c, c.param("carid"));
        JsonObject rules = insurance(c);
        double guide = Double.parseDouble(car.get("guide_price").getAsString()) * 10000;
        BigDecimal business = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (String key : COVERAGES) {
            JsonObject option = option(c, "key", key);
            String level = c.param(key + "_t");
            boolean bought = !level.isEmpty() && !level.equals(NOT_INSURED);
            BigDecimal premium = BigDecimal.ZERO;
            if (bought) {
                JsonObject chosen = null;
                for (JsonElement l : option.getAsJsonArray("levels")) {
                    if (l.getAsJsonObject().get("level").getAsString().equals(level)) {
                        chosen = l.getAsJsonObject();
                    }
                }
                c.check(chosen != null, 1, option.get("name").getAsString() + "保额有误");
                double p = chosen.has("rate") ? guide * chosen.get("rate").getAsDouble() : chosen.get("price").getAsDouble();
                if (c.param(key + "_n").equals("1")) {
                    p *= 1 + rules.get("indemnify").getAsDouble();
                }
                premium = money(p);
                business = business.add(premium);
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", option.get("name").getAsString() + (c.param(key + "_n").equals("1") && bought ? "(不计免赔)" : ""));
            item.addProperty("type", key);
            item.addProperty("is_buy", bought ? "1" : "0");
            item.addProperty("type_price", bought && !level.equals("投保") ? level : "");
            item.addProperty("is_buy_price", premium.toPlainString());
            list.add(item);
        }
        c.check(business.signum() > 0, 1, "请至少选择一项商业险");
        boolean jq = c.param("jq").equals("投保");
        BigDecimal jqP = jq ? new BigDecimal(rules.get("jq").getAsString()) : BigDecimal.ZERO;
        BigDecimal ccP = jq ? new BigDecimal(rules.get("cc").getAsString()) : BigDecimal.ZERO;

        JsonObject order = new JsonObject();
        order.addProperty("planid", c.store.token(32));
        order.addProperty("orderid", "INS" + System.currentTimeMillis() + c.store.token(4));
        order.addProperty("userid", user.get("userid").getAsString());
        order.addProperty("carid", car.get("id").getAsString());
        order.addProperty("planname", c.param("planname"));
        order.addProperty("channel", rules.get("channel").getAsString());
        order.addProperty("jq", c.param("jq"));
        order.addProperty("business_p", business.toPlainString());
        order.addProperty("jq_p", jqP.toPlainString());
        order.addProperty("cc_p", ccP.toPlainString());
        order.addProperty("total_p", business.add(jqP).add(ccP).toPlainString());
        order.addProperty("order_status", "1");
        order.addProperty("audit_status", "0");
        order.addProperty("create_time", Store.now());
        for (String img : new String[]{"img_positive", "img_back", "img_hand", "img_bank"}) {
            order.addProperty(img, "");
        }
        order.add("list", list);
        c.store.insert("insuranceOrders", user, order);

        JsonObject prices = new JsonObject();
        prices.add("jq", order.get("jq_p"));
        prices.add("cc", order.get("cc_p"));
        prices.add("total", order.get("total_p"));
        JsonObject info = new JsonObject();
        info.addProperty("id", car.get("id").getAsInt());
        info.addProperty("plate", car.get("plate").getAsString());
        info.addProperty("brand", car.get("car_brand").getAsString());
        info.addProperty("carseries", car.get("car_train").getAsString());
        info.addProperty("model", car.get("car_model").getAsString());
        info.addProperty("carowner", car.get("carown").getAsString());
        info.addProperty("guide_price", car.get("guide_price").getAsString());
        info.addProperty("is_change", car.get("is_change").getAsString().equals("1") ? 1 : 0);
        JsonObject out = new JsonObject();
        out.add("carinfo", info);
        out.add("jq_p", prices);
        out.add("list", list);
        return c.ok(out);
    }

    private static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    /** A plan order's quote with its car, the coverages bought and the price parts. */
    private Call.Reply quoteDetail(Call c) {
        JsonObject o = record(c, c.store.mine("insuranceOrders", c.requireUser()), "planid", c.param("planid"), "订单不存在");
        JsonObject out = o.deepCopy();
        out.add("carinfo", carInfo(c, o.get("carid").getAsString()));
        out.add("orderinfo", o.deepCopy());
        out.getAsJsonObject("orderinfo").remove("list");
        return c.ok(out);
    }

    /**
     * Instalment schedules for a quote: the commercial part is split over each number of months
     * without interest (the last month takes the rounding), the deposit is the compulsory part and
     * the vehicle tax plus the last month; the months follow the pay date (today when none).
     */
    private Call.Reply instalments(Call c) {
        JsonObject rules = insurance(c);
        c.check(c.param("channel").equals(rules.get("channel").getAsString()), 1, "不支持的分期渠道");
        BigDecimal business = amount(c, "business_p");
        BigDecimal jqCc = amount(c, "jq_p").add(amount(c, "cc_p"));
        c.check(business.add(jqCc).compareTo(amount(c, "total_price")) == 0 && business.signum() > 0, 1, "金额有误");
        LocalDate start = c.param("paydate").isEmpty() ? LocalDate.now() : date(c, c.param("paydate"), "付款日期有误");
        JsonArray out = new JsonArray();
        for (JsonElement n : rules.getAsJsonArray("instalments")) {
            int nper = n.getAsInt();
            BigDecimal div = business.divide(BigDecimal.valueOf(nper), 2, RoundingMode.DOWN);
            BigDecimal last = business.subtract(div.multiply(BigDecimal.valueOf(nper - 1)));
            JsonArray dates = new JsonArray();
            for (int k = 1; k <= nper; k++) {
                dates.add(start.plusMonths(k).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")));
            }
            JsonObject s = new JsonObject();
            s.addProperty("nper", nper);
            s.add("datelist", dates);
            s.addProperty("div_price", div);
            s.addProperty("last_pay", last);
            s.addProperty("first_pay", jqCc.add(last));
            s.addProperty("ensure_pay", 0);
            out.add(s);
        }
        return c.ok(out);
    }

    private static BigDecimal amount(Call c, String key) {
        try {
            return new BigDecimal(c.param(key));
        } catch (NumberFormatException e) {
            throw new Call.Failure(c.fail(1, "金额有误"));
        }
    }

    /**
     * An instalment application: the applicant, the ID card's validity, the bank account and the
     * price parts, which must add up. It is kept under review; the plan order it names, when the
     * user has one, shows it and takes the applicant's photos sent so far.
     */
    private Call.Reply application(Call c) {
        JsonObject user = c.requireUser();
        JsonObject rules = insurance(c);
        c.check(!c.param("applicant").isEmpty(), 1, "请输入申请人姓名");
        c.check(UserRoutes.isPhone(c.param("applicantphone")), 1, "请输入正确的手机号");
        c.check(AccountRoutes.isIdNumber(c.param("applicantidcard").toUpperCase(Locale.ROOT)), 1, "请输入正确的身份证号");
        c.check(!c.param("applicantvalidity").isEmpty(), 1, "请选择身份证有效期");
        boolean bank = false;
        for (JsonElement b : rules.getAsJsonArray("banks")) {
            bank |= b.getAsJsonObject().get("bankcode").getAsString().equals(c.param("bankcode"));
        }
        c.check(bank, 1, "请选择开户银行");
        c.check(c.param("bankcardno").matches("\\d{12,19}"), 1, "请输入正确的银行卡号");
        c.check(amount(c, "jq_p").add(amount(c, "cc_p")).add(amount(c, "business_p")).compareTo(amount(c, "total_p")) == 0, 1, "金额有误");
        c.check(rules.getAsJsonArray("instalments").contains(new JsonPrimitive(c.intParam("total_staging", 0))), 1, "分期期数有误");

        JsonObject app = new JsonObject();
        for (Map.Entry<String, String> p : c.params().entrySet()) {
            app.addProperty(p.getKey(), p.getValue());
        }
        app.addProperty("order_id", "IA" + System.currentTimeMillis() + c.store.token(4));
        app.addProperty("order_status", "0");
        app.addProperty("audit_status", "0");
        app.addProperty("current_staging", "0");
        app.addProperty("reject_explain", "");
        app.addProperty("create_time", Store.now());
        JsonObject plan = Store.first(c.store.mine("insuranceOrders", user), "planid", c.param("planid"));
        for (String img : new String[]{"img_positive", "img_back", "img_hand", "img_bank"}) {
            app.addProperty(img, plan == null ? "" : plan.get(img).getAsString());
        }
        c.store.insert("insuranceApplications", user, app);
        if (plan != null) {
            plan.addProperty("application", app.get("order_id").getAsString());
            plan.addProperty("order_status", "3");
        }
        JsonObject out = new JsonObject();
        out.addProperty("order_id", app.get("order_id").getAsString());
        return c.ok(out);
    }

    private static JsonObject application(Call c, String orderId) {
        return record(c, c.store.table("insuranceApplications"), "order_id", orderId, "订单不存在");
    }

    /** The user's instalment applications in a state (3: refused, to upload again), as the upload screens read them. */
    private Call.Reply applications(Call c) {
        JsonObject user = c.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject a : c.store.mine("insuranceApplications", user)) {
            if (!a.get("order_status").getAsString().equals(c.param("order_status"))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.add("order_id", a.get("order_id"));
            info.add("order_status", a.get("order_status"));
            info.add("applyer", a.get("applicant"));
            info.add("phonenum", a.get("applicantphone"));
            info.add("idcardno", a.get("applicantidcard"));
            info.add("validity", a.get("applicantvalidity"));
            info.add("personbankname", a.get("bank"));
            info.add("personbankcode", a.get("bankcode"));
            info.add("personbankaccountid", a.get("bankcardno"));
            info.add("total_staging", a.get("total_staging"));
            info.add("total_price", a.get("total_p"));
            info.add("reject_explain", a.get("reject_explain"));
            info.add("img_front", a.get("img_positive"));
            info.add("img_back", a.get("img_back"));
            info.add("img_handheld", a.get("img_hand"));
            info.add("img_bankcard", a.get("img_bank"));
            JsonObject entry = new JsonObject();
            entry.add("orderinfo", info);
            entry.add("usercarinfo", new JsonObject());
            out.add(entry);
        }
        return c.ok(out);
    }

    /** A refused application's documents sent again: it goes back under review. */
    private Call.Reply reupload(Call c) {
        JsonObject app = application(c, c.param("order_id"));
        c.check(app.get("order_status").getAsString().equals("3"), 1, "订单状态已变更");
        app.addProperty("order_status", "0");
        app.addProperty("reject_explain", "");
        return c.ok(new JsonObject());
    }

    /** The user's delivery addresses as the policy's post addresses. */
    private Call.Reply postAddresses(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject a : c.store.mine("goodsAddresses", c.requireUser())) {
            JsonObject p = new JsonObject();
            p.add("addr_id", a.get("id"));
            p.add("username", a.get("name"));
            p.add("phone", a.get("tel"));
            p.addProperty("email", "");
            p.addProperty("addr", Store.str(a, "province") + Store.str(a, "city") + Store.str(a, "area") + Store.str(a, "detailed"));
            p.addProperty("is_use", Store.str(a, "default").equals("1") ? 1 : 0);
            out.add(p);
        }
        return c.ok(out);
    }
}
