/*
 * Tests the uploads of contract documents for an EW order. ewOrder books an unpaid order at the
 * backend, and documents() reaches its documents screen through My orders, as a user would. The
 * odometer upload screen then sends a photo. The first test follows that upload to the backend's
 * photo table, byte for byte, and back to the row's status text. The second test shows the upload
 * screen refusing when no photo was taken.
 */
package com.lanvitec.carok.warranty;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.my.order.CompleteDataOrderEwActivity;
import com.lanvitec.carok.activity.my.order.MyOrderListActivity;
import com.lanvitec.carok.activity.uploadimg.UploadMilesActivity;

import host.HostRunner;
import host.backend.Backend;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.devio.takephoto.idcardcamera.global.Constant;
import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static com.lanvitec.carok.warranty.WarrantySteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G2 and E3: an EW order in My orders, its contract documents uploaded one by one. */
@RunWith(HostRunner.class)
public class WarrantyDocumentsTest {

    /** The EW order's row in My orders opens its documents screen. */
    private static CompleteDataOrderEwActivity documents() {
        MyOrderListActivity list = start(MyOrderListActivity.class, new Intent());
        // the pager makes its second page as it lays out, with the frames the looper's clock brings
        until(() -> list.findViewById(R.id.rv_coupons_in) != null);
        RecyclerView rows = list.findViewById(R.id.rv_coupons_in);
        // The one row is the order that ewOrder made, shown with its plate and the order_non
        // status text.
        until(() -> rows.getChildCount() == 1);
        assertEquals("沪A12345", text(rows.getChildAt(0), R.id.tv_events_subtitle));
        assertEquals(list.getString(R.string.order_non), text(rows.getChildAt(0), R.id.tv_des));
        rows.getChildAt(0).findViewById(R.id.iv_to_info).performClick();
        return opened(list, CompleteDataOrderEwActivity.class);
    }

    /** The odometer photo is stored on the order under the name the stand-in gave it, and its row turns "under review". */
    @Test
    public void uploadedPhotoIsStoredAndMarked() throws Exception {
        JsonObject user = login();
        JsonObject order = ewOrder(user);
        CompleteDataOrderEwActivity docs = documents();
        // Before any upload, the mileage row shows order_up_un.
        assertEquals(docs.getString(R.string.order_up_un), text(docs, R.id.tv_upload_mile));
        click(docs, R.id.tv_upload_mile);
        UploadMilesActivity miles = opened(docs, UploadMilesActivity.class);
        takePhoto(miles, R.id.tv_photo, jpeg("car_miles_photo", 64, 48).getPath());
        click(miles, R.id.upload_miles_commit);
        // The upload screen finishes once the backend has answered, and only then is the order's
        // field set.
        until(miles::isFinishing);
        String stored = order.get("carodometer").getAsString();
        assertTrue(stored.startsWith("warrantyphoto/"));
        // The stored value is warrantyphoto/ followed by the photo row's id, so the row is found
        // by rebuilding that name.
        JsonObject photo = Backend.shared().store.table("warrantyPhotos").stream()
                .filter(p -> stored.equals("warrantyphoto/" + p.get("id").getAsString())).findFirst().get();
        // The Base64 data kept in the row must equal the bytes of the photo file under
        // Constant.DIR_ROOT, so the picture was sent unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get(Constant.DIR_ROOT + "car_miles_photo.jpg")),
                Base64.getDecoder().decode(photo.get("data").getAsString()));
        returned(docs, miles);
        // When the result comes back, only the mileage row changes, to order_up_ing; the car photo
        // row still reads order_up_un.
        assertEquals(docs.getString(R.string.order_up_ing), text(docs, R.id.tv_upload_mile));
        assertEquals(docs.getString(R.string.order_up_un), text(docs, R.id.tv_upload_car));
    }

    /** Without a photo the upload screen says so and sends nothing. */
    @Test
    public void uploadNeedsAPhoto() throws Exception {
        JsonObject user = login();
        JsonObject order = ewOrder(user);
        // Opens the upload screen directly, with the orderid extra it reads.
        UploadMilesActivity miles = start(UploadMilesActivity.class, new Intent().putExtra("orderid", order.get("orderid").getAsString()));
        click(miles, R.id.upload_miles_commit);
        toast(miles.getString(R.string.complete_data_up_mile_un));
        settle();
        // No photo name was written to the order.
        assertEquals("", order.get("carodometer").getAsString());
        assertNull(shadowOf(miles).getNextStartedActivity());
    }
}
