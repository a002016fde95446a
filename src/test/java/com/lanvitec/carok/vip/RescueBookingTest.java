package com.lanvitec.carok.vip;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.my.coupon.CouponListActivity;
import com.lanvitec.carok.activity.vip.JJJYActivity;
import com.lanvitec.carok.activity.vip.JJJYAddressActivity;

import host.HostRunner;
import service.UserSession;
import host.backend.Backend;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class RescueBookingTest {

    /** The rescue screen for the new user's rescue coupon (My tab → 服务券 → 去使用), once the services have loaded. */
    private static JJJYActivity book() {
        CouponListActivity coupons = serviceCoupons();
        tap(row(page(coupons, 1, R.id.rv), 0).findViewById(R.id.tvUse));
        JJJYActivity screen = opened(coupons, JJJYActivity.class);
        until(() -> ((RadioButton) screen.findViewById(R.id.rbDD)).isChecked());
        return screen;
    }

    /** The number of the rescue coupon a new user is given, the first in the wallet. */
    private static String rescueCoupon(JsonObject user) {
        return Backend.shared().store.mine("coupons", user).get(0).get("coupon_num").getAsString();
    }

    /** The address screen, opened from the rescue screen's location row. */
    private static JJJYAddressActivity addressPicker(JJJYActivity screen) {
        click(screen, R.id.tvLocation);
        return opened(screen, JJJYAddressActivity.class);
    }

    /** Picks the address on the address screen (detail typed) and hands it back. */
    private static void pickAddress(JJJYActivity screen, String detail) {
        JJJYAddressActivity picker = addressPicker(screen);
        type(picker, R.id.et, detail);
        click(picker, R.id.tvConfirm);
        returned(screen, picker);
    }

    /** Adds the car to the user's garage and picks it in the car dialog. */
    private static void pickCar(JJJYActivity screen, String plate) {
        JsonObject car = new JsonObject();
        car.addProperty("licenseplate", plate);
        Backend.shared().store.insert("cars", Backend.shared().store.userById(UserSession.getInstance().getLoginId()), car);
        click(screen, R.id.tvCarName);
        RecyclerView cars = dialog(screen, "SelectCarDialog").getDialog().findViewById(R.id.rv);
        until(() -> cars.getChildCount() == 1 && plate.equals(text(cars.getChildAt(0), R.id.tv)));
        cars.getChildAt(0).performClick();
        assertEquals(plate, text(screen, R.id.tvCarName));
    }

    private static void fill(JJJYActivity screen, String name, String phone) {
        type(screen, R.id.etNameValue, name);
        type(screen, R.id.etContact, phone);
    }

    /** H5: the booking carries the coupon, address, chosen time, car and phone; success is shown. */
    @Test
    public void bookingCreatesTheOrder() {
        JsonObject user = login();
        JJJYActivity screen = book();

        click(screen, R.id.tvTimeValue);
        dialog(screen, "DateTimePickerDialog").getDialog().findViewById(R.id.tvConfirm).performClick();
        String time = text(screen, R.id.tvTimeValue);

        pickCar(screen, "沪A12345");
        pickAddress(screen, "人民广场100号");
        fill(screen, "张三", "13912345678");
        click(screen, R.id.tvCommit);

        DialogFragment success = dialog(screen, "SubmitSuccessDialog");
        List<JsonObject> orders = Backend.shared().store.mine("rescueOrders", user);
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals(rescueCoupon(user), order.get("stringCode").getAsString());
        assertEquals("人民广场100号", order.get("startAddress").getAsString());
        assertEquals(time + ":00", order.get("bespeakTime").getAsString());
        assertEquals("沪A12345", order.get("carNumber").getAsString());
        assertEquals("13912345678", order.get("tel").getAsString());
        assertEquals("搭电", order.get("serviceName").getAsString());

        success.getDialog().findViewById(R.id.tvUse).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The screen's checks stop a booking with a missing name, a bad phone or no car before any call. */
    @Test
    public void checksBeforeBooking() {
        JsonObject user = login();
        JJJYActivity screen = book();
        pickAddress(screen, "人民广场100号");
        click(screen, R.id.tvCommit);
        toast("请输入您的姓名");
        fill(screen, "张三", "1391234");
        click(screen, R.id.tvCommit);
        toast("手机号有误");
        fill(screen, "张三", "13912345678");
        click(screen, R.id.tvCommit);
        toast("请添加车辆信息");
        settle();
        assertTrue(Backend.shared().store.mine("rescueServiceCodes", user).isEmpty());
    }

    /** A coupon already spent on a rescue is refused with the server's message, and no order is added. */
    @Test
    public void spentCouponIsRefused() {
        JsonObject user = login();
        JJJYActivity screen = book();
        JsonObject earlier = new JsonObject();
        earlier.addProperty("stringCode", rescueCoupon(user));
        Backend.shared().store.insert("rescueOrders", user, earlier);
        pickCar(screen, "沪A12345");
        pickAddress(screen, "人民广场100号");
        fill(screen, "张三", "13912345678");
        click(screen, R.id.tvCommit);
        toast("该服务券已使用");
        assertEquals(1, Backend.shared().store.mine("rescueOrders", user).size());
        assertFalse(screen.isFinishing());
    }

    /** A screen closed before the phone's place comes stops asking: the closed screen is given no place. */
    @Test
    public void closedScreenStopsLocating() {
        login();
        phoneAt(31.2304, 121.4737);
        CouponListActivity coupons = serviceCoupons();
        tap(row(page(coupons, 1, R.id.rv), 0).findViewById(R.id.tvUse));
        ActivityController<JJJYActivity> screen = Robolectric.buildActivity(JJJYActivity.class, started(coupons, JJJYActivity.class)).setup();
        String before = text(screen.get(), R.id.tvLocation);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before, text(screen.get(), R.id.tvLocation));
    }

    /** Another province picked after a district drops that district: 北京 → 北京市 leads the address alone. */
    @Test
    public void newProvinceDropsTheOldDistrict() {
        login();
        JJJYAddressActivity picker = addressPicker(book());
        click(picker, R.id.tvLocation);
        View cities = picker.findViewById(R.id.sf);
        cities.findViewById(R.id.tvProvince).performClick();
        for (String place : new String[]{"上海", "上海市", "黄浦区", null, "北京", "北京市"}) {
            if (place == null) {
                cities.findViewById(R.id.tvProvince).performClick();
                continue;
            }
            RecyclerView list = cities.findViewById(R.id.rv);
            until(() -> find(list, place) != null);
            ((View) find(list, place).getParent()).performClick();
        }
        cities.findViewById(R.id.tvConfirm).performClick();
        type(picker, R.id.et, "长安街1号");
        click(picker, R.id.tvConfirm);
        assertEquals("北京市长安街1号", shadowOf(picker).getResultIntent().getStringExtra("address"));
    }

    /** The address picker's cities view: province, city and district from the server lead the address. */
    @Test
    public void pickedDistrictLeadsTheAddress() {
        login();
        JJJYAddressActivity picker = addressPicker(book());
        click(picker, R.id.tvLocation);
        View cities = picker.findViewById(R.id.sf);
        assertEquals(View.VISIBLE, cities.getVisibility());
        cities.findViewById(R.id.tvProvince).performClick();
        for (String place : new String[]{"上海", "上海市", "黄浦区"}) {
            RecyclerView list = cities.findViewById(R.id.rv);
            until(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tvName) != null
                    && place.equals(text(list.getChildAt(0), R.id.tvName)));
            list.getChildAt(0).performClick();
        }
        cities.findViewById(R.id.tvConfirm).performClick();
        assertEquals(View.INVISIBLE, cities.getVisibility());
        type(picker, R.id.et, "人民广场100号");
        click(picker, R.id.tvConfirm);
        assertEquals("上海市黄浦区人民广场100号", shadowOf(picker).getResultIntent().getStringExtra("address"));
    }
}
