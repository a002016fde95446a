package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home tab's own calls beside the start path's: every service the app offers, grouped by
 * module, for "more services"; the day's fuel prices of the located city; the discover news.
 */
final class HomeRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        b.route("/v1/vip/newServiceMore", this::moreServices);
        b.route("/v1/oil/getPrice", this::fuelPrices);
        b.route("/v1/home/discover", c -> {
            JsonObject news = new JsonObject();
            news.add("list", c.seed("news"));
            return c.ok(news);
        });
    }

    private Call.Reply moreServices(Call c) {
        JsonArray modules = c.seed("moreServices").getAsJsonArray();
        for (JsonElement m : modules) {
            JsonObject module = m.getAsJsonObject();
            StartRoutes.withUrls(c, module.get("list"), "icon");
        }
        return c.ok(modules);
    }

    /** The 90#, 92# and 95# prices of a province or city name ("上海", "上海市"), dated today. */
    private Call.Reply fuelPrices(Call c) {
        String province = c.param("province").replaceAll("[省市]$", "");
        JsonObject prices = c.seed("oilPrices").getAsJsonObject();
        c.check(prices.has(province), 1, "暂无该地区油价");
        JsonArray list = new JsonArray();
        for (String grade : new String[]{"90", "92", "95"}) {
            JsonObject price = new JsonObject();
            price.addProperty("oilNo", grade + "#");
            price.addProperty("price", prices.getAsJsonObject(province).get("oil" + grade).getAsString());
            list.add(price);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("date", Store.today());
        answer.addProperty("province", province);
        answer.add("list", list);
        return c.ok(answer);
    }
}
