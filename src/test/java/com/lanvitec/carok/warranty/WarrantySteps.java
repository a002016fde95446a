/*
 * Builds the warranty tests' preconditions straight at the backend through post(), and drives two
 * pickers the tests share. ewOrder chains three calls (quote, order and base info), passing the
 * quote's signature code, price and company into the order. planOrder first makes the insured car
 * with insuredCar, then books the plan and reads its order back from the store. pickModel and
 * pickFirstCity work on running screens and leave their picks on the calling screen.
 */
package com.lanvitec.carok.warranty;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.brandselect.ModelOneGradeActivity;
import com.lanvitec.carok.activity.brandselect.ModelThreeGradeActivity;
import com.lanvitec.carok.bean.CarTransferBean;

import host.backend.Backend;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static com.lanvitec.carok.Steps.*;
import static org.robolectric.Shadows.shadowOf;

/** The warranty tests' own moves beside the shared steps: orders made at the stand-in, the model and city pickers. */
final class WarrantySteps {

    private WarrantySteps() {
    }

    /** An unpaid two-year EW order of the user's car (the first plan of a quote for model 11101), with its base info. */
    static JsonObject ewOrder(JsonObject user) throws Exception {
        String uid = user.get("userid").getAsString();
        // The proforma quote answers with the car's info and, for each plan, a list of terms that
        // carry sellprice and company.
        JsonObject car = post("/index.php/api/extendedwarranty/api_proforma", "userid", uid, "cityid", "310101",
                "carmodelid", "11101", "buytime", "2025-06-01", "mileage", "30000").getAsJsonObject("data");
        // Takes the first plan's term at index 1; its price and company are sent below along with
        // plan 1 and year 2.
        JsonObject term = car.getAsJsonArray("plan").get(0).getAsJsonObject().getAsJsonArray("data").get(1).getAsJsonObject();
        // Passes on the quote's signature code with the term's price and company; the answer's
        // data holds the new order id.
        String no = post("/index.php/api/extendedwarranty/create_ew_order", "userid", uid, "plan", "1", "year", "2",
                "signaturecode", car.getAsJsonObject("carinfo").get("signaturecode").getAsString(),
                "sellprice", term.get("sellprice").getAsString(), "company", term.get("company").getAsString())
                .getAsJsonObject("data").get("orderid").getAsString();
        // The base info gives the order the plate that its My orders row shows, 沪A12345.
        post("/index.php/api/extendedwarranty/updatewbaseinfo", "userid", uid, "orderid", no, "carower", "张三",
                "phone", "13800000000", "engineno", "JN123456", "licenseplate", "沪A12345");
        // The last of the user's EW orders in the store is taken as the one just made.
        List<JsonObject> orders = Backend.shared().store.mine("ewOrders", user);
        return orders.get(orders.size() - 1);
    }

    /** An insured car of the user, model 11101 (32.18万), plate 沪A12345; gives its id. */
    static String insuredCar(JsonObject user) throws Exception {
        // guide_price 32.18 is in 万, that is 321800, the base of the damage and theft premiums in
        // InsuranceTest. The answer's data carries the new carid.
        return post("/index.php/api/autoinsurance/createautocar", "userid", user.get("userid").getAsString(), "is_new", "0",
                "plate", "沪A12345", "register_time", "2020-05-01", "vin", "LSVAB4BR5JN123456", "engineno", "JN123456",
                "car_modelid", "11101", "car_train", "奥迪A4L", "car_model", "2022款 40 TFSI 时尚动感型", "guide_price", "32.18",
                "carown", "张三", "idcardno", "11010519491231002X", "insinsurant", "张三", "insinsurantid", "11010519491231002X",
                "applicant", "张三", "applicantphone", "13800000000").getAsJsonObject("data").get("carid").getAsString();
    }

    /** A quoted plan order for the user's insured car: third party 100万 and no-deductible driver 5万, with the compulsory part. */
    static JsonObject planOrder(JsonObject user) throws Exception {
        // Makes the car first, then the plan. third_t and driver_t are the insured amounts;
        // third_n 0 and driver_n 1 match the doc's "no-deductible" on the driver cover only, which
        // the quote prices at 207 beside 1500.
        post("/index.php/api/autoinsurance/createinsuranceplan", "userid", user.get("userid").getAsString(),
                "carid", insuredCar(user), "planname", "自定义", "third_t", "1000000", "third_n", "0", "driver_t", "50000",
                "driver_n", "1", "jq", "投保");
        // get(0) is the order just made only when the user had no insurance order before.
        return Backend.shared().store.mine("insuranceOrders", user).get(0);
    }

    /**
     * Picks a car model as the user does from the view that opens the brand list: the first model
     * of 奥迪A4L (32.18万), chosen on the model screen the brand and series lead to.
     */
    static void pickModel(Activity screen, int viewId) {
        click(screen, viewId);
        // started checks that the brand list was asked for and returns its intent, which the
        // result is later tied to.
        Intent brands = started(screen, ModelOneGradeActivity.class);
        CarTransferBean car = new CarTransferBean();
        car.carBrand = "奥迪";
        car.car_childbrand = "一汽-大众奥迪";
        car.carSeries = "奥迪A4L";
        // The brand and series screens are skipped: the model screen is started directly, with the
        // extras and the bean it reads.
        ModelThreeGradeActivity models = start(ModelThreeGradeActivity.class, new Intent()
                .putExtra("pid", "111").putExtra("name", "奥迪A4L").putExtra("carTransferBean", car));
        AdapterView<?> list = models.findViewById(R.id.model_three_list);
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Tapping the first model sets the model screen's result.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // That result is delivered to the calling screen as the answer to the brand-list request,
        // as if the whole chain of screens had returned.
        shadowOf(screen).receiveResult(brands, Activity.RESULT_OK, shadowOf(models).getResultIntent());
        // Idling runs what the result handling posted before the caller reads the screen.
        shadowOf(getMainLooper()).idle();
    }

    /** Picks the first city of the city picker, tapping the field again until the list has come and the picker shows. */
    static void pickFirstCity(Activity screen, int viewId) {
        // A tap made before the city list has loaded shows no picker, so the tap is repeated
        // inside the wait.
        until(() -> {
            click(screen, viewId);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // 确定 is the picker's confirm button, so the first city, as preselected, is taken.
        click(ShadowDialog.getLatestDialog(), "确定");
    }
}
