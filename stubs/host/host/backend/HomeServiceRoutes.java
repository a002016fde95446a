package host.backend;

import com.google.gson.JsonObject;

/**
 * The home tab's service tiles (issue 6): the group-fuel and EV-charging pages, which stand in
 * for the outside services' web pages and show what the app handed them.
 */
final class HomeServiceRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        b.route("/v1/newlink/queryUrl", c -> c.ok(link(c, "newlink/fuel?phone=" + c.param("phone"))));
        b.route("/v1/kuaidian/queryStationUrl", c -> c.ok(link(c, "newlink/charging?phone=" + c.param("phone")
                + "&lat=" + c.param("userLatStr") + "&lng=" + c.param("userLngStr"))));
        b.route("newlink/fuel", c -> page(c, "团油加油", "手机号 " + c.param("phone") + " 的加油优惠"));
        b.route("newlink/charging", c -> page(c, "快电充电", "手机号 " + c.param("phone") + " 在 "
                + c.param("lat") + "," + c.param("lng") + " 附近的充电站"));
    }

    private static JsonObject link(Call c, String path) {
        c.check(!c.param("phone").isEmpty(), 1, "请先登录");
        JsonObject out = new JsonObject();
        out.addProperty("url", c.url(path));
        return out;
    }

    private static Call.Reply page(Call c, String title, String body) {
        return c.page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>");
    }
}
