package com.lanvitec.carok.main;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanvitec.carok.BaseApplication;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.goods.Shop;

import app.common.PrefsStore;
import app.widget.LoadingFragment;
import butterknife.internal.DebouncingOnClickListener;
import host.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The main screen tests' moves: a logged-in user, a phone that may locate, a started main screen. */
final class MainSteps {

    /**
     * A fresh install's state: the singletons of an earlier test hold that test's app (its prefs:
     * first launch, promotion day, prepaid prompt; its loading dialog). Frames come as the clock
     * moves, so an endless animation (the loading dialog's) doesn't keep the looper busy.
     */
    static void freshInstall() {
        ReflectionHelpers.setStaticField(PrefsStore.class, "instance", null);
        ReflectionHelpers.setStaticField(LoadingFragment.class, "instance", null);
        ShadowChoreographer.setPaused(true);
    }

    /** A new user of the stand-in, logged in through the app's prefs as the login screens leave them. */
    static JsonObject login() {
        Backend b = Backend.shared();
        JsonObject user = b.store.addUser("136" + (10000000 + b.store.random.nextInt(89999999)));
        PrefsStore prefs = PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName);
        prefs.putBoolean2("sp_login_status", true);
        prefs.putString2("sp_login_id", user.get("userid").getAsString());
        prefs.putString2("sp_phone", user.get("phone").getAsString());
        return user;
    }

    /** The permissions the main screen asks for, granted, and the phone's last fix at the given point. */
    static void phoneAt(double latitude, double longitude) {
        Application app = (Application) BaseApplication.getContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A logged-in start of the main screen on a phone at People's Square, once its home tab shows. */
    static MainActivity start() {
        login();
        phoneAt(31.2304, 121.4737);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.until(() -> shown(main) != null && shown(main).isResumed());
        return main;
    }

    /** The fragment of the tab the main screen shows. */
    static Fragment shown(MainActivity main) {
        TabHost host = main.findViewById(android.R.id.tabhost);
        return main.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
    }

    /** A user's tap: the click, then what it posts runs (ButterKnife re-enables clicks by a post). */
    static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
