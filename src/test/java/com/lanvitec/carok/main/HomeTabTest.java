/*
 * Tests the home tab of MainActivity against the backend's seed data: the ten service tiles, more
 * services, the QR scan, the banners, nearby stores, the car card, fuel prices and news. Most
 * tests call home, which waits until the tenth tile's title has loaded. They clear the started
 * intents before a click, so that started reads only what that click opened. The scan test changes
 * the shared seed, so it restores it in a finally block.
 */
package com.lanvitec.carok.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.H5Activity;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.NewsDetailActivity;
import com.lanvitec.carok.activity.home.MoreServiceActivity;
import com.lanvitec.carok.activity.home.OilPriceActivity;
import com.lanvitec.carok.activity.period.PeriodActivity;
import com.lanvitec.carok.activity.store.StoreDetailsActivity;
import com.lanvitec.carok.fragment.StoresFragment;
import com.yzq.zxinglibrary.android.CaptureActivity;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's jobs: service tiles, more services, the QR scan, banners, nearby stores, the car card. */
@RunWith(HostRunner.class)
public class HomeTabTest {

    /**
     * TILES and TITLES are matched by index to the ten tile slots, in the same order as the seed's
     * "homeServices".
     */
    private static final int[] TILES = {R.id.ll_item0, R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4,
            R.id.ll_item5, R.id.ll_item6, R.id.ll_item7, R.id.ll_item8, R.id.ll_item9};
    private static final int[] TITLES = {R.id.tv_item0, R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4,
            R.id.tv_item5, R.id.tv_item6, R.id.tv_item7, R.id.tv_item8, R.id.tv_item9};

    /**
     * This returns the seed's own array, so any change to it changes what the backend serves to
     * every later test.
     */
    private static JsonArray tiles() {
        return Backend.shared().seed.getAsJsonArray("homeServices");
    }

    /** The home tab once its tiles have come from the stand-in. */
    private static MainActivity home() {
        MainActivity main = mainScreen();
        // The tenth title is the sign that all ten tiles have loaded.
        String last = tiles().get(9).getAsJsonObject().get("title").getAsString();
        until(() -> last.equals(text(main, R.id.tv_item9)));
        return main;
    }

    /**
     * Looks up a code's slot among the first ten tiles. If no tile has that code, it throws an
     * AssertionError naming the code.
     */
    private static int tile(String code) {
        for (int i = 0; i < 10; i++) {
            if (tiles().get(i).getAsJsonObject().get("code").getAsString().equals(code)) {
                return i;
            }
        }
        throw new AssertionError(code);
    }

    /** The laid-out grid item of the more-services screen that shows the given service. */
    private static View serviceView(LinearLayout modules, String name) {
        // Returns null while the modules' grids are not yet laid out, so the caller can keep
        // polling with until.
        for (int i = 0; i < modules.getChildCount(); i++) {
            RecyclerView grid = modules.getChildAt(i).findViewById(R.id.recyclerView);
            for (int j = 0; j < grid.getChildCount(); j++) {
                if (text(grid.getChildAt(j), R.id.tv_name).equals(name)) {
                    return grid.getChildAt(j);
                }
            }
        }
        return null;
    }

    /** B: the ten tiles are the stand-in's services, and a tile opens the screen its code names. */
    @Test
    public void tilesComeFromServerAndOpenTheirScreens() {
        MainActivity main = home();
        for (int i = 0; i < 10; i++) {
            assertEquals(tiles().get(i).getAsJsonObject().get("title").getAsString(),
                    text(main, TITLES[i]));
        }
        // Clears the intents from startup, so that started sees only the tile's intent.
        shadowOf(main).clearNextStartedActivities();
        click(main, TILES[tile("JRYJ")]);
        started(main, OilPriceActivity.class);
    }

    /** B1/B17: more services lists every module; a store service there comes back to the stores tab. */
    @Test
    public void moreServicesStoreServiceOpensStoresTab() {
        MainActivity main = home();
        shadowOf(main).clearNextStartedActivities();
        click(main, TILES[tile("MORE")]);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // More services is started for a result with request code 1, and the main screen checks
        // that code when the result comes back.
        assertEquals(1, started.requestCode);
        // Robolectric does not launch the started intent itself, so the test builds the screen
        // from it.
        MoreServiceActivity more = Robolectric.buildActivity(MoreServiceActivity.class, started.intent).setup().get();
        LinearLayout modules = more.findViewById(R.id.ll_container);
        int count = Backend.shared().seed.getAsJsonArray("moreServices").size();
        until(() -> modules.getChildCount() == count);
        // A one-element array lets the until lambda both assign the view and test it.
        View[] service = new View[1];
        until(() -> (service[0] = serviceView(modules, "小保养")) != null);
        tap(service[0]);
        assertTrue(more.isFinishing());
        returned(main, more);
        until(() -> shownTab(main) instanceof StoresFragment);
    }

    /** B11: a scanned shop link opens as a page; any other code is ignored. */
    @Test
    public void scanOpensOnlyShopLinks() {
        JsonObject scan = new JsonObject();
        scan.addProperty("code", "MTYZ");
        scan.addProperty("title", "扫一扫");
        scan.addProperty("icon", "img/service/mtyz.png");
        scan.addProperty("url", "");
        // Puts the scan tile in slot 8 and keeps the original tile so that finally can restore it.
        JsonElement replaced = tiles().set(8, scan);
        try {
            MainActivity main = home();
            // The first code is not a shop link and is ignored. Only the second one opens a page.
            for (String code : new String[]{"https://www.scanhost.example/go", "https://m.autoshop.example/item/7"}) {
                click(main, TILES[8]);
                ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
                assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
                // Clears the scanner's own intent, so that only pages opened from the scan result
                // are left.
                shadowOf(main).clearNextStartedActivities();
                shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
            }
            Intent page = started(main, H5Activity.class);
            assertEquals("https://m.autoshop.example/item/7", page.getStringExtra("imgUrl"));
            // Exactly one page was opened from the two scans.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            tiles().set(8, replaced);
        }
    }

    /** B19: the banner slots open what their adverts name; the welcome gift page carries the user; the welfare page is confirmed first. */
    @Test
    public void bannersOpenTheirPages() {
        MainActivity main = home();
        String uid = prefs().getString("sp_login_id", "");
        View slot2 = main.findViewById(R.id.iv_service_2);
        // The banner gets its click listener only once the adverts have loaded.
        until(() -> slot2.hasOnClickListeners());
        shadowOf(main).clearNextStartedActivities();
        tap(slot2);
        Intent page = started(main, H5Activity.class);
        assertEquals(Backend.shared().url() + "/kylb.html?uid=" + uid, page.getStringExtra("imgUrl"));
        click(main, R.id.iv_service_1);
        started(main, PeriodActivity.class);
        // the welfare page asks first: 取消 leaves the home tab, 确定 opens the page
        tap(main.findViewById(R.id.iv_service_3));
        // Cancelling the confirm dialog starts nothing.
        click(dialog(main, "DeleteConfirmDialog").getDialog(), "取消");
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(main.findViewById(R.id.iv_service_3));
        click(dialog(main, "DeleteConfirmDialog").getDialog(), "确定");
        assertEquals(Backend.shared().url() + "/gflk.html", started(main, H5Activity.class).getStringExtra("imgUrl"));
    }

    /** B21: the stores nearest the phone, nearest first; a row opens the store, "more" the stores tab. */
    @Test
    public void nearbyStoresFollowThePhone() {
        JsonObject store = Backend.shared().seed.getAsJsonArray("stores").get(1).getAsJsonObject();
        // The store's coordinate is stored as "lng,lat", so it is split and passed to phoneAt as
        // latitude first, then longitude.
        String[] lngLat = store.get("coordinate").getAsString().split(",");
        login();
        phoneAt(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
        MainActivity main = start(MainActivity.class, new Intent());
        until(() -> main.findViewById(R.id.llNearbyStores) != null
                && main.<ViewGroup>findViewById(R.id.llNearbyStores).getChildCount() == 3);
        ViewGroup rows = main.findViewById(R.id.llNearbyStores);
        // With the phone placed at that store, it comes first in the list of three.
        assertEquals(store.get("shopName").getAsString(), text(rows.getChildAt(0), R.id.tvTitle));
        shadowOf(main).clearNextStartedActivities();
        tap(rows.getChildAt(0));
        started(main, StoreDetailsActivity.class);
        click(main, R.id.tvMoreStore);
        until(() -> shownTab(main) instanceof StoresFragment);
    }

    /** B20: the car card shows the default car of the garage; with no car, the add-car panel. */
    @Test
    public void carCardShowsDefaultCar() {
        JsonObject user = login();
        for (String plate : new String[]{"沪a12345", "沪b67890"}) {
            JsonObject car = new JsonObject();
            car.addProperty("licenseplate", plate);
            car.addProperty("train_name", "朗逸");
            car.addProperty("violation", "2");
            car.addProperty("score", "3");
            car.addProperty("valuation", "8.5");
            car.addProperty("buytime", "2023-05-01");
            // Only the plate ending "90" is the default car, and the card shows it upper-cased as
            // "沪B67890".
            car.addProperty("is_default", plate.endsWith("90") ? 1 : 0);
            Backend.shared().store.insert("cars", user, car);
        }
        MainActivity main = start(MainActivity.class, new Intent());
        until(() -> main.findViewById(R.id.tvCarNumber) != null && "沪B67890".equals(text(main, R.id.tvCarNumber)));
        assertTrue(main.findViewById(R.id.clCar).isShown());
        assertEquals("免检", text(main, R.id.tv_nianjian));

        // A second screen from mainScreen shows the add-car panel, as the test comment describes
        // for a user with no car.
        MainActivity other = mainScreen();
        until(() -> other.findViewById(R.id.clNoCar).isShown());
    }

    /** The day's fuel prices of the city (Shanghai before a fix names one), from the stand-in. */
    @Test
    public void fuelPricesOfTheCity() {
        MainActivity main = home();
        // Without a location fix, the prices come from the seed's 上海 entry.
        JsonObject shanghai = Backend.shared().seed.getAsJsonObject("oilPrices").getAsJsonObject("上海");
        until(() -> shanghai.get("oil95").getAsString().equals(text(main, R.id.tv_oil_95)));
        assertEquals(shanghai.get("oil92").getAsString(), text(main, R.id.tv_oil_92));
        assertEquals("92#", text(main, R.id.tvModel92));
    }

    /** The discover list shows the stand-in's news; an item opens its article by id. */
    @Test
    public void discoverNewsOpensArticle() {
        MainActivity main = home();
        JsonObject second = Backend.shared().seed.getAsJsonArray("news").get(1).getAsJsonObject();
        until(() -> main.findViewById(R.id.rvDiscover) != null
                && main.<RecyclerView>findViewById(R.id.rvDiscover).getChildCount() == 3);
        View item = main.<RecyclerView>findViewById(R.id.rvDiscover).getChildAt(1);
        assertEquals(second.get("title").getAsString(), text(item, R.id.tvTitle));
        shadowOf(main).clearNextStartedActivities();
        tap(item);
        Intent article = started(main, NewsDetailActivity.class);
        // The article is opened through the "nid" extra, which carries the news item's id.
        assertEquals(second.get("id").getAsString(), article.getStringExtra("nid"));
    }
}
