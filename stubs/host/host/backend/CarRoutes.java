package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * My cars: the brand / series / model tree (seed "carBrands"), each user's cars ("cars", the
 * default one first, so the garage list, the home card and the My tab all start with it; the
 * list itself is answered by StartRoutes), warranty items of a plan (seed "warrantyItems") and
 * repair applications with their two photos ("repairApplications"). The vehicle licence reading
 * is HomeServiceRoutes'.
 */
final class CarRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        b.route("index.php/api/carinfo/getcarbrandlists", this::brands);
        b.route("index.php/api/carinfo/getcartrainlists", this::series);
        b.route("index.php/api/carinfo/getcarmodellists", this::models);
        b.route("index.php/api/car/addcar", this::addCar);
        b.route("/v1/garage/isDefault", this::setDefault);
        b.route("/v1/garage/delCar", this::delete);
        b.route("index.php/api/extendedwarranty/packagedetail", this::warrantyItems);
        b.route("index.php/api/extendedwarranty/repair", this::repair);
        b.route("index.php/api/upload/uploadrepairimage", this::repairPhoto);
    }

    /** The brands grouped by their first letter, A to Z, logos made absolute. */
    private Call.Reply brands(Call c) {
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        List<JsonElement> brands = new ArrayList<>();
        StartRoutes.withUrls(c, c.seed("carBrands"), "brand_logo").forEach(brands::add);
        brands.sort((x, y) -> first(x).compareTo(first(y)));
        for (JsonElement e : brands) {
            JsonObject brand = e.getAsJsonObject();
            if (group == null || !group.get("first").getAsString().equals(first(brand))) {
                group = new JsonObject();
                group.addProperty("first", first(brand));
                group.add("list", new JsonArray());
                groups.add(group);
            }
            brand.remove("series");
            group.getAsJsonArray("list").add(brand);
        }
        return c.ok(groups);
    }

    private static String first(JsonElement brand) {
        return brand.getAsJsonObject().get("first").getAsString();
    }

    /** The series of the brand "pid", grouped by maker, without their models. */
    private Call.Reply series(Call c) {
        for (JsonElement e : c.seed("carBrands").getAsJsonArray()) {
            JsonObject brand = e.getAsJsonObject();
            if (brand.get("brand_id").getAsString().equals(c.param("pid"))) {
                JsonArray makers = brand.getAsJsonArray("series");
                for (JsonElement m : makers) {
                    for (JsonElement train : m.getAsJsonObject().getAsJsonArray("car_train_list")) {
                        train.getAsJsonObject().remove("models");
                    }
                }
                return c.ok(makers);
            }
        }
        return c.fail(1, "没有该品牌");
    }

    /** The models of the series "pid". */
    private Call.Reply models(Call c) {
        JsonObject found = find(c, "train_id", c.param("pid"));
        c.check(found != null, 1, "没有该车系");
        return c.ok(found.getAsJsonObject("train").get("models"));
    }

    /**
     * Where an entry of the tree stands: its "brand", "maker", "train" (series) and, when a model
     * was asked for by model_id, the "model"; null when no series or model has the value.
     */
    static JsonObject find(Call c, String key, String value) {
        for (JsonElement b : c.seed("carBrands").getAsJsonArray()) {
            for (JsonElement m : b.getAsJsonObject().getAsJsonArray("series")) {
                for (JsonElement t : m.getAsJsonObject().getAsJsonArray("car_train_list")) {
                    JsonObject found = new JsonObject();
                    if (is(t, key, value)) {
                        found.add("train", t);
                    }
                    for (JsonElement model : t.getAsJsonObject().getAsJsonArray("models")) {
                        if (is(model, key, value)) {
                            found.add("train", t);
                            found.add("model", model);
                        }
                    }
                    if (found.has("train")) {
                        found.add("brand", b);
                        found.add("maker", m);
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private static boolean is(JsonElement entry, String key, String value) {
        JsonElement v = entry.getAsJsonObject().get(key);
        return v != null && v.getAsString().equals(value);
    }

    /**
     * Adds a car of a seed model under a plate the user doesn't have yet. Its violations and
     * points are the plate's records; its value is the model's price less a tenth a year since
     * the registration date (a tenth of it at least). The user's first car is the default.
     */
    private Call.Reply addCar(Call c) {
        JsonObject user = c.requireUser();
        String plate = c.param("licenseplate").toUpperCase(Locale.ROOT);
        c.check(HomeServiceRoutes.isPlate(plate), 1, "请填写正确的车牌号");
        JsonObject found = find(c, "model_id", c.param("modelid"));
        c.check(found != null, 1, "请选择车型信息");
        LocalDate registered;
        try {
            String[] ymd = c.param("buytime").split("-");
            registered = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (RuntimeException e) {
            throw new Call.Failure(c.fail(1, "请输入注册日期"));
        }
        List<JsonObject> cars = c.store.mine("cars", user);
        for (JsonObject car : cars) {
            c.check(!car.get("licenseplate").getAsString().equals(plate), 1, "该车辆已添加");
        }
        JsonObject brand = found.getAsJsonObject("brand");
        JsonObject model = found.getAsJsonObject("model");
        JsonObject car = new JsonObject();
        car.addProperty("brand_id", brand.get("brand_id").getAsString());
        car.addProperty("brand_name", brand.get("brand_name").getAsString());
        car.addProperty("image", c.url(brand.get("brand_logo").getAsString()));
        car.addProperty("child_brand_name", found.getAsJsonObject("maker").get("child_brand_name").getAsString());
        car.addProperty("train_name", found.getAsJsonObject("train").get("train_fullname").getAsString());
        car.addProperty("model_id", model.get("model_id").getAsString());
        car.addProperty("model_name", model.get("model_name").getAsString());
        car.addProperty("licenseplate", plate);
        car.addProperty("buytime", registered.toString());
        car.addProperty("vin", c.param("vin"));
        car.addProperty("engineno", c.param("engineno"));
        car.addProperty("vehicleType", c.param("vehicleType"));
        car.addProperty("useCharacter", c.param("useCharacter"));
        car.addProperty("user_id", user.get("userid").getAsString());
        int violations = 0;
        int points = 0;
        for (JsonElement e : c.seed("violationRecords").getAsJsonArray()) {
            if (e.getAsJsonObject().get("plate").getAsString().equals(plate)) {
                for (JsonElement v : e.getAsJsonObject().getAsJsonArray("list")) {
                    violations++;
                    points += v.getAsJsonObject().get("score").getAsInt();
                }
            }
        }
        car.addProperty("violation", String.valueOf(violations));
        car.addProperty("score", String.valueOf(points));
        double years = ChronoUnit.DAYS.between(registered, LocalDate.now()) / 365.0;
        double value = model.get("price").getAsDouble() * Math.max(0.1, 1 - 0.1 * Math.max(0, years));
        car.addProperty("valuation", String.format(Locale.ROOT, "%.2f", value));
        car.addProperty("is_default", cars.isEmpty() ? 1 : 0);
        car.add("ew_order_detail", new JsonObject());
        car.add("insurance_order_detail", new JsonObject());
        c.store.insert("cars", user, car);
        car.addProperty("car_id", car.get("id").getAsString());
        return c.ok(car);
    }

    /** One of the user's cars by car_id, or an answer that there is none. */
    private static JsonObject myCar(Call c, JsonObject user) {
        JsonObject car = Store.first(c.store.mine("cars", user), "id", c.param("car_id"));
        c.check(car != null, 1, "车辆不存在");
        return car;
    }

    /** Makes the car the user's default and moves it to the front of the list. */
    private Call.Reply setDefault(Call c) {
        JsonObject user = c.requireUser();
        JsonObject car = myCar(c, user);
        for (JsonObject other : c.store.mine("cars", user)) {
            other.addProperty("is_default", 0);
        }
        car.addProperty("is_default", 1);
        c.store.table("cars").remove(car);
        c.store.table("cars").add(0, car);
        return c.ok(c.store.mine("cars", user));
    }

    /** Removes the car; when it was the default, the next one becomes the default. */
    private Call.Reply delete(Call c) {
        JsonObject user = c.requireUser();
        JsonObject car = myCar(c, user);
        c.store.table("cars").remove(car);
        List<JsonObject> left = c.store.mine("cars", user);
        if (car.get("is_default").getAsInt() == 1 && !left.isEmpty()) {
            left.get(0).addProperty("is_default", 1);
        }
        return c.ok(null);
    }

    /** What a warranty plan of a company covers. */
    private Call.Reply warrantyItems(Call c) {
        for (JsonElement e : c.seed("warrantyItems").getAsJsonArray()) {
            JsonObject plan = e.getAsJsonObject();
            if (plan.get("plan").getAsString().equals(c.param("plan"))
                    && plan.get("company").getAsString().equals(c.param("company"))) {
                return c.ok(plan.get("items"));
            }
        }
        return c.fail(1, "暂无该套餐明细");
    }

    /** A repair application for a warranty order; its photos follow under the answered repairid. */
    private Call.Reply repair(Call c) {
        JsonObject user = c.requireUser();
        c.check(!c.param("describe").isEmpty(), 1, "请填写问题描述");
        c.check(!c.param("orderid").isEmpty(), 1, "缺少保修订单");
        JsonObject application = new JsonObject();
        for (String key : new String[]{"carid", "orderid", "vin", "describe"}) {
            application.addProperty(key, c.param(key));
        }
        application.add("images", new JsonObject());
        application.addProperty("create_time", Store.now());
        c.store.insert("repairApplications", user, application);
        JsonObject out = new JsonObject();
        out.addProperty("repairid", application.get("id").getAsString());
        return c.ok(out);
    }

    /** Keeps a photo (type 0 or 1) of the repair application of that id and order under a new path. */
    private Call.Reply repairPhoto(Call c) throws Exception {
        AccountRoutes.image(c, c.file("upload"));
        c.check(c.param("type").matches("[01]"), 1, "图片类型错误");
        for (JsonObject application : c.store.table("repairApplications")) {
            if (application.get("id").getAsString().equals(c.param("repairid"))
                    && application.get("orderid").getAsString().equals(c.param("orderid"))) {
                application.getAsJsonObject("images").addProperty(c.param("type"), "img/repair/" + c.store.token(12) + ".jpg");
                return c.ok(new JsonArray());
            }
        }
        return c.fail(1, "报修单不存在");
    }
}
