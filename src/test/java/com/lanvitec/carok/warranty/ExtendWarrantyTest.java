package com.lanvitec.carok.warranty;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.extendwarranty.ExtendBaseInfoActivity;
import com.lanvitec.carok.activity.extendwarranty.ExtendWarrantyActivity2;
import com.lanvitec.carok.activity.extendwarranty.WarrantyProtocolActivity;
import com.lanvitec.carok.activity.extendwarranty.WarrantySelectSeriesActivity;

import host.HostRunner;
import host.backend.Backend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static com.lanvitec.carok.warranty.WarrantySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1: the extended warranty quote for the chosen car and mileage, its order with the car's base info, and its payment. */
@RunWith(HostRunner.class)
public class ExtendWarrantyTest {

    /** Fills the query form as a user does: the first city, a model, today's purchase date and the mileage; then queries. */
    static WarrantySelectSeriesActivity query(String mileage) {
        ExtendWarrantyActivity2 form = start(ExtendWarrantyActivity2.class, new Intent());
        pickFirstCity(form, R.id.tv_warranty_city_select);
        pickModel(form, R.id.tv_warranty_brand_select);
        today(form, R.id.tv_warranty_date_select);
        type(form, R.id.et_warranty_mile, mileage);
        click(form, R.id.btn_warranty_query);
        return opened(form, WarrantySelectSeriesActivity.class);
    }

    /** The model's guide price (32.18万) times the plan's rate for the term, raised by the mileage's share. */
    @Test
    public void quoteIsPricedFromTheModelMileageAndTerm() {
        JsonObject user = login();
        WarrantySelectSeriesActivity plans = query("20000");
        until(() -> text(plans, R.id.tv_price_calculate).startsWith("￥"));
        assertEquals("奥迪A4L 2022款 40 TFSI 时尚动感型", text(plans, R.id.tv_brand_name));
        // the first plan's two-year term: 321800 * 0.011 * (1 + 0.2 * 0.4)
        assertEquals("已选择： 动力总成/二年", text(plans, R.id.tv_series_selected));
        assertEquals("￥ 3823", text(plans, R.id.tv_price_calculate));
        click(plans, R.id.ll_warranty_time3);
        assertEquals("￥ 5213", text(plans, R.id.tv_price_calculate));
        List<JsonObject> records = Backend.shared().store.mine("warrantyQuotes", user);
        assertEquals(1, records.size());
        assertEquals("310101", records.get(0).get("cityid").getAsString());
        assertEquals("20000", records.get(0).get("mileage").getAsString());
    }

    /** Tapping a plan redraws the cards; the third card's intro keeps its text instead of growing. */
    @Test
    public void planIntroStaysTheSameWhenTheCardsRedraw() {
        login();
        WarrantySelectSeriesActivity plans = query("20000");
        RecyclerView cards = plans.findViewById(R.id.rv_warranty_series);
        until(() -> cards.getAdapter() != null);
        String third = text(row(cards, 2), R.id.tv_series_content);
        tap(row(cards, 0));
        assertEquals(third, text(row(cards, 2), R.id.tv_series_content));
    }

    /**
     * The order keeps the car's base info; the pay button waits until the contract page is swiped
     * to its end; the Alipay payment, with no wallet app here, ends unpaid.
     */
    @Test
    public void orderWithBaseInfoStaysUnpaid() {
        JsonObject user = login();
        WarrantySelectSeriesActivity plans = query("20000");
        until(() -> text(plans, R.id.tv_price_calculate).startsWith("￥"));
        click(plans, R.id.btn_select_series_commit);
        ExtendBaseInfoActivity info = opened(plans, ExtendBaseInfoActivity.class);
        type(info, R.id.et_name, "张三");
        type(info, R.id.et_phone, "13800000000");
        type(info, R.id.et_engine_num, "jn123456");
        type(info, R.id.license_number_et, "a12345");
        province(info, R.id.license_tv, "沪");
        click(info, R.id.btn_commit_info);
        WarrantyProtocolActivity protocol = opened(info, WarrantyProtocolActivity.class);
        List<JsonObject> orders = Backend.shared().store.mine("ewOrders", user);
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("沪A12345", order.get("licenseplate").getAsString());
        assertEquals("3823", order.get("price").getAsString());
        assertEquals("确认支付 3823", text(protocol, R.id.btn_to_pay));
        View page = protocol.findViewById(R.id.h5_webview);
        View pay = protocol.findViewById(R.id.btn_to_pay);
        until(() -> page.getHeight() > 0);
        drag(page, page.getHeight() * 0.8f, page.getHeight() * 0.2f);
        assertFalse(pay.isEnabled());
        for (int i = 0; i < 10 && !pay.isEnabled(); i++) {
            drag(page, page.getHeight() * 0.8f, page.getHeight() * 0.2f);
        }
        assertTrue(pay.isEnabled());
        click(protocol, R.id.btn_to_pay);
        until(() -> order.has("pay_channel") && order.get("pay_channel").getAsString().equals("ALIPAY"));
        settle();
        assertEquals("0", order.get("pay_state").getAsString());
        assertNull(shadowOf(protocol).getNextStartedActivity());
    }

    /** A car past the mileage limit can't be covered: the server says so and the plan screen closes. */
    @Test
    public void mileageOverTheLimitIsRefused() {
        login();
        WarrantySelectSeriesActivity plans = query("160000");
        toast("超过购买延长保修服务最大里程限制");
        assertTrue(plans.isFinishing());
    }

    /** The form names its first empty field and opens nothing. */
    @Test
    public void queryNeedsTheMileage() {
        login();
        ExtendWarrantyActivity2 form = start(ExtendWarrantyActivity2.class, new Intent());
        pickFirstCity(form, R.id.tv_warranty_city_select);
        click(form, R.id.btn_warranty_query);
        toast("请选择车辆品牌型号");
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
