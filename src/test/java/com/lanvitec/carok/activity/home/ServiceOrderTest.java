/*
 * Each test fills a service form and taps order, then pay() takes over at the pay sheet. It checks
 * the price, taps another payment row if one is given, submits, and returns the user's single
 * service order once a pay type has been recorded. The form tests instead expect a toast naming
 * the first missing field and check that the store holds no order. settle() runs before the final
 * checks so that late work has landed.
 */
package com.lanvitec.carok.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;

import host.HostRunner;
import host.backend.Backend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paid home services: order, pay sheet, and a payment that ends unpaid (no wallet app here). */
@RunWith(HostRunner.class)
public class ServiceOrderTest {

    /** Waits for the pay sheet, checks its price and pays (Alipay, the sheet's default, or the way tapped); returns the user's one order. */
    private static JsonObject pay(JsonObject user, String price, int way) {
        // The pay sheet is found by its pay button.
        Dialog sheet = dialog(R.id.btn_pay);
        assertEquals(price, text(sheet, R.id.tv_price));
        // way is a view id, and 0 keeps the sheet's default way.
        if (way != 0) {
            sheet.findViewById(way).performClick();
        }
        sheet.findViewById(R.id.btn_pay).performClick();
        List<JsonObject> orders = Backend.shared().store.mine("serviceOrders", user);
        // Exactly one order is allowed, so a form that sent twice or not at all fails here.
        assertEquals(1, orders.size());
        // The order exists before payment, and paytype is added only when the pay call is
        // answered.
        until(() -> orders.get(0).has("paytype"));
        // Lets the unpaid outcome finish before callers check the state and that no activity was
        // started.
        settle();
        return orders.get(0);
    }

    /** B3: plate, date and phone make an annual-inspection order; its Alipay payment ends unpaid. */
    @Test
    public void annualInspectionOrderStaysUnpaid() {
        JsonObject user = login();
        NjdbActivity njdb = start(NjdbActivity.class, new Intent());
        until(() -> text(njdb, R.id.tv_price_now).equals("立即购买¥99.00"));
        // The plate is typed in lower case. The stored plate comes out upper-cased with the prefix
        // the form adds, as the assert below checks.
        type(njdb, R.id.et_plate_no, "a12345");
        today(njdb, R.id.tv_warranty_date_select);
        type(njdb, R.id.et_phone, "13800000000");
        click(njdb, R.id.ll_open);
        JsonObject order = pay(user, "¥99.00", 0);
        assertEquals("沪A12345", order.get("licenseplate").getAsString());
        assertEquals("ALIPAY", order.get("paytype").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
        assertNull(shadowOf(njdb).getNextStartedActivity());
    }

    /** The form stops at its first empty field and sends nothing. */
    @Test
    public void annualInspectionNeedsTheDate() {
        JsonObject user = login();
        NjdbActivity njdb = start(NjdbActivity.class, new Intent());
        type(njdb, R.id.et_plate_no, "A12345");
        // The date is skipped, so the click must stop at the date with its toast.
        click(njdb, R.id.ll_open);
        toast(njdb.getString(R.string.please_choose_register_date_str));
        settle();
        assertTrue(Backend.shared().store.mine("serviceOrders", user).isEmpty());
    }

    /** B6: the licence photo is read into the form; the report order's WeChat payment ends unpaid. */
    @Test
    public void vehicleReportFromLicencePhoto() throws Exception {
        JsonObject user = login();
        CarReportActivity report = start(CarReportActivity.class, new Intent());
        // The photo carries the pipe-separated fields the recognition reads. The test then expects
        // the plate, VIN and engine number in the confirm form.
        takePhoto(report, R.id.iv_scan, photo("licence", "沪A12345|LSVAB4BR5JN123456|JN123456|小型轿车|非营运|2018-06-01"));
        ReportConfirmActivity confirm = opened(report, ReportConfirmActivity.class);
        until(() -> text(confirm, R.id.et_vin).equals("LSVAB4BR5JN123456"));
        assertEquals("JN123456", text(confirm, R.id.et_fdj));
        assertEquals("沪A12345", text(confirm, R.id.et_number));
        // Lets the recognition's pending work finish before the query is sent.
        settle();
        click(confirm, R.id.btn_query);
        JsonObject order = pay(user, "¥39.90", R.id.rl_weixin);
        // The uploaded licence picture is recorded under the img/license/ path.
        assertTrue(order.get("drivingpic").getAsString().startsWith("img/license/"));
        assertEquals("WECHAT", order.get("paytype").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    /** A photo with nothing to read leaves the form empty and says so. */
    @Test
    public void unreadableLicenceIsReported() throws Exception {
        login();
        // The photo holds none of the fields, so recognition fills nothing. It is passed as
        // imgPath straight to the confirm screen.
        Intent intent = new Intent().putExtra("imgPath", photo("licence", "行驶证"));
        ReportConfirmActivity confirm = start(ReportConfirmActivity.class, intent);
        toast("未识别到行驶证信息，请重新拍摄");
        assertEquals("", text(confirm, R.id.et_vin));
    }

    /** The report form typed in by hand asks for the engine number and plate too; nothing is ordered without them. */
    @Test
    public void reportNeedsEngineAndPlate() {
        JsonObject user = login();
        ReportConfirmActivity confirm = start(ReportConfirmActivity.class, new Intent());
        // Only the VIN is typed, so each click stops at the next empty field with its own toast.
        type(confirm, R.id.et_vin, "LSVAB4BR5JN123456");
        click(confirm, R.id.btn_query);
        toast(confirm.getString(R.string.input_indentity_number_str));
        type(confirm, R.id.et_fdj, "JN123456");
        click(confirm, R.id.btn_query);
        toast(confirm.getString(R.string.login_input_phone));
        settle();
        assertTrue(Backend.shared().store.mine("serviceOrders", user).isEmpty());
    }

    /**
     * Waits for the yearly price on the pay button, fills the form for the given phone and asks
     * for the SMS code. The caller then types a code, ticks the agreement and pays.
     */
    private static HysActivity doctorForm(String phone) {
        HysActivity hys = start(HysActivity.class, new Intent());
        until(() -> text(hys, R.id.btn_pay).equals("确认支付99.00元/年"));
        type(hys, R.id.et_name, "王小明");
        type(hys, R.id.et_idcard, "11010519491231002X");
        type(hys, R.id.et_phone, phone);
        click(hys, R.id.tv_sms_get);
        return hys;
    }

    /** B7: the code sent to the phone makes the doctor-service order and opens the pay sheet. */
    @Test
    public void doctorServiceOrder() {
        JsonObject user = login();
        HysActivity hys = doctorForm("13900000001");
        // sentCode returns the code recorded for this phone and kind, so the order goes through.
        type(hys, R.id.et_code, sentCode("13900000001", "good-doctor"));
        ((CheckBox) hys.findViewById(R.id.cb_check)).setChecked(true);
        click(hys, R.id.btn_pay);
        JsonObject order = pay(user, "¥99.00", 0);
        assertEquals("王小明", order.get("name").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
    }

    /** A wrong code makes no order; the server's message is shown. */
    @Test
    public void doctorServiceRefusesAWrongCode() {
        JsonObject user = login();
        HysActivity hys = doctorForm("13900000002");
        // Chooses a code that must differ from the one sent: 111111 if the sent code is 000000,
        // and 000000 otherwise.
        type(hys, R.id.et_code, "000000".equals(sentCode("13900000002", "good-doctor")) ? "111111" : "000000");
        ((CheckBox) hys.findViewById(R.id.cb_check)).setChecked(true);
        click(hys, R.id.btn_pay);
        toast("验证码错误");
        assertTrue(Backend.shared().store.mine("serviceOrders", user).isEmpty());
    }
}
