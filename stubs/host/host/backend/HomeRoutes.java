package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home tab's "more services" screen: every service the app offers, grouped by module, icons
 * made absolute.
 */
final class HomeRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        b.route("/v1/vip/newServiceMore", this::moreServices);
    }

    private Call.Reply moreServices(Call c) {
        JsonArray modules = c.seed("moreServices").getAsJsonArray();
        for (JsonElement m : modules) {
            JsonObject module = m.getAsJsonObject();
            StartRoutes.withUrls(c, module.get("list"), "icon");
        }
        return c.ok(modules);
    }
}
