/*
 * Tests the insurance instalment entry screen in its two modes, which the isPrivate extra chooses.
 * With false, the screen sends a business inquiry to the backend; without the extra, it leads to
 * the car details form, the plan list and a priced order. period() fills the shared first screen
 * (city, plate and agreement) and submits it. Each test then follows the screen that comes next
 * and checks what the backend's store kept. The last test skips the first screens: it makes the
 * insured car at the backend and opens the customizing screen with that car's id.
 */
package com.lanvitec.carok.warranty;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.period.ChooseInsurancePlanActivity;
import com.lanvitec.carok.activity.period.CustomizeInsuranceActivity;
import com.lanvitec.carok.activity.period.PerfectInfoActivity;
import com.lanvitec.carok.activity.period.PeriodActivity;

import host.HostRunner;
import host.backend.Backend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvitec.carok.Steps.*;
import static com.lanvitec.carok.warranty.WarrantySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B10 and G3: the insurance instalment screen, as a business inquiry or a personal quote. */
@RunWith(HostRunner.class)
public class InsuranceTest {

    /** The instalment screen with the first insured city and the plate 沪 + number filled in, the agreement ticked. */
    private static PeriodActivity period(Intent intent, String number) {
        PeriodActivity period = start(PeriodActivity.class, intent);
        // The city list loads from the backend, so pickFirstCity keeps tapping until the picker
        // shows.
        pickFirstCity(period, R.id.insured_city_tv);
        province(period, R.id.license_tv, "沪");
        // The number is typed in lower case, yet the kept plate below is 沪A12345: the province
        // joined to the number in upper case.
        type(period, R.id.license_number_et, number);
        ((CheckBox) period.findViewById(R.id.cb_check)).setChecked(true);
        // Submits the screen; what follows depends on the isPrivate extra.
        click(period, R.id.quote_now_tv);
        return period;
    }

    /** B10: the home tile's business inquiry reaches the stand-in with the plate; the screen says a call follows. */
    @Test
    public void businessInquiryIsReceived() {
        JsonObject user = login();
        period(new Intent().putExtra("isPrivate", false), "a12345");
        // The dialog says the application was received and customer service will call within 24
        // hours.
        says(R.id.tv_content, "我们已经收到申请，客服将在24小时内联系您！");
        JsonObject inquiry = Backend.shared().store.mine("serviceApplications", user).get(0);
        assertEquals("SYCFQ", inquiry.get("servertype").getAsString());
        assertEquals("沪A12345", inquiry.get("plate").getAsString());
    }

    /** An inquiry whose plate is no plate is refused by the stand-in: the screen says why, nothing is kept. */
    @Test
    public void inquiryWithBadPlateIsRefused() {
        JsonObject user = login();
        // Two digits after the province make no valid plate.
        period(new Intent().putExtra("isPrivate", false), "12");
        // The toast asks for a correct plate number.
        toast("请输入正确的车牌号");
        assertTrue(Backend.shared().store.mine("serviceApplications", user).isEmpty());
    }

    /**
     * G3: the personal quote goes on to the car's details; the car is kept with both licence
     * photos, and the chosen plan becomes an order priced from the model's guide price.
     */
    @Test
    public void personalQuoteMakesAPlanOrder() throws Exception {
        JsonObject user = login();
        // Without the isPrivate extra, submitting opens the car details form.
        PerfectInfoActivity info = opened(period(new Intent(), "a12345"), PerfectInfoActivity.class);
        // Both licence sides must be uploaded; carDetailsNeedTheLicencePhotos shows that the front
        // side is checked first.
        takePhoto(info, R.id.bt_phtot_positive, jpeg("driving_positive_photo", 64, 48).getPath());
        takePhoto(info, R.id.bt_phtot_negative, jpeg("driving_negative_photo", 64, 48).getPath());
        // The model picked here has a guide price of 32.18万 (321800), which prices the damage and
        // theft cover below.
        pickModel(info, R.id.car_model_tv);
        type(info, R.id.frame_number_et, "lsvab4br5jn123456");
        type(info, R.id.engine_number_et, "jn123456");
        today(info, R.id.register_date_tv);
        type(info, R.id.car_owner_name_et, "张三");
        type(info, R.id.car_owner_idcard_et, "11010519491231002X");
        click(info, R.id.car_owner_consitent_switch);
        type(info, R.id.et_period_apply_p, "张三");
        type(info, R.id.et_period_apply_p_phone, "13800000000");
        click(info, R.id.choose_insurance_tv);
        // The car is kept at the backend before the plan list opens, so the store can be checked
        // at this point.
        ChooseInsurancePlanActivity plans = opened(info, ChooseInsurancePlanActivity.class);
        List<JsonObject> cars = Backend.shared().store.mine("insuranceCars", user);
        assertEquals("沪A12345", cars.get(0).get("plate").getAsString());
        // Uploaded photos are stored under names the backend gives them, all under warrantyphoto/.
        assertTrue(cars.get(0).get("img_vice").getAsString().startsWith("warrantyphoto/"));

        ListView list = plans.findViewById(R.id.plan_listview);
        // Waits until at least two plans have loaded; row 1, the second plan, is 经典方案.
        until(() -> list.getChildCount() > 1);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_choose)).setChecked(true);
        click(plans, R.id.btn_commit);
        // The order is made after the commit's request is answered, so the test polls the store.
        until(() -> !Backend.shared().store.mine("insuranceOrders", user).isEmpty());
        JsonObject order = Backend.shared().store.mine("insuranceOrders", user).get(0);
        assertEquals("经典方案", order.get("planname").getAsString());
        // no-deductible damage 321800 * 1.2% and theft 0.4%, third party 1500, driver 180, passenger 100, each * 1.15
        assertEquals("7968.12", order.get("business_p").getAsString());
        // Total = commercial 7968.12 + compulsory 950 + tax 360 = 9278.12, the same 1310 on top as
        // in every quote here.
        assertEquals("9278.12", order.get("total_p").getAsString());
    }

    /** The details form names the first missing photo and sends nothing. */
    @Test
    public void carDetailsNeedTheLicencePhotos() {
        JsonObject user = login();
        PerfectInfoActivity info = opened(period(new Intent(), "a12345"), PerfectInfoActivity.class);
        // Nothing has been filled in, and the first check to fail is the front licence photo.
        click(info, R.id.choose_insurance_tv);
        toast(info.getString(R.string.please_upload_driving_positive_str));
        settle();
        assertTrue(Backend.shared().store.mine("insuranceCars", user).isEmpty());
        // The plan screen was never opened.
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    /** A customized plan: the level picked for a coverage is what the order is priced from. */
    @Test
    public void customizedPlanIsQuotedFromThePickedLevel() throws Exception {
        JsonObject user = login();
        // insuredCar makes the car at the backend and returns its id, so the customizing screen
        // opens without the details form.
        CustomizeInsuranceActivity custom = start(CustomizeInsuranceActivity.class, new Intent().putExtra("car_id", insuredCar(user)));
        click(custom, R.id.customize_strong_switch);
        click(custom, R.id.customize_business_switch);
        // Tapping the coverage's value opens a dialog of levels. Its grid fills from a load, hence
        // the wait for three levels.
        click(custom, R.id.other_duty_insurance_value);
        Dialog levels = ShadowDialog.getLatestDialog();
        AdapterView<?> grid = levels.findViewById(R.id.customize_gridview);
        until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Picks the second of the three levels, so the value field then shows 1000000.
        grid.performItemClick(null, 1, 1);
        levels.findViewById(R.id.customize_ensure_tv).performClick();
        assertEquals("1000000", text(custom, R.id.other_duty_insurance_value));
        click(custom, R.id.quote_now_tv);
        until(() -> !Backend.shared().store.mine("insuranceOrders", user).isEmpty());
        JsonObject order = Backend.shared().store.mine("insuranceOrders", user).get(0);
        assertEquals("自定义", order.get("planname").getAsString());
        // This level is priced at 1500, like the 1000000 third-party cover in planOrder's quote.
        // The total is 1500 + 950 + 360 = 2810.
        assertEquals("1500.00", order.get("business_p").getAsString());
        assertEquals("2810.00", order.get("total_p").getAsString());
    }
}
