/*
 * Drives the home services that file a request, using Robolectric and the shared Steps helpers.
 * Each test logs in either as a plain user (login) or as a member (member), opens the screen with
 * an empty Intent, fills and submits it, then checks the reply on screen and the rows the backend
 * store holds for that user under "serviceApplications". The violation tests share violationForm,
 * which fills and submits the form but leaves every assertion to the caller.
 */
package com.lanvitec.carok.activity.home;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.pay.PayVipActivity;

import host.HostRunner;
import host.backend.Backend;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home services that send a request: consultation (VIP), HPDP callback, violations (VIP). */
@RunWith(HostRunner.class)
public class ServiceRequestTest {

    /** B2 gate: a non-member asking for a consultation is offered membership and sent to PayVip. */
    @Test
    public void nonVipConsultationGoesToPayVip() {
        // The JsonObject that login returns is the key later used to read this user's own rows
        // from the store.
        JsonObject user = login();
        PriceCalculateActivity calc = start(PriceCalculateActivity.class, new Intent());
        click(calc, R.id.btn_query);
        // The gate's dialog offers 开通会员 ("open membership") instead of sending anything.
        assertEquals("开通会员", dialogText(R.id.tv_add));
        click(ShadowDialog.getLatestDialog(), "开通会员");
        // The membership price reaches PayVipActivity as the "price" string extra.
        assertEquals("199", opened(calc, PayVipActivity.class).getIntent().getStringExtra("price"));
        // No row was stored, so the gate stopped the request before it reached the server.
        assertTrue(Backend.shared().store.mine("serviceApplications", user).isEmpty());
    }

    /** B2: a member's plate reaches the server and the 24-hour callback is promised. */
    @Test
    public void vipConsultationIsReceived() {
        // member() rather than login() makes this user a VIP, so the same click goes past the
        // gate.
        JsonObject user = member();
        PriceCalculateActivity calc = start(PriceCalculateActivity.class, new Intent());
        // The plate is typed lower-case and without a province. The stored plate at the end
        // expects "沪B67890", so "b67890" comes out upper-cased behind 沪.
        type(calc, R.id.et_plate_no, "b67890");
        ((CheckBox) calc.findViewById(R.id.cb_check)).setChecked(true);
        // The tests tick cb_check before every query they make.
        click(calc, R.id.btn_query);
        says(R.id.tv_content, "我们已经收到申请，客服将在24小时内联系您！");
        List<JsonObject> requests = Backend.shared().store.mine("serviceApplications", user);
        // CXJS is the same code that ServiceTileTest maps to PriceCalculateActivity.
        assertEquals("CXJS", requests.get(0).get("servertype").getAsString());
        assertEquals("沪B67890", requests.get(0).get("plate").getAsString());
    }

    /** B4: the HPDP request is sent for the user and the callback promised. */
    @Test
    public void hpdpRequest() {
        // Only login() is called, with no membership, and the request still goes through.
        JsonObject user = login();
        HpdpActivity hpdp = start(HpdpActivity.class, new Intent());
        click(hpdp, R.id.tv_pay);
        says(R.id.tv_content, "我们已经收到申请，客服将在24小时内联系您！");
        assertEquals("HPDP", Backend.shared().store.mine("serviceApplications", user).get(0).get("servertype").getAsString());
    }

    /**
     * Fills plate, engine number and VIN, ticks the box and submits. It returns the screen so that
     * the caller can check the dialog, the toast or the next activity, depending on whether the
     * caller logged in as a member.
     */
    private static ViolationQueryActivity violationForm(String plate, String engine, String vin) {
        ViolationQueryActivity query = start(ViolationQueryActivity.class, new Intent());
        type(query, R.id.et_plate_no, plate);
        type(query, R.id.et_machine_no, engine);
        type(query, R.id.et_vin, vin);
        ((CheckBox) query.findViewById(R.id.cb_check)).setChecked(true);
        click(query, R.id.btn_query);
        return query;
    }

    /** B5: the query shows the violations count, and the list screen shows each record. */
    @Test
    public void violationsQueryShowsTheCount() {
        member();
        // Lower-case input here and the row showing "A12345" at the end show that the plate is
        // upper-cased on its way through.
        ViolationQueryActivity query = violationForm("a12345", "jn123456", "lsvab4br5jn123456");
        // This plate has two records in the backend, and the same count reappears as the list's
        // item count.
        says(R.id.tv_title, "查询到您有2条违章记录");
        click(ShadowDialog.getLatestDialog(), "立即查看");
        ViolationListActivity list = opened(query, ViolationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_violation);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("罚款200元，扣3分", text(row(rows, 0), R.id.tv_desc));
        assertEquals("A12345", text(row(rows, 0), R.id.tv_number));
    }

    /** A plate with no record: the user is told there is none. */
    @Test
    public void noViolationsIsSaid() {
        member();
        // A plate with no records brings up only a toast and no dialog.
        violationForm("B67890", "G4012345", "LFV2A21K8G4012345");
        toast("未查询到您有违章记录");
    }

    /** The violations gate: a non-member is offered membership; nothing is queried. */
    @Test
    public void nonVipViolationsGoToPayVip() {
        login();
        ViolationQueryActivity query = violationForm("A12345", "JN123456", "LSVAB4BR5JN123456");
        click(ShadowDialog.getLatestDialog(), "开通会员");
        opened(query, PayVipActivity.class);
    }
}
