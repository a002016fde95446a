/*
 * Every handler starts from c.requireUser() and keeps its records per user through c.store.insert
 * and c.store.mine, so one handler's table is read by another. For example, completeTask writes
 * "signIns" and, through addPoints, "scoreLog", and tasks and collected read "scoreLog" to tell
 * whether a reward was taken. Points live on the user object as "integral", so assets, signData
 * and tasks all show the one field that addPoints changes. A sign-in's reward follows the streak
 * before it: with yesterday and the two days before signed, streak gives 3 and today's sign-in
 * earns signPoints(4) = 10, while the seventh day in a row earns 70. A task's status is settled in
 * order: a taken reward (2) comes before a done task (1), and for an everyday task only today's
 * records count as taken.
 */
package host.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

/**
 * The My tab: a user's assets (points, balance, wallet coupons valid and invalid, the payment
 * log; a new user's wallet holds the seed's service coupons), the daily sign-in with its streak
 * and reminder, point tasks and their rewards, the points records ("scoreLog"), the exchangeable
 * coupons, feedback (kept in "feedback"), the app, invitation and news share texts (each request
 * kept in "shareLog"), and the bills list.
 */
final class MyRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        b.route("/v1/assets/newRequestView", this::assets);
        b.route("/v1/assets/couponList", c -> c.ok(exchangeable(c)));
        b.route("/v1/user/qdViews", this::signData);
        b.route("/v1/user/qdStatus", this::signReminder);
        b.route("/v1/user/task", this::tasks);
        b.route("/v1/user/completeTask", this::completeTask);
        b.route("/v1/user/scoreLog", this::scoreLog);
        b.route("index.php/api/user/feedback", this::feedback);
        b.route("index.php/api/bill/billlist", this::bills);
        // Registered before the goods routes, which hand on the channels that aren't theirs.
        b.route("index.php/carok/v3/share/share", c -> c.seed("shares").getAsJsonObject().has(c.param("channel")), this::share,
                c -> c.fail(1, "暂不支持该分享"));
    }

    static int points(JsonObject user) {
        return user.has("integral") ? user.get("integral").getAsInt() : 0;
    }

    /** Adds (or, negative, spends) points and writes the record the points history shows. */
    static void addPoints(Call c, JsonObject user, int points, String title, String task) {
        user.addProperty("integral", points(user) + points);
        JsonObject record = new JsonObject();
        record.addProperty("title", title);
        record.addProperty("time", Store.now());
        record.addProperty("status", points < 0 ? "-" : "+");
        record.addProperty("score", String.valueOf(Math.abs(points)));
        record.addProperty("task", task);
        c.store.insert("scoreLog", user, record);
    }

    /** Puts a coupon in the user's wallet ("coupons") under a new number: its code and twelve random characters. */
    static JsonObject toWallet(Call c, JsonObject user, JsonObject coupon) {
        coupon.addProperty("create_time", Store.now());
        coupon.addProperty("coupon_num", coupon.get("code").getAsString() + c.store.token(12).toUpperCase());
        return c.store.insert("coupons", user, coupon);
    }

    /** A new user's wallet: the seed's service coupons ("serviceCoupons"). */
    static void welcome(Call c, JsonObject user) {
        for (JsonElement e : c.seed("serviceCoupons").getAsJsonArray()) {
            toWallet(c, user, e.getAsJsonObject());
        }
    }

    private static JsonObject exchangeable(Call c) {
        JsonObject out = new JsonObject();
        out.add("list", c.seed("exchangeCoupons"));
        return out;
    }

    /**
     * Points and balance; the wallet's coupons split into valid ("coupon") and used or expired
     * ("use"): the store coupons every user holds, the coupons exchanged for points (valid their
     * "days" from the exchange) and service coupons (valid until coupon_exp_date, used at
     * call_back_status 2); and the orders paid, as the payment log.
     */
    private Call.Reply assets(Call c) {
        JsonObject user = c.requireUser();
        String today = Store.today();
        JsonObject valid = coupons();
        JsonObject invalid = coupons();
        for (JsonElement e : c.seed("storeCoupons").getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject();
            s.remove("goodsCodes");
            s.addProperty("code", "SC" + s.get("id").getAsString());
            s.addProperty("type", 2);
            boolean expired = s.get("term_of_validity").getAsString().compareTo(today) < 0;
            s.addProperty("status", expired ? 2 : 0);
            (expired ? invalid : valid).getAsJsonArray("yh").add(s);
        }
        for (JsonObject r : c.store.mine("coupons", user)) {
            JsonObject coupon = r.deepCopy();
            if (coupon.has("activity_id")) {
                boolean over = coupon.get("coupon_exp_date").getAsString().compareTo(today) < 0
                        || coupon.has("call_back_status") && coupon.get("call_back_status").getAsInt() == 2;
                (over ? invalid : valid).getAsJsonArray("fw").add(coupon);
                continue;
            }
            String until = LocalDate.parse(coupon.get("create_time").getAsString().substring(0, 10))
                    .plusDays(coupon.get("days").getAsInt()).toString();
            coupon.addProperty("term_of_validity", until);
            coupon.addProperty("minimum_amount", "0.00");
            coupon.addProperty("type", 2);
            coupon.addProperty("status", until.compareTo(today) < 0 ? 2 : 0);
            (until.compareTo(today) < 0 ? invalid : valid).getAsJsonArray("yh").add(coupon);
        }
        JsonArray log = new JsonArray();
        for (JsonObject o : c.store.mine("orders", user)) {
            if (o.has("pay_time") && !o.get("pay_time").getAsString().isEmpty()) {
                JsonObject paid = new JsonObject();
                paid.addProperty("title", o.get("title").getAsString());
                paid.addProperty("pay_channel", o.get("pay_channel").getAsString());
                paid.addProperty("time", o.get("pay_time").getAsString());
                paid.addProperty("order_id", o.get("orderId").getAsString());
                paid.addProperty("price", o.get("price").getAsString());
                log.add(paid);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("integral", String.valueOf(points(user)));
        out.addProperty("assets", user.has("balance") ? user.get("balance").getAsString() : "0.00");
        out.add("coupon", valid);
        out.add("use", invalid);
        out.add("log", log);
        return c.ok(out);
    }

    private static JsonObject coupons() {
        JsonObject o = new JsonObject();
        o.add("yh", new JsonArray());
        o.add("fw", new JsonArray());
        return o;
    }

    private static boolean signed(Call c, JsonObject user, String day) {
        return Store.first(c.store.mine("signIns", user), "day", day) != null;
    }

    /** The days signed in a row up to today, or up to yesterday while today isn't signed yet. */
    private static int streak(Call c, JsonObject user) {
        LocalDate day = LocalDate.now();
        if (!signed(c, user, day.toString())) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (signed(c, user, day.minusDays(n).toString())) {
            n++;
        }
        return n;
    }

    /** A sign-in's points on the nth day in a row: 10, and 70 from the seventh day on. */
    private static int signPoints(int n) {
        return n >= 7 ? 70 : 10;
    }

    /** The streak, the next sign-in's points, the user's points and the last seven days, today last. */
    private Call.Reply signData(Call c) {
        JsonObject user = c.requireUser();
        int streak = streak(c, user);
        JsonArray days = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            String day = LocalDate.now().minusDays(i).toString();
            JsonObject d = new JsonObject();
            d.addProperty("date", day);
            d.addProperty("isQd", signed(c, user, day) ? 1 : 0);
            days.add(d);
        }
        JsonObject out = new JsonObject();
        out.addProperty("qdDay", streak);
        out.addProperty("nextLevel", signPoints(streak + 1));
        out.addProperty("score", String.valueOf(points(user)));
        out.add("list", days);
        return c.ok(out);
    }

    /** Status 0 turns the daily reminder on (pushed to the registration id sent), 1 off. */
    private Call.Reply signReminder(Call c) {
        JsonObject user = c.requireUser();
        int status = c.intParam("status", -1);
        c.check(status == 0 || status == 1, 1, "参数错误");
        c.check(status == 1 || !c.param("registrationId").isEmpty(), 1, "推送未注册，无法开启提醒");
        user.addProperty("qdRemind", status == 0);
        user.addProperty("registrationId", c.param("registrationId"));
        JsonArray out = new JsonArray();
        if (status == 0) {
            out.add(c.param("registrationId"));
        }
        return c.ok(out);
    }

    /** Whether the user has done what a task asks (signing in is the QD task itself; following can't be seen). */
    private static boolean done(Call c, JsonObject user, String code) {
        switch (code) {
            case "TJCAR":
                return !c.store.mine("cars", user).isEmpty();
            case "SMRZ":
                return user.get("auth_state").getAsString().equals("2");
            case "WSZL":
                return user.get("image").getAsString().startsWith("img/user/");
            case "KTVIP":
                return VipRoutes.isVip(user);
            case "GMGD":
                return madeToday(c.store.mine("orders", user), "createtime");
            case "EFX":
                return madeToday(c.store.mine("shareLog", user), "create_time");
            default:
                return false;
        }
    }

    private static boolean madeToday(List<JsonObject> records, String timeKey) {
        for (JsonObject r : records) {
            if (r.has(timeKey) && r.get(timeKey).getAsString().startsWith(Store.today())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the task's reward was taken: a new-user task once, an everyday task today. */
    private static boolean collected(Call c, JsonObject user, String code, boolean everyday) {
        for (JsonObject r : c.store.mine("scoreLog", user)) {
            if (r.get("task").getAsString().equals(code) && (!everyday || r.get("time").getAsString().startsWith(Store.today()))) {
                return true;
            }
        }
        return false;
    }

    /** The task lists with each task's status: 0 to do, 1 reward ready, 2 reward taken. */
    private Call.Reply tasks(Call c) {
        JsonObject user = c.requireUser();
        JsonObject out = c.seed("pointTasks").getAsJsonObject();
        for (String list : new String[]{"ntask", "etask"}) {
            for (JsonElement e : out.getAsJsonArray(list)) {
                JsonObject t = e.getAsJsonObject();
                String code = t.get("code").getAsString();
                t.addProperty("status", collected(c, user, code, list.equals("etask")) ? 2 : done(c, user, code) ? 1 : 0);
            }
        }
        out.addProperty("score", String.valueOf(points(user)));
        return c.ok(out);
    }

    private static JsonObject task(Call c, String code, String list) {
        for (JsonElement e : c.seed("pointTasks").getAsJsonObject().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** "QD" signs in for today; any other code takes a done task's reward, once. */
    private Call.Reply completeTask(Call c) {
        JsonObject user = c.requireUser();
        String code = c.param("code");
        if (code.equals("QD")) {
            c.check(!signed(c, user, Store.today()), 1, "今日已签到");
            int points = signPoints(streak(c, user) + 1);
            JsonObject sign = new JsonObject();
            sign.addProperty("day", Store.today());
            c.store.insert("signIns", user, sign);
            addPoints(c, user, points, "每日签到", code);
            return c.ok(null);
        }
        JsonObject task = task(c, code, "ntask");
        boolean everyday = task == null;
        task = everyday ? task(c, code, "etask") : task;
        c.check(task != null, 1, "任务不存在");
        c.check(!collected(c, user, code, everyday), 1, "奖励已领取");
        c.check(done(c, user, code), 1, "任务未完成");
        addPoints(c, user, task.get("points").getAsInt(), task.get("title").getAsString(), code);
        return c.ok(null);
    }

    /** The user's points records newest first: all, those gained, those spent. */
    private Call.Reply scoreLog(Call c) {
        JsonObject user = c.requireUser();
        JsonArray all = new JsonArray();
        JsonArray gained = new JsonArray();
        JsonArray spent = new JsonArray();
        List<JsonObject> records = c.store.mine("scoreLog", user);
        Collections.reverse(records);
        for (JsonObject r : records) {
            all.add(r);
            (r.get("status").getAsString().equals("+") ? gained : spent).add(r);
        }
        JsonArray out = new JsonArray();
        for (JsonArray list : new JsonArray[]{all, gained, spent}) {
            JsonObject tab = new JsonObject();
            tab.add("list", list);
            out.add(tab);
        }
        return c.ok(out);
    }

    private Call.Reply feedback(Call c) {
        JsonObject user = c.requireUser();
        c.check(!c.param("content").isEmpty(), 1, "请输入问题描述");
        c.check(!c.param("contact").isEmpty(), 1, "请输入联系方式");
        JsonObject f = new JsonObject();
        f.addProperty("content", c.param("content"));
        f.addProperty("contact", c.param("contact"));
        f.addProperty("create_time", Store.now());
        return c.ok(c.store.insert("feedback", user, f));
    }

    /** The user's claim and insurance bills ("claimBills", "insuranceBills"). */
    private Call.Reply bills(Call c) {
        JsonObject user = c.requireUser();
        JsonObject out = new JsonObject();
        out.add("claims", Backend.GSON.toJsonTree(c.store.mine("claimBills", user)));
        out.add("insurance", Backend.GSON.toJsonTree(c.store.mine("insuranceBills", user)));
        return c.ok(out);
    }

    /**
     * The channel's share text, its page (an invitation carries the user's id, a news share the
     * title and id of the news item "info" names) and picture; the request is kept in "shareLog",
     * all the server learns of a share.
     */
    private Call.Reply share(Call c) {
        JsonObject user = c.requireUser();
        JsonObject news = Store.first(c.seed("news").getAsJsonArray(), "id", c.param("info"));
        c.check(!c.param("channel").equals("NEWS") || news != null, 1, "资讯不存在");
        JsonObject shared = new JsonObject();
        shared.addProperty("channel", c.param("channel"));
        shared.addProperty("create_time", Store.now());
        c.store.insert("shareLog", user, shared);
        JsonObject s = c.seed("shares").getAsJsonObject().getAsJsonObject(c.param("channel"));
        String text = s.get("text").getAsString();
        String page = s.get("page").getAsString().replace("{userid}", user.get("userid").getAsString());
        if (news != null) {
            text = text.replace("{title}", news.get("title").getAsString());
            page = page.replace("{id}", news.get("id").getAsString());
        }
        JsonObject out = new JsonObject();
        out.addProperty("title", s.get("title").getAsString());
        out.addProperty("descriptionstr", text);
        out.addProperty("shareurl", c.url(page));
        out.addProperty("image", c.url(s.get("image").getAsString()));
        return c.ok(out);
    }
}
