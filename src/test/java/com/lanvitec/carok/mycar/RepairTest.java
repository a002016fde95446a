/*
 * Checks the warranty cover page and the repair application sent from it. cover builds the car's
 * warranty order by hand, passes it serialized in a bundle as the car page does, and waits for the
 * cover list to fill. repairForm opens the application form from the cover, types the problem and
 * takes the first photo. The tests then either add the second photo and submit, or submit without
 * it, and read the user's repairApplications from the backend store.
 */
package com.lanvitec.carok.mycar;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.mycar.ApplyFixActivity;
import com.lanvitec.carok.activity.mycar.ApplyFixSuccessActivity;
import com.lanvitec.carok.activity.mycar.MyCarServiceDetailActivity;
import com.lanvitec.carok.bean.MyCarBean;

import host.HostRunner;
import host.backend.Backend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A car's warranty cover and a repair application with two photos. */
@RunWith(HostRunner.class)
public class RepairTest {

    /** The cover of a car's warranty order (plan 1: two items between header and footer), opened as the car's page opens it. */
    private static MyCarServiceDetailActivity cover() {
        // Only the car id and the order fields are set; car id 7 and order EW1001 are what the
        // stored application is later checked for.
        MyCarBean car = new MyCarBean();
        car.setCar_id("7");
        car.setEw_order_id(new MyCarBean.EwOrderIdBean());
        car.getEw_order_id().setOrderid("EW1001");
        car.getEw_order_id().setVin("LSVAB4BR5JN123456");
        car.getEw_order_id().setPlan("1");
        car.getEw_order_id().setCompany("众诚保险");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", car);
        // The page reads the bean from a Bundle extra named bundle, under the key bean, so both
        // layers are needed.
        MyCarServiceDetailActivity detail = start(MyCarServiceDetailActivity.class, new Intent().putExtra("bundle", bundle));
        RecyclerView rows = detail.findViewById(R.id.rv_warranty_series);
        // The wait ends once the adapter is set and holds all four rows, so the cover's button can
        // be tapped.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        return detail;
    }

    /** The repair form opened from the cover, the problem described and the first photo taken. */
    private static ApplyFixActivity repairForm() throws Exception {
        MyCarServiceDetailActivity detail = cover();
        click(detail, R.id.btn_to_claims);
        ApplyFixActivity fix = opened(detail, ApplyFixActivity.class);
        type(fix, R.id.problem_description_et, "发动机异响");
        // The first photo goes through upload_err_pic; the second, in the sending test, goes
        // through rl_upload_err2.
        takePhoto(fix, R.id.upload_err_pic, photo("front", "front"));
        return fix;
    }

    /** The application is kept with the order, the description and both photos; the success page follows. */
    @Test
    public void repairApplicationWithTwoPhotos() throws Exception {
        JsonObject user = login();
        ApplyFixActivity fix = repairForm();
        takePhoto(fix, R.id.rl_upload_err2, photo("back", "back"));
        click(fix, R.id.upload_err_commit);
        // The success page starting shows that the submit went through, and the store is read only
        // after it.
        started(fix, ApplyFixSuccessActivity.class);
        List<JsonObject> applications = Backend.shared().store.mine("repairApplications", user);
        assertEquals(1, applications.size());
        assertEquals("EW1001", applications.get(0).get("orderid").getAsString());
        assertEquals("7", applications.get(0).get("carid").getAsString());
        assertEquals("发动机异响", applications.get(0).get("describe").getAsString());
        // images holds one entry per photo, so two entries mean both uploads reached the
        // application.
        assertEquals(2, applications.get(0).getAsJsonObject("images").size());
    }

    /** Without the second photo the form says so and nothing is sent. */
    @Test
    public void repairNeedsBothPhotos() throws Exception {
        JsonObject user = login();
        ApplyFixActivity fix = repairForm();
        click(fix, R.id.upload_err_commit);
        // The expected toast comes from the app's own string resource for a missing second photo.
        toast(fix.getString(R.string.please_upload_car_err2));
        settle();
        assertTrue(Backend.shared().store.mine("repairApplications", user).isEmpty());
    }
}
