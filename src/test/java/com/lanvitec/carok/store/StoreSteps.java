package com.lanvitec.carok.store;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.goods.Shop;

import app.common.PrefsStore;
import host.backend.Backend;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;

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

    /** The location fix the main screen takes from AMap (none comes on the host): People's Square, Shanghai. */
    static void locate() {
        MainActivity.locationInfo.setLatitude("31.2304");
        MainActivity.locationInfo.setLongitude("121.4737");
        MainActivity.locationInfo.setCity("上海");
        MainActivity.locationInfo.setProvince("上海市");
        MainActivity.locationInfo.setAddress("上海市黄浦区人民大道");
    }

    /** Waits until the list shows that many rows of its adapter's data (laid out, not its empty view). */
    static void rows(RecyclerView list, int count) {
        Shop.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested() && list.getChildCount() == count);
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
