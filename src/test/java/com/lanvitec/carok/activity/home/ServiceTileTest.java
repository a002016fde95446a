/*
 * Checks that ServiceNavigator.openService routes each service code to its screen or web page. The
 * test first opens a DljyActivity with Robolectric to act as the caller, then reads the intent it
 * started through the shadow. For the web services the URL is built from the logged-in user and,
 * for charging, from the location held in MainActivity.locationInfo. The tests assert only on the
 * URL's end, because the host part comes from the backend.
 */
package com.lanvitec.carok.activity.home;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.kuaidian.KDWebActivity;
import com.lanvitec.carok.activity.kuaidian.TuanOilWebActivity;
import com.tencent.smtt.sdk.WebView;

import host.HostRunner;
import service.ServiceNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tiles open their service screens through ServiceNavigator. */
@RunWith(HostRunner.class)
public class ServiceTileTest {

    /** Each service code opens its screen. */
    @Test
    public void tilesOpenTheirScreens() {
        DljyActivity from = start(DljyActivity.class, new Intent());
        // codes and screens are matched by index, so the two arrays must keep the same length and
        // order.
        String[] codes = {"CXJS", "NJDB", "HPDP", "WZCX", "CKBG", "CZHYS", "THJY", "JRYJ", "DLJY"};
        Class<?>[] screens = {PriceCalculateActivity.class, NjdbActivity.class, HpdpActivity.class,
                ViolationQueryActivity.class, CarReportActivity.class, HysActivity.class,
                TuanOilWebActivity.class, OilPriceActivity.class, DljyActivity.class};
        for (int i = 0; i < codes.length; i++) {
            // The two trailing arguments are left empty because these codes need neither of them
            // to route.
            ServiceNavigator.getInstance().openService(from, codes[i], "", "");
            // Naming the code in the message shows which mapping failed. getNextStartedActivity
            // consumes each intent, so every pass of the loop reads only the intent it just
            // caused.
            assertEquals(codes[i], screens[i].getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** B15: the charging page the server hands out for the phone and location opens. */
    @Test
    public void chargingStationsNearTheUser() {
        JsonObject user = login();
        // The static locationInfo is set before the screen starts, because the charging link takes
        // its latitude and longitude from it. For example, 31.23 and 121.47 become
        // "&lat=31.23&lng=121.47".
        MainActivity.locationInfo.setLatitude("31.23");
        MainActivity.locationInfo.setLongitude("121.47");
        DljyActivity from = start(DljyActivity.class, new Intent());
        // The "CD" code with title 快电 opens KDWebActivity and loads the link in its WebView, and
        // the test reads it back from the WebView's url.
        ServiceNavigator.getInstance().openService(from, "CD", "", "快电");
        KDWebActivity page = opened(from, KDWebActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertTrue(web.getUrl().endsWith("/newlink/charging?phone=" + user.get("phone").getAsString() + "&lat=31.23&lng=121.47"));
    }

    /** B13: the chauffeur page for the user opens. */
    @Test
    public void chauffeurPage() {
        JsonObject user = login();
        DljyActivity from = start(DljyActivity.class, new Intent());
        ServiceNavigator.getInstance().openService(from, "DJ", "", "代驾");
        H5Activity page = opened(from, H5Activity.class);
        // The chauffeur link is passed as the "imgUrl" extra and carries the user's userid as uid.
        assertTrue(page.getIntent().getStringExtra("imgUrl").endsWith("/edaijia/h5?uid=" + user.get("userid").getAsString()));
    }

    /** B14: the airport-parking page for the user opens under its own title. */
    @Test
    public void airportParkingPage() {
        JsonObject user = login();
        DljyActivity from = start(DljyActivity.class, new Intent());
        // The title argument is empty, yet the screen still shows 机场停车, so the title for JCTC does
        // not come from this argument.
        ServiceNavigator.getInstance().openService(from, "JCTC", "", "");
        H5Activity page = opened(from, H5Activity.class);
        assertEquals("机场停车", text(page, R.id.h5_title_tv));
        assertTrue(page.getIntent().getStringExtra("imgUrl").endsWith("/xqpark/h5?uid=" + user.get("userid").getAsString()));
    }
}
