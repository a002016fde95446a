/*
 * Robolectric tests of instalments on an insurance order, run against the shared backend.
 * planOrder(user) gives the order that each test works on. The first test walks the screens the
 * way a user does: My orders, then the quote, then the period choice, ending at the application
 * intent. The other two open the application screen directly through application(), with only the
 * order id in its PayTransferBean. On the application, the photos must be uploaded before the form
 * is sent. The user's insuranceApplications list in the store shows whether a submit reached the
 * server.
 */
package com.lanvitec.carok.warranty;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.my.order.CommitInsuranceOrderActivity;
import com.lanvitec.carok.activity.my.order.InsuranceDetailQuoteActivity;
import com.lanvitec.carok.activity.my.order.MyOrderListActivity;
import com.lanvitec.carok.activity.my.order.SelectPeriodActivity;
import com.lanvitec.carok.activity.my.order.UploadPeriodImgActivity;
import com.lanvitec.carok.bean.PayTransferBean;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static com.lanvitec.carok.warranty.WarrantySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E3: a quoted insurance order in My orders, its instalment schedules and the instalment application. */
@RunWith(HostRunner.class)
public class InstalmentTest {

    /** The quote of the order (third party 1500, no-deductible driver 207, compulsory 950 and tax 360) splits its commercial part by month. */
    @Test
    public void quoteShowsItsInstalments() throws Exception {
        JsonObject user = login();
        planOrder(user);
        MyOrderListActivity list = start(MyOrderListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv_coupons);
        // The list shows two rows; the order from planOrder is at index 1, as its plate confirms.
        until(() -> rows.getChildCount() == 2);
        assertEquals("沪A12345", text(rows.getChildAt(1), R.id.tv_events_subtitle));
        rows.getChildAt(1).findViewById(R.id.iv_to_info).performClick();
        InsuranceDetailQuoteActivity quote = opened(list, InsuranceDetailQuoteActivity.class);
        // Waiting for the total means the quote has loaded: 1500 + 207 + 950 + 360 = 3017.
        until(() -> text(quote, R.id.detail_price_bottom_tv).equals("￥3017.00"));
        assertEquals(2, ((AdapterView<?>) quote.findViewById(R.id.detail_business_list)).getAdapter().getCount());
        click(quote, R.id.detail_next_step_tv);
        SelectPeriodActivity period = opened(quote, SelectPeriodActivity.class);
        ViewGroup groups = period.findViewById(R.id.staging_first_layout);
        until(() -> groups.getChildCount() == 4);
        // Only the commercial part is split: 1500 + 207 = 1707.
        assertEquals("1707.00", text(period, R.id.staging_amount_tv));
        assertEquals("分3期", text(groups.getChildAt(0), R.id.group_staging_count_tv));
        // The first group splits into 3 periods: 1707 / 3 = 569 each, with no interest.
        assertEquals("每期569.0利息0.00", text(groups.getChildAt(0), R.id.group_staging_price_tv));
        // The fourth group: 142.25 × 12 = 1707, so it splits into twelve periods.
        assertEquals("每期142.25利息0.00", text(groups.getChildAt(3), R.id.group_staging_price_tv));
        tap(groups.getChildAt(3).findViewById(R.id.staging_group_layout));
        click(period, R.id.next_step_tv);
        // the chosen plan goes on with the order
        PayTransferBean sent = (PayTransferBean) started(period, CommitInsuranceOrderActivity.class).getSerializableExtra("PayTransferBean");
        // div_price carries the per-period amount of the plan tapped above.
        assertEquals("142.25", sent.div_price);
    }

    /** The application screen as the instalment screen opens it for the order. */
    private static CommitInsuranceOrderActivity application(JsonObject order) {
        PayTransferBean pay = new PayTransferBean();
        // Only order_id is set; every other field keeps its default.
        pay.order_id = order.get("orderid").getAsString();
        return start(CommitInsuranceOrderActivity.class, new Intent().putExtra("PayTransferBean", pay));
    }

    /** The applicant's four photos go up first, then the form with the bank; the application is kept under review. */
    @Test
    public void applicationIsKeptWithItsPhotos() throws Exception {
        JsonObject user = login();
        JsonObject order = planOrder(user);
        CommitInsuranceOrderActivity form = application(order);
        click(form, R.id.idcard_upload_tv);
        UploadPeriodImgActivity photos = opened(form, UploadPeriodImgActivity.class);
        // The slots are the ID front, the ID back, the handheld ID photo and the bank card. Each
        // photo is made under a name built from its slot id.
        int[] slots = {R.id.idcard_positive_img, R.id.idcard_negative_img, R.id.idcard_handheld_img, R.id.bank_card_img};
        for (int slot : slots) {
            takePhoto(photos, slot, jpeg("applicant" + slot, 64, 48).getPath());
        }
        click(photos, R.id.online_signing_tv);
        // The photo screen closes itself once its upload is done, so its finishing marks the end
        // of the upload.
        until(photos::isFinishing);
        // order is the backend's own record, read after the upload, so the stored path can be
        // checked here without fetching it again.
        assertTrue(order.get("img_positive").getAsString().startsWith("warrantyphoto/"));
        // Handing the photo screen's result back to the form is what turns the upload label into
        // 已提交.
        returned(form, photos);
        assertEquals("已提交", text(form, R.id.idcard_upload_tv));

        type(form, R.id.apply_name_et, "张三");
        type(form, R.id.contact_type_et, "13800000000");
        type(form, R.id.apply_idcard_et, "11010519491231002X");
        today(form, R.id.idcard_validity_tv);
        click(form, R.id.account_number_tv);
        AdapterView<?> banks = dialog(R.id.bank_dialog_listview).findViewById(R.id.bank_dialog_listview);
        // The bank list loads from the server; three entries must be present before one is picked.
        until(() -> banks.getChildCount() == 3);
        // Position 1 is the second bank, stored below as bankcode CCB.
        banks.performItemClick(banks.getChildAt(1), 1, 1);
        type(form, R.id.bank_card_number_et, "6217000010001234567");
        click(form, R.id.commit_review_tv);
        // A successful submit leads to My orders.
        opened(form, MyOrderListActivity.class);
        JsonObject kept = Backend.shared().store.mine("insuranceApplications", user).get(0);
        assertEquals("CCB", kept.get("bankcode").getAsString());
        assertEquals("10", kept.get("total_staging").getAsString());
        // order_status "0" is the under-review state a new application is kept in.
        assertEquals("0", kept.get("order_status").getAsString());
    }

    /** Without the applicant's photos the form says so first and sends nothing. */
    @Test
    public void applicationNeedsThePhotos() throws Exception {
        JsonObject user = login();
        CommitInsuranceOrderActivity form = application(planOrder(user));
        type(form, R.id.apply_name_et, "张三");
        click(form, R.id.commit_review_tv);
        // The expected toast is read from the app's string resources.
        toast(form.getString(R.string.please_upload_idcard_data_str));
        settle();
        // settle runs first, so any request the tap had sent would already have reached the store.
        assertTrue(Backend.shared().store.mine("insuranceApplications", user).isEmpty());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
