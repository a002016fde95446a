/*
 * Tests the delivery address screens: adding an address through the form and picking it from the
 * list, the form's check for missing fields, and deleting an address. Each test uses a verified
 * member; addresses are checked on screen and in the user's "goodsAddresses" records in the
 * Backend store. The area is chosen through three AlertDialog lists in a row, which pick handles
 * one at a time. Deleting is set up by posting two addresses straight to the add endpoint, so the
 * list starts with two rows.
 */
package com.lanvitec.carok.activity.goods;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.GoodsAddressBean;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class GoodsAddressTest {

    /**
     * Waits for a showing alert dialog, clicks the item whose text matches name, then dismisses
     * it; the dismissal makes the next call wait for the next dialog instead of reusing this one,
     * and a name not offered fails with AssertionError.
     */
    private static void pick(String name) {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        CharSequence[] items = shadow.getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(name)) {
                shadow.clickOnItem(i);
                dialog.dismiss();
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /** D3: no address yet, add one through the form, it shows in the list and picking it returns it. */
    @Test
    public void addedAddressShowsAndIsPicked() {
        JsonObject user = verified(member());
        GoodsAddressListActivity list = start(GoodsAddressListActivity.class, new Intent().putExtra("isFromMT", true));
        // With no addresses the list shows a dialog that offers to add one, and its tv_add button
        // opens the form.
        assertEquals("你还没有收货地址哦，赶快添加一个吧！", dialogText(R.id.tv_title));
        click(dialog(R.id.tv_add), R.id.tv_add);

        GoodsAddressAddActivity add = opened(list, GoodsAddressAddActivity.class);
        type(add, R.id.et_name, "王小明");
        type(add, R.id.et_phone, "13912345678");
        click(add, R.id.tv_area);
        // Province, city and district come from three dialogs in turn, and the area field then
        // shows the three names joined with nothing between them.
        pick("广东省");
        pick("深圳市");
        pick("南山区");
        assertEquals("广东省深圳市南山区", text(add, R.id.tv_area));
        type(add, R.id.et_address, "科技园1号");
        click(add, R.id.bt_confirm);
        until(add::isFinishing);
        // returned passes the form's result back to the list once the form has finished.
        returned(list, add);

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Both checks are needed: the adapter holding one item, and one row actually laid out,
        // which is needed before getChildAt(0) can be used.
        until(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertEquals("王小明", text(rows.getChildAt(0), R.id.tv_name));
        // The list was opened with isFromMT true, and tapping the row finishes it with RESULT_OK
        // and the address as the "addressBean" extra.
        rows.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        GoodsAddressBean picked = (GoodsAddressBean) shadowOf(list).getResultIntent().getSerializableExtra("addressBean");
        assertEquals("科技园1号", picked.getDetailed());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(1, Backend.shared().store.mine("goodsAddresses", user).size());
    }

    /** The form names the first thing missing and sends nothing until all is there. */
    @Test
    public void addFormAsksForWhatIsMissing() {
        JsonObject user = verified(member());
        GoodsAddressAddActivity add = start(GoodsAddressAddActivity.class, new Intent());
        type(add, R.id.et_name, "王小明");
        click(add, R.id.bt_confirm);
        // With only a name typed, the toast asks for the phone number, the first field still
        // missing.
        assertEquals("请输入收货人手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(Backend.shared().store.mine("goodsAddresses", user).isEmpty());
    }

    /** Deleting asks first, then the row goes and the server keeps it only as deleted. */
    @Test
    public void deleteRemovesAddress() throws Exception {
        JsonObject user = verified(member());
        for (String name : new String[]{"李雷", "韩梅梅"}) {
            // The two addresses are posted straight to the add endpoint, each with "default" set
            // to "0".
            post("/v1/user/addressAdd", "uid", user.get("userid").getAsString(), "name", name, "tel", "13800001111",
                    "province", "上海市", "city", "上海市", "area", "静安区", "detailed", name + "家", "default", "0");
        }
        GoodsAddressListActivity list = start(GoodsAddressListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        until(() -> rows.getChildCount() == 2);
        tap(rows.getChildAt(0).findViewById(R.id.tv_delete));
        assertEquals("确认删除该地址？", dialogText(R.id.tv_title));
        // The confirm dialog reuses the tv_add button id, so the same click confirms the delete.
        click(dialog(R.id.tv_add), R.id.tv_add);
        until(() -> rows.getAdapter().getItemCount() == 1);
        // Deleting keeps the record in the store, with del set to 1, and it no longer shows in the
        // list.
        assertEquals(1, Backend.shared().store.mine("goodsAddresses", user).get(0).get("del").getAsInt());
    }
}
