package com.lanvitec.carok.store;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.R;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.goods.Shop;

import app.common.PrefsStore;
import host.backend.Backend;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;

import static org.robolectric.Shadows.shadowOf;

/** The stores tests' moves beside the goods tests' (waiting, following screens): a logged-in user, taps, the media store. */
final class StoreSteps {

    /**
     * A new user of the stand-in, logged in through the app's prefs; a VIP one with a membership
     * date ahead. Screen frames wait for the looper's clock, as the loading spinner never ends.
     */
    static JsonObject login(boolean vip) {
        ShadowChoreographer.setPaused(true);
        Backend b = Backend.shared();
        JsonObject user = b.store.addUser("136" + (10000000 + b.store.random.nextInt(89999999)));
        if (vip) {
            user.addProperty("vip_until", "2099-12-31");
        }
        PrefsStore prefs = PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName);
        prefs.putBoolean2("sp_login_status", true);
        prefs.putString2("sp_login_id", user.get("userid").getAsString());
        prefs.putString2("sp_vip", vip ? "1" : "0");
        return user;
    }

    /**
     * A located, logged-in user on the main screen's stores tab (the permissions it asks for
     * granted), opened once the location fix (the phone's last known place, People's Square,
     * Shanghai) has come.
     */
    static MainActivity storesTab() {
        login(false);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.until(() -> "31.2304".equals(main.latitude));
        Shop.tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1));
        Shop.until(() -> main.findViewById(R.id.srv) != null);
        return main;
    }

    /** A finger dragging the view's content from one height to another and letting go. */
    static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** Scrolls to the list's end, drags up for the next page and waits until the list springs back. */
    static void loadMore(View refresh, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Shop.until(() -> !list.canScrollVertically(1));
        drag(refresh, refresh.getHeight() * 0.8f, refresh.getHeight() * 0.1f);
        Shop.until(() -> list.getTranslationY() == 0);
    }

    /** Waits until the list holds that many rows of its adapter's data, laid out, all of them shown. */
    static void rows(RecyclerView list, int count) {
        Shop.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested()
                && list.getChildCount() >= count);
    }

    /** The texts a list shows in the views of that id, row by row. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger put down and lifted at a point of the view, as a tap on a star of a rating bar. */
    static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }

    /**
     * The device's media store as far as a camera hand-off needs it: the file handed to the camera
     * is "scanned" (the path comes as the call's argument) into its own file URI; the host has no
     * media provider.
     */
    static void mediaStore() {
        ContentProvider media = new ContentProvider() {
            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                Bundle out = new Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
                return out;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }
}
