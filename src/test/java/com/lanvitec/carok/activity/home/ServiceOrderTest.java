package com.lanvitec.carok.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvitec.carok.R;

import host.HostRunner;
import host.backend.Backend;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static com.lanvitec.carok.account.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paid home services: order, pay sheet, and a payment that ends unpaid (no wallet app here). */
@RunWith(HostRunner.class)
public class ServiceOrderTest {

    /** Taps the view that shows the text, anywhere in the dialog. */
    static void tap(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the pay sheet, checks its price and pays (Alipay, the sheet's default, or the way tapped); returns the user's one order. */
    private static JsonObject pay(JsonObject user, String price, int way) {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(price, ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        if (way != 0) {
            sheet.findViewById(way).performClick();
        }
        sheet.findViewById(R.id.btn_pay).performClick();
        List<JsonObject> orders = Backend.shared().store.mine("serviceOrders", user);
        assertEquals(1, orders.size());
        until(() -> orders.get(0).has("paytype"));
        settle();
        return orders.get(0);
    }

    /** B3: plate, date and phone make an annual-inspection order; its Alipay payment ends unpaid. */
    @Test
    public void annualInspectionOrderStaysUnpaid() {
        JsonObject user = login();
        NjdbActivity njdb = start(NjdbActivity.class, new Intent());
        until(() -> text(njdb, R.id.tv_price_now).equals("立即购买¥99.00"));
        type(njdb, R.id.et_plate_no, "a12345");
        click(njdb, R.id.tv_warranty_date_select);
        tap(ShadowDialog.getLatestDialog(), "确定");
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
        click(njdb, R.id.ll_open);
        toast(njdb.getString(R.string.please_choose_register_date_str));
        settle();
        assertTrue(Backend.shared().store.mine("serviceOrders", user).isEmpty());
    }

    /** A licence photo as the stand-in's OCR reads it: the text as a QR code on the picture. */
    public static String photo(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                img.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        ImageIO.write(img, "png", file);
        return file.getPath();
    }

    /** B6: the licence photo is read into the form; the report order's WeChat payment ends unpaid. */
    @Test
    public void vehicleReportFromLicencePhoto() throws Exception {
        JsonObject user = login();
        CarReportActivity report = start(CarReportActivity.class, new Intent());
        click(report, R.id.iv_scan);
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo_tv).performClick();
        Intent camera = shadowOf(report).getNextStartedActivity();
        String path = photo("沪A12345|LSVAB4BR5JN123456|JN123456|小型轿车|非营运|2018-06-01");
        shadowOf(report).receiveResult(camera, 17, new Intent().putExtra("image_path", path));
        ReportConfirmActivity confirm = opened(report, ReportConfirmActivity.class);
        until(() -> text(confirm, R.id.et_vin).equals("LSVAB4BR5JN123456"));
        assertEquals("JN123456", text(confirm, R.id.et_fdj));
        assertEquals("沪A12345", text(confirm, R.id.et_number));
        settle();
        click(confirm, R.id.btn_query);
        JsonObject order = pay(user, "¥39.90", R.id.rl_weixin);
        assertTrue(order.get("drivingpic").getAsString().startsWith("img/license/"));
        assertEquals("WECHAT", order.get("paytype").getAsString());
        assertEquals("unpaid", order.get("state").getAsString());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    /** A photo with nothing to read leaves the form empty and says so. */
    @Test
    public void unreadableLicenceIsReported() throws Exception {
        login();
        Intent intent = new Intent().putExtra("imgPath", photo("行驶证"));
        ReportConfirmActivity confirm = start(ReportConfirmActivity.class, intent);
        toast("未识别到行驶证信息，请重新拍摄");
        assertEquals("", text(confirm, R.id.et_vin));
    }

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
        until(() -> Backend.shared().store.smsCode("13900000001", "good-doctor") != null);
        type(hys, R.id.et_code, Backend.shared().store.smsCode("13900000001", "good-doctor"));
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
        until(() -> Backend.shared().store.smsCode("13900000002", "good-doctor") != null);
        type(hys, R.id.et_code, "000000".equals(Backend.shared().store.smsCode("13900000002", "good-doctor")) ? "111111" : "000000");
        ((CheckBox) hys.findViewById(R.id.cb_check)).setChecked(true);
        click(hys, R.id.btn_pay);
        toast("验证码错误");
        assertTrue(Backend.shared().store.mine("serviceOrders", user).isEmpty());
    }
}
