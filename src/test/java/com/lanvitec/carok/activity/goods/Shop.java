/*
 * Steps the goods tests share. They act on the backend's seed and store and go through the
 * server's own calls. sale() rewrites the first seeded goods' times so one phase holds all day.
 * reserved() and order() chain calls in the order the server needs: reserve while reservations
 * run, switch to selling, snap up, add an address, create the order.
 */
package com.lanvitec.carok.activity.goods;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;

import host.backend.Backend;

import static com.lanvitec.carok.Steps.*;

/** The goods tests' own moves beside the shared steps: the sale's phase, an unpaid order, the address picked. */
final class Shop {

    private Shop() {
    }

    /** Puts the running sale in one phase all day (GoodsRoutes: "0" selling, "1" reserving, "2" upcoming). */
    static void sale(String phase, int stock) {
        JsonObject g = Backend.shared().seed.getAsJsonArray("goods").get(0).getAsJsonObject();
        // A start of 00:00:00 with an end of 24:00:00 opens a window all day, and a start of
        // 24:00:00 leaves it empty. For example, phase "1" opens only reservations and phase "2"
        // opens neither.
        g.addProperty("starttime", phase.equals("0") ? "00:00:00" : "24:00:00");
        g.addProperty("endtime", "24:00:00");
        g.addProperty("appointmentstart", phase.equals("1") ? "00:00:00" : "24:00:00");
        g.addProperty("appointmentend", "24:00:00");
        // The stock is set whatever the phase.
        g.addProperty("stock", stock);
    }

    /** The user's reservation, made while the sale reserves; then the sale opens with that stock. */
    static void reserved(String uid, int stock) throws Exception {
        sale("1", stock);
        post("/index.php/api/goods/appointment", "uid", uid, "sku", "MT0001");
        // Switches to selling after the reservation so that a snap-up can follow, keeping the same
        // stock.
        sale("0", stock);
    }

    /** A user with an address and an unpaid order, made through the stand-in's own calls. */
    static JsonObject order(JsonObject user) throws Exception {
        String uid = user.get("userid").getAsString();
        reserved(uid, 50);
        post("/index.php/api/purchase/snapUp", "uid", uid);
        JsonObject address = post("/v1/user/addressAdd", "uid", uid, "name", "李雷", "tel", "13800001111",
                "province", "上海市", "city", "上海市", "area", "静安区", "detailed", "南京西路1号", "default", "1");
        // Creates a one-item order of type JRMT to the address just added, and takes the order
        // number from the reply.
        String no = post("/v1/order/createOrder", "uid", uid, "type", "JRMT", "number", "1",
                "addressId", address.getAsJsonObject("data").get("id").getAsString()).getAsJsonObject("data").get("orderNo").getAsString();
        // Returns the stored record whose orderId equals that number, so tests can edit it or read
        // it later. If there is no such record, it fails with the number.
        for (JsonObject o : Backend.shared().store.mine("orders", user)) {
            if (o.get("orderId").getAsString().equals(no)) {
                return o;
            }
        }
        throw new AssertionError(no);
    }

    /** Opens the address list from the screen's address row and picks the row at index of count rows. */
    static void pickAddress(Activity screen, int count, int index) {
        click(screen, R.id.rl_address);
        GoodsAddressListActivity list = opened(screen, GoodsAddressListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for the exact row count so the index given is in range.
        until(() -> rows.getChildCount() == count);
        rows.getChildAt(index).performClick();
        // returned() hands the list's result back to the screen that opened it.
        returned(screen, list);
    }
}
