package com.lanvitec.carok.activity.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;

import app.common.PrefsStore;
import butterknife.internal.DebouncingOnClickListener;
import host.backend.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The goods tests' user, server and screen moves: log in, wait for answers, follow started screens. */
public final class Shop {

    /** A new user of the stand-in, logged in through the app's prefs with the given VIP and real-name state. */
    static JsonObject login(boolean vip, boolean verified) {
        Backend b = Backend.shared();
        JsonObject user = b.store.addUser("139" + (10000000 + b.store.random.nextInt(89999999)));
        PrefsStore prefs = PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName);
        prefs.putBoolean2("sp_login_status", true);
        prefs.putString2("sp_login_id", user.get("userid").getAsString());
        prefs.putString2("sp_vip", vip ? "1" : "0");
        prefs.putString2("sp_verify_status", verified ? "2" : "0");
        return user;
    }

    /**
     * Lets time pass, as much on the main looper's clock as in fact, until the condition holds
     * (the stand-in answers on other threads).
     */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Posts a form to the stand-in as the app would; the answer's JSON. */
    public static JsonObject post(String path, String... keysAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(Backend.shared().url() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Puts the running sale in one phase all day (GoodsRoutes: "0" selling, "1" reserving, "2" upcoming). */
    static void sale(String phase, int stock) {
        JsonObject g = Backend.shared().seed.getAsJsonArray("goods").get(0).getAsJsonObject();
        g.addProperty("starttime", phase.equals("0") ? "00:00:00" : "24:00:00");
        g.addProperty("endtime", "24:00:00");
        g.addProperty("appointmentstart", phase.equals("1") ? "00:00:00" : "24:00:00");
        g.addProperty("appointmentend", "24:00:00");
        g.addProperty("stock", stock);
    }

    /** A user with an address and an unpaid order, made through the stand-in's own calls. */
    static JsonObject order(JsonObject user) throws Exception {
        String uid = user.get("userid").getAsString();
        sale("1", 50);
        post("/index.php/api/goods/appointment", "uid", uid, "sku", "MT0001");
        sale("0", 50);
        post("/index.php/api/purchase/snapUp", "uid", uid);
        JsonObject address = post("/v1/user/addressAdd", "uid", uid, "name", "李雷", "tel", "13800001111",
                "province", "上海市", "city", "上海市", "area", "静安区", "detailed", "南京西路1号", "default", "1");
        String no = post("/v1/order/createOrder", "uid", uid, "type", "JRMT", "number", "1",
                "addressId", address.getAsJsonObject("data").get("id").getAsString()).getAsJsonObject("data").get("orderNo").getAsString();
        for (JsonObject o : Backend.shared().store.mine("orders", user)) {
            if (o.get("orderId").getAsString().equals(no)) {
                return o;
            }
        }
        throw new AssertionError(no);
    }

    /** The screen the activity started last, of that class, started from the intent it was sent. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returned(Activity from, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        shadowOf(from).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
    }

    /**
     * A user's tap: the click, then what it posts runs. ButterKnife takes a click only after the
     * last one's re-enabling post ran, which a test that ended at once left undone.
     */
    public static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the address list from the screen's address row and picks the row at index of count rows. */
    static void pickAddress(Activity screen, int count, int index) {
        tap(screen.findViewById(R.id.rl_address));
        GoodsAddressListActivity list = opened(screen, GoodsAddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        until(() -> rows.getChildCount() == count);
        rows.getChildAt(index).performClick();
        returned(screen, list);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static void click(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }
}
