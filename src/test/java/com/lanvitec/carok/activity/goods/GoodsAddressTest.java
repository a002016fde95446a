package com.lanvitec.carok.activity.goods;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.bean.GoodsAddressBean;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class GoodsAddressTest {

    private static void pick(String name) {
        Shop.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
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
        JsonObject user = Shop.login(true, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsAddressListActivity.class).putExtra("isFromMT", true);
        GoodsAddressListActivity list = Robolectric.buildActivity(GoodsAddressListActivity.class, intent).setup().get();
        Shop.until(() -> Shop.dialog() != null && Shop.dialog().isShowing());
        assertEquals("你还没有收货地址哦，赶快添加一个吧！", Shop.text(Shop.dialog(), R.id.tv_title));
        Shop.click(Shop.dialog(), R.id.tv_add);

        GoodsAddressAddActivity add = Shop.opened(list, GoodsAddressAddActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13912345678");
        Shop.tap(add.findViewById(R.id.tv_area));
        pick("广东省");
        pick("深圳市");
        pick("南山区");
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        ((EditText) add.findViewById(R.id.et_address)).setText("科技园1号");
        Shop.tap(add.findViewById(R.id.bt_confirm));
        Shop.until(add::isFinishing);
        Shop.returned(list, add);

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Shop.until(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertEquals("王小明", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        rows.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        GoodsAddressBean picked = (GoodsAddressBean) shadowOf(list).getResultIntent().getSerializableExtra("addressBean");
        assertEquals("科技园1号", picked.getDetailed());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(1, Backend.shared().store.mine("goodsAddresses", user).size());
    }
}
