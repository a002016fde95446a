/*
 * Each test starts one page directly, waits for it to load, and checks what it shows or what it
 * starts: a URL in a web view, a price text, a dial intent, or the detail screen opened from a
 * list row.
 */
package com.lanvitec.carok.activity.home;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.NewsDetailActivity;
import com.lanvitec.carok.activity.kuaidian.TuanOilWebActivity;

import app.common.PrefsStore;
import host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.lanvitec.carok.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home services that show a page or a list: web pages, fuel prices, hotlines, lights, outlets. */
@RunWith(HostRunner.class)
public class ServicePageTest {

    /** B8: the group-fuel page the server hands out for the user's phone opens in the web view. */
    @Test
    public void groupFuelPageForThePhone() {
        JsonObject user = login();
        TuanOilWebActivity page = start(TuanOilWebActivity.class, new Intent());
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.webView);
        // The URL stays null until the server has answered with the page link.
        until(() -> web.getUrl() != null);
        assertTrue(web.getUrl().endsWith("/newlink/fuel?phone=" + user.get("phone").getAsString()));
    }

    /** B9: today's prices of the city the location left in the prefs. */
    @Test
    public void fuelPricesOfTheSavedCity() {
        // The city is written to the carok_loc prefs before the screen starts, so that it is there
        // when the screen reads it.
        PrefsStore.getInstance(BaseApplication.getContext(), "carok_loc").putString2("city", "北京");
        OilPriceActivity prices = start(OilPriceActivity.class, new Intent());
        // The 92 price appearing shows that the prices for the saved city have loaded.
        until(() -> text(prices, R.id.tv_oil_92).equals("7.93"));
        assertEquals("北京", text(prices, R.id.tv_city));
    }

    /** B12: a hotline tile opens the dialer with its number. */
    @Test
    public void hotlineOpensTheDialer() {
        DljyActivity hotlines = start(DljyActivity.class, new Intent());
        click(hotlines, R.id.iv_item1);
        // The tile starts a dial intent, not a call, with the number as a tel: URI.
        Intent dial = shadowOf(hotlines).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95510", dial.getDataString());
    }

    /** Dashboard lights by group; a light opens its explanation. */
    @Test
    public void guideLightExplained() {
        GuideLightsActivity lights = start(GuideLightsActivity.class, new Intent());
        RecyclerView list = lights.findViewById(R.id.rv_warranty_series);
        // The list must have items before the group is switched, or the click could land before
        // loading ends.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        click(lights, R.id.tv_err_lights);
        row(list, 0).performClick();
        LightsDetailActivity detail = opened(lights, LightsDetailActivity.class);
        assertEquals("发动机故障灯", text(detail, R.id.tv_lights_name));
        assertEquals("发动机电控系统故障，请尽快到店检修。", text(detail, R.id.tv_skip));
    }

    /** Partner outlets: an outlet of the list opens its details. */
    @Test
    public void partnerOutletDetails() {
        CooperationNetWorkActivity outlets = start(CooperationNetWorkActivity.class, new Intent());
        RecyclerView list = outlets.findViewById(R.id.rv_warranty_series);
        // Waits for all three outlets, since row 2, the third, is the one opened.
        until(() -> list.getAdapter().getItemCount() == 3);
        row(list, 2).performClick();
        CooperationNetDetailActivity detail = opened(outlets, CooperationNetDetailActivity.class);
        assertEquals("徐汇快修站", text(detail, R.id.tv_cooperation_name));
        assertEquals("021-60000102", text(detail, R.id.tv_wangdian_tele));
    }

    /** A news item opens its article page by id. */
    @Test
    public void newsArticleById() {
        NewsDetailActivity news = start(NewsDetailActivity.class, new Intent().putExtra("nid", "7"));
        android.webkit.WebView web = news.findViewById(R.id.h5_webview);
        // There is no wait, because the article URL has already been loaded when start returns.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/newsView.html?id=7"));
    }
}
