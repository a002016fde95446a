package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The start path and the home tab's first screen: company info, version check, the promotion of
 * the day, service tiles, adverts, nearby stores, the garage card and fuel prices.
 */
final class StartRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        b.route("/v1/currency/getCompanyInfo", c -> c.ok(c.seed("company")));
        b.route("index.php/api/commonapi/appversion", this::version);
        b.route("index.php/carok/v3/main/mainactive", this::promotion);
        b.route("/v1/home/queryServiceList", c -> c.ok(withUrls(c, c.seed("homeServices"), "icon", "url")));
        b.route("/v1/activities/homeAct", c -> c.ok(adverts(c, "home")));
        b.route("/v1/sdcar/homeShopQueryList", c -> c.ok(nearestStores(c, 3)));
        b.route("index.php/carok/v3/car/carlist", c -> c.ok(c.store.mine("cars", c.requireUser())));
        b.route("index.php/api/oil/get_price", this::oilPrice);
    }

    /** The release published for the asking app name and channel. */
    private Call.Reply version(Call c) {
        for (JsonElement v : c.seed("versions").getAsJsonArray()) {
            JsonObject o = v.getAsJsonObject();
            if (o.get("appname").getAsString().equals(c.param("appname"))
                    && o.get("channel").getAsString().equals(c.param("channel"))) {
                return c.ok(o);
            }
        }
        return c.fail(1, "没有该应用的版本");
    }

    /** The promotion whose date range holds today ("action" "1"), else action "0". */
    private Call.Reply promotion(Call c) {
        String today = Store.today();
        for (JsonElement p : c.seed("promotions").getAsJsonArray()) {
            JsonObject o = p.getAsJsonObject();
            if (o.get("from").getAsString().compareTo(today) <= 0 && o.get("to").getAsString().compareTo(today) >= 0) {
                o.addProperty("action", "1");
                return c.ok(o);
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("action", "0");
        return c.ok(none);
    }

    /**
     * The adverts of one place ("home", "shop"...), by their slot order, images and pages made
     * absolute; an MTYJG advert's url is the goods code of the sale it advertises, not a page.
     */
    static JsonArray adverts(Call c, String place) {
        JsonArray out = new JsonArray();
        for (JsonElement a : withUrls(c, c.seed("adverts"), "image")) {
            JsonObject o = a.getAsJsonObject();
            if (!o.get("code").getAsString().equals("MTYJG")) {
                o.addProperty("url", c.url(o.get("url").getAsString()));
            }
            if (o.get("place").getAsString().equals(place)) {
                out.add(a);
            }
        }
        return out;
    }

    /** Turns the seed's paths under the given keys into URLs on this server. */
    static JsonArray withUrls(Call c, JsonElement list, String... keys) {
        JsonArray out = list.getAsJsonArray();
        for (JsonElement e : out) {
            JsonObject o = e.getAsJsonObject();
            for (String key : keys) {
                if (o.has(key)) {
                    o.addProperty(key, c.url(o.get(key).getAsString()));
                }
            }
        }
        return out;
    }

    /**
     * Seed stores as the app's StoresBean reads them, with "distance" (km) from the request's
     * latitude / longitude and "activityName" as the JSON text of the store's services; nearest
     * first, at most max of them.
     */
    static List<JsonObject> nearestStores(Call c, int max) {
        double lat = c.doubleParam("latitude", Double.NaN);
        double lng = c.doubleParam("longitude", Double.NaN);
        c.check(!Double.isNaN(lat) && !Double.isNaN(lng), 1, "缺少定位信息");
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : withUrls(c, c.seed("stores"), "logoImgPath")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("distance", distance(s, lat, lng));
            s.addProperty("activityName", s.remove("services").toString());
            stores.add(s);
        }
        stores.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
        return stores.subList(0, Math.min(max, stores.size()));
    }

    /** A seed store's distance in km ("1.23") from the point, by its "coordinate" (longitude,latitude). */
    static String distance(JsonObject store, double lat, double lng) {
        String[] lngLat = store.get("coordinate").getAsString().split(",");
        double km = distanceKm(lat, lng, Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
        return String.format(java.util.Locale.ROOT, "%.2f", km);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Today's prices for a province or city name ("上海", "上海市"). */
    private Call.Reply oilPrice(Call c) {
        String province = c.param("province").replaceAll("[省市]$", "");
        JsonObject prices = c.seed("oilPrices").getAsJsonObject();
        c.check(prices.has(province), 1, "暂无该地区油价");
        return c.ok(prices.get(province));
    }
}
