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
import com.lanvitec.carok.activity.goods.Shop;
import com.lanvitec.carok.activity.home.MoreServiceActivity;
import com.lanvitec.carok.activity.home.OilPriceActivity;
import com.lanvitec.carok.activity.period.PeriodActivity;
import com.lanvitec.carok.activity.store.StoreDetailsActivity;
import com.lanvitec.carok.fragment.StoresFragment;
import com.yzq.zxinglibrary.android.CaptureActivity;

import host.HostRunner;
import host.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's jobs: service tiles, more services, the QR scan, banners, nearby stores, the car card. */
@RunWith(HostRunner.class)
public class HomeTabTest {

    private static final int[] TILES = {R.id.ll_item0, R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.ll_item4,
            R.id.ll_item5, R.id.ll_item6, R.id.ll_item7, R.id.ll_item8, R.id.ll_item9};
    private static final int[] TITLES = {R.id.tv_item0, R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item4,
            R.id.tv_item5, R.id.tv_item6, R.id.tv_item7, R.id.tv_item8, R.id.tv_item9};

    @Before
    public void freshInstall() {
        MainSteps.freshInstall();
    }

    private static JsonArray tiles() {
        return Backend.shared().seed.getAsJsonArray("homeServices");
    }

    /** The home tab once its tiles have come from the stand-in. */
    private static MainActivity home() {
        MainActivity main = MainSteps.start();
        String last = tiles().get(9).getAsJsonObject().get("title").getAsString();
        Shop.until(() -> last.equals(MainSteps.text(main.getWindow().getDecorView(), R.id.tv_item9)));
        return main;
    }

    private static int tile(String code) {
        for (int i = 0; i < 10; i++) {
            if (tiles().get(i).getAsJsonObject().get("code").getAsString().equals(code)) {
                return i;
            }
        }
        throw new AssertionError(code);
    }

    private static String startedClass(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The laid-out grid item of the more-services screen that shows the given service. */
    private static View serviceView(LinearLayout modules, String name) {
        for (int i = 0; i < modules.getChildCount(); i++) {
            RecyclerView grid = modules.getChildAt(i).findViewById(R.id.recyclerView);
            for (int j = 0; j < grid.getChildCount(); j++) {
                if (MainSteps.text(grid.getChildAt(j), R.id.tv_name).equals(name)) {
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
                    MainSteps.text(main.getWindow().getDecorView(), TITLES[i]));
        }
        shadowOf(main).clearNextStartedActivities();
        MainSteps.tap(main.findViewById(TILES[tile("JRYJ")]));
        assertEquals(OilPriceActivity.class.getName(), startedClass(main));
    }

    /** B1/B17: more services lists every module; a store service there comes back to the stores tab. */
    @Test
    public void moreServicesStoreServiceOpensStoresTab() {
        MainActivity main = home();
        shadowOf(main).clearNextStartedActivities();
        MainSteps.tap(main.findViewById(TILES[tile("MORE")]));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        MoreServiceActivity more = Robolectric.buildActivity(MoreServiceActivity.class, started.intent).setup().get();
        LinearLayout modules = more.findViewById(R.id.ll_container);
        int count = Backend.shared().seed.getAsJsonArray("moreServices").size();
        Shop.until(() -> modules.getChildCount() == count);
        View[] service = new View[1];
        Shop.until(() -> (service[0] = serviceView(modules, "小保养")) != null);
        MainSteps.tap(service[0]);
        assertTrue(more.isFinishing());
        Shop.returned(main, more);
        Shop.until(() -> MainSteps.shown(main) instanceof StoresFragment);
    }

    /** B11: a scanned shop link opens as a page; any other code is ignored. */
    @Test
    public void scanOpensOnlyShopLinks() {
        JsonObject scan = new JsonObject();
        scan.addProperty("code", "MTYZ");
        scan.addProperty("title", "扫一扫");
        scan.addProperty("icon", "img/service/mtyz.png");
        scan.addProperty("url", "");
        JsonElement replaced = tiles().set(8, scan);
        try {
            MainActivity main = home();
            for (String code : new String[]{"https://www.scanhost.example/go", "https://m.autoshop.example/item/7"}) {
                MainSteps.tap(main.findViewById(TILES[8]));
                ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
                assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
                shadowOf(main).clearNextStartedActivities();
                shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
            }
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
            assertEquals("https://m.autoshop.example/item/7", page.getStringExtra("imgUrl"));
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            tiles().set(8, replaced);
        }
    }

    /** B19: the banner slots open what their adverts name; the welcome gift page carries the user. */
    @Test
    public void bannersOpenTheirPages() {
        MainActivity main = home();
        String uid = app.common.PrefsStore.getInstance(main, app.common.PrefsStore.prefsName).getString("sp_login_id", "");
        View slot2 = main.findViewById(R.id.iv_service_2);
        Shop.until(() -> slot2.hasOnClickListeners());
        shadowOf(main).clearNextStartedActivities();
        MainSteps.tap(slot2);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.shared().url() + "/kylb.html?uid=" + uid, page.getStringExtra("imgUrl"));
        MainSteps.tap(main.findViewById(R.id.iv_service_1));
        assertEquals(PeriodActivity.class.getName(), startedClass(main));
    }

    /** B21: the stores nearest the phone, nearest first; a row opens the store, "more" the stores tab. */
    @Test
    public void nearbyStoresFollowThePhone() {
        JsonObject store = Backend.shared().seed.getAsJsonArray("stores").get(1).getAsJsonObject();
        String[] lngLat = store.get("coordinate").getAsString().split(",");
        MainSteps.login();
        MainSteps.phoneAt(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.until(() -> main.findViewById(R.id.llNearbyStores) != null
                && main.<ViewGroup>findViewById(R.id.llNearbyStores).getChildCount() == 3);
        ViewGroup rows = main.findViewById(R.id.llNearbyStores);
        assertEquals(store.get("shopName").getAsString(), MainSteps.text(rows.getChildAt(0), R.id.tvTitle));
        shadowOf(main).clearNextStartedActivities();
        MainSteps.tap(rows.getChildAt(0));
        assertEquals(StoreDetailsActivity.class.getName(), startedClass(main));
        MainSteps.tap(main.findViewById(R.id.tvMoreStore));
        Shop.until(() -> MainSteps.shown(main) instanceof StoresFragment);
    }

    /** B20: the car card shows the default car of the garage; with no car, the add-car panel. */
    @Test
    public void carCardShowsDefaultCar() {
        JsonObject user = MainSteps.login();
        for (String plate : new String[]{"沪a12345", "沪b67890"}) {
            JsonObject car = new JsonObject();
            car.addProperty("licenseplate", plate);
            car.addProperty("train_name", "朗逸");
            car.addProperty("violation", "2");
            car.addProperty("score", "3");
            car.addProperty("valuation", "8.5");
            car.addProperty("buytime", "2023-05-01");
            car.addProperty("is_default", plate.endsWith("90") ? 1 : 0);
            Backend.shared().store.insert("cars", user, car);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.until(() -> main.findViewById(R.id.tvCarNumber) != null
                && "沪B67890".equals(MainSteps.text(main.getWindow().getDecorView(), R.id.tvCarNumber)));
        assertTrue(main.findViewById(R.id.clCar).isShown());
        assertEquals("免检", MainSteps.text(main.getWindow().getDecorView(), R.id.tv_nianjian));

        MainActivity other = MainSteps.start();
        Shop.until(() -> other.findViewById(R.id.clNoCar).isShown());
    }
}
