package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Accounts: SMS codes, login (code or password), phone change, profile, push id, and the signed
 * access-token exchange the app runs when a call answers 200408.
 */
final class UserRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        b.route("index.php/api/user/getsmscode", this::sendCode);
        b.route("index.php/api/user/login", this::login);
        b.route("index.php/api/user/updatephone", this::changePhone);
        b.route("/v1/user/queryUserInfo", c -> c.ok(info(c, c.requireUser())));
        b.route("/v1/user/upRegistrationId", this::bindPushId);
        b.open("/v1/token/token", this::token);
        b.open("/v1/getAuthentication/index", this::authenticate);
    }

    static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** Sends (logs) a new code; channel says what for: login, update / new-phone, old-phone, forget-pwd, change-pwd. */
    private Call.Reply sendCode(Call c) {
        String phone = c.param("phone");
        String channel = c.param("channel");
        c.check(isPhone(phone), 1, "请输入正确的手机号");
        c.check(!channel.equals("update") || c.store.user(phone) == null, 1, "该手机号已被绑定");
        c.check(!channel.equals("new-phone") || c.store.user(phone) == null, 100002, "该手机号已被绑定");
        c.check(!channel.matches("forget-pwd|change-pwd|old-phone") || c.store.user(phone) != null, 1, "该手机号未注册");
        c.store.newSmsCode(phone, channel);
        JsonObject sent = new JsonObject();
        sent.addProperty("phone", phone);
        sent.addProperty("channel", channel);
        return c.ok(sent);
    }

    /** By SMS code (registers a new phone) or, with no code, by password (MD5 as sent). */
    private Call.Reply login(Call c) {
        String phone = c.param("phone");
        String code = c.param("code");
        JsonObject user = c.store.user(phone);
        c.check(isPhone(phone), 1, "请输入正确的手机号");
        if (!code.isEmpty()) {
            c.check(c.store.useSmsCode(phone, "login", code), 1, "验证码错误");
            if (user == null) {
                user = c.store.addUser(phone);
                MyRoutes.welcome(c, user);
            }
        } else {
            String pwd = c.param("pwd");
            c.check(!pwd.isEmpty(), 1, "请输入验证码");
            c.check(user != null && user.has("password") && user.get("password").getAsString().equals(pwd),
                    1, "账号或密码错误");
        }
        user.addProperty("token", c.store.token(32));
        user.addProperty("update_time", Store.now());
        JsonObject out = user.deepCopy();
        out.remove("password");
        return c.ok(out);
    }

    private Call.Reply changePhone(Call c) {
        JsonObject user = c.requireUser();
        String phone = c.param("phone");
        c.check(isPhone(phone), 1, "请输入正确的手机号");
        c.check(c.store.useSmsCode(phone, "update", c.param("code")), 1, "验证码错误");
        c.check(c.store.user(phone) == null, 1, "该手机号已被绑定");
        c.store.changePhone(user, phone);
        JsonObject out = user.deepCopy();
        out.remove("password");
        return c.ok(out);
    }

    /** The profile; VIP while the membership end date ("vip_until", set by a paid order) lasts. */
    static JsonObject info(Call c, JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.remove("token");
        String until = user.has("vip_until") ? user.get("vip_until").getAsString() : "";
        boolean vip = VipRoutes.isVip(user);
        out.addProperty("isCarokVip", vip ? "1" : "0");
        out.addProperty("cardexpirationdate", until);
        JsonElement rights = c.seed("vipRights");
        out.add("vip_right", vip && rights != null ? rights : new JsonArray());
        return out;
    }

    private Call.Reply bindPushId(Call c) {
        JsonObject user = c.store.user(c.param("phone"));
        c.check(user != null, 1, "用户不存在");
        c.check(!c.param("registrationId").isEmpty(), 1, "registrationId为空");
        user.addProperty("registrationId", c.param("registrationId"));
        return c.ok(null);
    }

    /** Checks the request's MD5 signature with the app's key from the seed; gives an access token. */
    private Call.Reply token(Call c) throws Exception {
        JsonObject app = Store.first(c.seed("apps").getAsJsonArray(), "appid", c.param("appid"));
        c.check(app != null, 1, "appid错误");
        String key = app.get("key").getAsString();
        String signed = "appid=" + c.param("appid") + "&mobile=" + c.param("mobile") + "&nonce=" + c.param("nonce")
                + "&timestamp=" + c.param("timestamp") + "&key=" + key;
        c.check(HomeServiceRoutes.md5(signed).equals(c.param("sign")), 1, "签名错误");
        JsonObject client = new JsonObject();
        client.addProperty("appid", c.param("appid"));
        client.addProperty("uid", c.param("mobile"));
        JsonObject out = new JsonObject();
        out.addProperty("access_token", c.store.newSession(300));
        out.add("client", client);
        return c.ok(out);
    }

    /** Trades an access token for the token the app then sends as its Authentication header. */
    private Call.Reply authenticate(Call c) {
        c.check(c.store.session(c.param("accesstoken")), 1, "accesstoken无效");
        JsonObject out = new JsonObject();
        out.addProperty("info", c.store.newSession(7200));
        return c.ok(out);
    }
}
