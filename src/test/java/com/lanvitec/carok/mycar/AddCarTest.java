/*
 * Drives the two add-car screens as a user would, then checks the filled form and what the backend
 * store kept. The licence tests go from AddCarActivity into OCRDriverActivity through readLicence,
 * which feeds it an album photo carrying bar-separated text. Once the reader's result is handed
 * back to the form, the tests read the fields. The validation tests type a plate box by box,
 * expect a toast at each gap, and assert that the user's car list stays empty. The last test uses
 * MyCarAddCarActivity and reads the saved car back from the store.
 */
package com.lanvitec.carok.mycar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.mycar.AddCarActivity;
import com.lanvitec.carok.activity.mycar.MyCarAddCarActivity;
import com.lanvitec.carok.activity.mycar.OCRDriverActivity;
import com.lanvitec.carok.view.InputCarNumberView;

import host.HostRunner;
import host.backend.Backend;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static com.lanvitec.carok.mycar.CarSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a car: the licence photo read into the form, and the checks of the form and the server. */
@RunWith(HostRunner.class)
public class AddCarTest {

    /** Opens the licence reader from the form and picks a licence photo with that text from the album. */
    private static OCRDriverActivity readLicence(AddCarActivity add, String text) throws Exception {
        // Camera permission is granted before the camera row is tapped, because that tap is what
        // reaches the reader; opened then returns the reader the form started.
        allowCamera();
        click(add, R.id.llCamera);
        OCRDriverActivity ocr = opened(add, OCRDriverActivity.class);
        click(ocr, R.id.tvAlbum);
        // The album pick is answered by hand: the intent the album button started is replayed with
        // RESULT_OK and a file URI, so the reader reads that photo as if it had been chosen.
        Intent album = shadowOf(ocr).getNextStartedActivity();
        Uri photo = Uri.fromFile(new File(photo("licence", text)));
        shadowOf(ocr).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
        return ocr;
    }

    /** I2 by licence photo: the reading fills the plate, VIN, engine number, type, use and date. */
    @Test
    public void licencePhotoFillsTheForm() throws Exception {
        login();
        AddCarActivity add = addCar();
        // The six bar-separated fields map in order to plate, VIN, engine number, type, use and
        // date; the form later shows 20180601 as 2018-06-01.
        OCRDriverActivity ocr = readLicence(add, "沪A12345|LSVAB4BR5JN123456|JN123456|小型轿车|非营运|20180601");
        // After a good reading the reader finishes by itself; returned then gives its result to
        // the form, which makes the field group cl visible.
        until(ocr::isFinishing);
        returned(add, ocr);
        assertEquals(View.VISIBLE, add.findViewById(R.id.cl).getVisibility());
        assertEquals("沪A12345", ((InputCarNumberView) add.findViewById(R.id.carNumber)).getCode());
        assertEquals("LSVAB4BR5JN123456", text(add, R.id.etC1));
        assertEquals("JN123456", text(add, R.id.etC2));
        assertEquals("小型轿车", text(add, R.id.etC3));
        assertEquals("非营运", text(add, R.id.etC4));
        assertEquals("2018-06-01", text(add, R.id.etC5));
    }

    /** A photo with nothing to read offers manual input, which opens the empty form. */
    @Test
    public void unreadableLicenceLeadsToManualInput() throws Exception {
        login();
        AddCarActivity add = addCar();
        // Text with none of the six fields gives no reading, so the reader shows its retry dialog
        // instead of finishing.
        OCRDriverActivity ocr = readLicence(add, "行驶证");
        click(dialog(R.id.tvRefresh), R.id.tvInput);
        assertTrue(ocr.isFinishing());
        // 110 is the result code of the manual-input choice; the form still shows cl but leaves
        // the VIN empty.
        assertEquals(110, shadowOf(ocr).getResultCode());
        returned(add, ocr);
        assertEquals(View.VISIBLE, add.findViewById(R.id.cl).getVisibility());
        assertEquals("", text(add, R.id.etC1));
    }

    /** The form stops at a short plate, then at a missing date, and sends nothing. */
    @Test
    public void formNamesWhatIsMissing() {
        JsonObject user = login();
        AddCarActivity add = addCar();
        // Five characters fill boxes et2 to et6, one short of a full plate, so the first save
        // stops at the plate toast.
        plate(add, "沪", "A1234");
        click(add, R.id.tvSave);
        toast("请填写车牌号");
        // Typing 5 into et7 makes six characters after the province, so the next save gets past
        // the plate and stops at the empty registration date.
        type(add, R.id.et7, "5");
        click(add, R.id.tvSave);
        toast("请输入注册日期");
        // Pending work is run before the store is read, so an empty car list means no request went
        // out.
        settle();
        assertTrue(Backend.shared().store.mine("cars", user).isEmpty());
    }

    /** A plate of the right length but not a plate's form is refused by the server, and the form stays. */
    @Test
    public void serverRefusesABadPlate() {
        JsonObject user = login();
        AddCarActivity add = addCar();
        plate(add, "沪", "123456");
        click(add, R.id.tvHandInput);
        click(add, R.id.etC3);
        // Type and use each open a picker dialog; each is cancelled, and the test waits for its
        // fragment to be removed before tapping the next field.
        click(dialog(add, "CarModelDialog").getDialog(), R.id.tvCancel);
        until(() -> add.getSupportFragmentManager().findFragmentByTag("CarModelDialog") == null);
        click(add, R.id.etC4);
        click(dialog(add, "CarUsageDialog").getDialog(), R.id.tvCancel);
        until(() -> add.getSupportFragmentManager().findFragmentByTag("CarUsageDialog") == null);
        today(add, R.id.etC5);
        click(add, R.id.tvSave);
        toast("请填写正确的车牌号");
        assertTrue(Backend.shared().store.mine("cars", user).isEmpty());
        assertTrue(!add.isFinishing());
    }

    /** The other add-car form: picked province and typed number make the plate, upper-cased, and the car is kept. */
    @Test
    public void otherFormAddsTheCar() {
        JsonObject user = login();
        // The stored train_name comes out as only the first word of the picked model name.
        MyCarAddCarActivity add = withModel(start(MyCarAddCarActivity.class, new Intent()), "51101", "卡罗拉 2021款 1.2T S-CVT 精英PLUS版");
        province(add, R.id.license_tv, "苏");
        // Plate and VIN are typed in lower case; the stored car has both upper-cased, and the
        // plate is the picked province followed by this number.
        type(add, R.id.et_brand_no, "e98765");
        type(add, R.id.et_car_certify_no, "lfv2a21k8g4012345");
        type(add, R.id.et_machine_no, "g4012345");
        today(add, R.id.tv_warranty_date_select);
        click(add, R.id.btn_save_car_info);
        until(add::isFinishing);
        // Saving finishes the screen, and only after that is the user's first car read from the
        // store.
        JsonObject car = Backend.shared().store.mine("cars", user).get(0);
        assertEquals("苏E98765", car.get("licenseplate").getAsString());
        assertEquals("LFV2A21K8G4012345", car.get("vin").getAsString());
        assertEquals("卡罗拉", car.get("train_name").getAsString());
    }
}
