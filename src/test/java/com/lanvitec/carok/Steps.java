/*
 * Bundles the actions these Robolectric tests take: setting up users through HTTP calls to
 * Backend.shared() and the app's PrefsStore, driving screens, dialogs and lists, and following the
 * activities they start. Almost every wait goes through until(), which advances the main looper
 * one frame at a time and checks a condition, so a step that never happens fails with "timed out"
 * instead of hanging. login() must come before member(), savedVip() or verified(), which overwrite
 * keys it writes. started(), opened() and takePhoto() consume the shadow activity's queue of
 * started intents in order, so earlier entries must be cleared first.
 */
package com.lanvitec.carok;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvitec.carok.activity.MainActivity;
import com.lanvitec.carok.activity.my.coupon.CouponListActivity;

import app.common.Constants;
import app.common.PrefsStore;
import butterknife.internal.DebouncingOnClickListener;
import host.backend.Backend;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.devio.takephoto.idcardcamera.camera.CropPhotoActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' moves, one piece of code each: a user of the stand-in logged in through the app's
 * prefs, waits for answers, taps, the screens the app starts and their results, dialogs, texts,
 * calls to the stand-in and photos handed over. HostRunner starts each test with the app's
 * singletons dropped, ButterKnife's debounce open and frames coming only as the looper's clock
 * moves, so every wait here moves that clock on in bounded steps.
 */
public final class Steps {

    private Steps() {
    }

    /** A phone number no user of the stand-in has yet. */
    public static String newPhone() {
        // nextInt(89999999) yields 0 to 89999998, so the suffix runs from 10000000 to 99999998 and
        // always has eight digits: 0 gives 13710000000.
        return "137" + (10000000 + Backend.shared().store.random.nextInt(89999999));
    }

    /** The app's prefs, where the login screens leave the user's state. */
    public static PrefsStore prefs() {
        return PrefsStore.getInstance(BaseApplication.getContext(), PrefsStore.prefsName);
    }

    /**
     * A new user, registered by the stand-in's SMS login (with what it gives a new user), logged in
     * through the app's prefs as the login screens leave them: no member, not verified.
     */
    public static JsonObject login() {
        String phone = newPhone();
        try {
            // Asking for a login code first makes Backend store one for this phone, which the next
            // call reads back instead of receiving an SMS.
            post("/index.php/api/user/getsmscode", "phone", phone, "channel", "login");
            post("/index.php/api/user/login", "phone", phone, "code", Backend.shared().store.smsCode(phone, "login"));
        } catch (Exception e) {
            // Network and parse failures become an AssertionError, so the calling test fails at
            // this step without declaring exceptions.
            throw new AssertionError(e);
        }
        // Backend's record supplies userid, phone, code and nickname; a missing field makes get()
        // return null and the getAsString() call throw.
        JsonObject user = Backend.shared().store.user(phone);
        PrefsStore prefs = prefs();
        prefs.putBoolean2("sp_login_status", true);
        prefs.putString2("sp_login_id", user.get("userid").getAsString());
        prefs.putString2("sp_phone", user.get("phone").getAsString());
        prefs.putString2("sp_code", user.get("code").getAsString());
        prefs.putString2("sp_nickname", user.get("nickname").getAsString());
        // verified() and savedVip() later overwrite these two keys, so they must run after
        // login().
        prefs.putString2("sp_verify_status", "0");
        prefs.putString2("sp_vip", "0");
        return user;
    }

    /** A logged-in member whose card runs to the end of 2099. */
    public static JsonObject member() {
        return member("2099-12-31 23:59:59");
    }

    /** A logged-in member whose card runs to that time, on the stand-in and in the saved VIP state. */
    public static JsonObject member(String until) {
        JsonObject user = login();
        // Keeps the first ten characters, the date: "2099-12-31 23:59:59" becomes "2099-12-31"; a
        // shorter string throws StringIndexOutOfBoundsException.
        user.addProperty("vip_until", until.substring(0, 10));
        // The prefs keep the full timestamp, unlike the date-only vip_until.
        savedVip(until);
        return user;
    }

    /** The saved VIP state of a member whose card runs to that time, as the VIP screens read it. */
    public static void savedVip(String until) {
        // Writes only these two keys, so it can also re-date a member created earlier.
        prefs().putString2("sp_vip", "1");
        prefs().putString2("sp_vip_date_limit", until);
    }

    /** The user's real name checked, as the saved state says after the check. */
    public static JsonObject verified(JsonObject user) {
        // Only the prefs change; the user object comes back unchanged so calls chain, as in
        // verified(login()).
        prefs().putString2("sp_verify_status", "2");
        return user;
    }

    /** The permissions the main screen asks for, granted, and the phone's GPS at the given point. */
    public static void phoneAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting on the shadow application makes checkSelfPermission report these as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager hands this location to the app as if the GPS had reported it.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** The camera and storage permissions granted, as the photo screens ask for them. */
    public static void allowCamera() {
        // A subset of phoneAt's grants, leaving location and phone state untouched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets a frame's time (15 ms) of the main looper pass: what falls due runs, and a frame asked for is drawn. */
    private static void pass() {
        // idleFor moves the looper's virtual clock, not wall time, and runs every task that falls
        // due within that span.
        shadowOf(getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /**
     * Lets the main looper's time pass, a frame at a time and at most 1000 frames, until the
     * condition holds; the stand-in answers on other threads, which get 10 ms of real time a step.
     */
    public static void until(BooleanSupplier condition) {
        // Worst case 1000 steps: 15 s of looper time plus at least 10 s of real sleep before the
        // test fails.
        for (int i = 0; i < 1000; i++) {
            // The looper steps before the first check, so work already posted runs before the
            // condition is read; a condition already true still costs one frame.
            pass();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Virtual time does not advance other threads, so this real sleep gives Backend's
                // threads time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits until the stand-in has been idle for 300 ms and the looper has run what its answers posted. */
    public static void settle() {
        until(() -> !Backend.shared().busy(300));
    }

    public static void toast(String text) {
        // Only the latest toast is compared, so a toast replaced by another within the same step
        // is missed, and an earlier identical toast matches at once.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The code the stand-in sent to the phone for the purpose, once the screen has asked for it. */
    public static String sentCode(String phone, String channel) {
        // Returns as soon as Backend has stored a code for this phone and channel, then reads it
        // again for the result.
        until(() -> Backend.shared().store.smsCode(phone, channel) != null);
        return Backend.shared().store.smsCode(phone, channel);
    }

    /** Posts a form to the stand-in as the app would; the answer's JSON. */
    public static JsonObject post(String path, String... keysAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments alternate key and value: ("phone", p, "channel", "login") posts phone=p and
        // channel=login; an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(Backend.shared().url() + path).post(form.build()).build();
        // A fresh OkHttpClient per call; try-with-resources closes the response, and the body is
        // parsed whatever the status code, so a body that is not a JSON object makes the call
        // throw.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** The screen of that class of the app, started from the intent: created, resumed and visible (drawn as the clock moves). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClassName points the intent at the class inside the app package, so callers can pass
        // a bare Intent, which is modified in place; setup() runs create, start, resume and
        // visible in one go.
        return Robolectric.buildActivity(type, intent.setClassName("com.lanvitec.carok", type.getName())).setup().get();
    }

    /** A plain screen showing the fragment. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        // commitNow adds the fragment synchronously into the content view, so its view exists when
        // this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The intent of the screen the activity started next, once started, which must be of that class. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        // Peeking waits without consuming; getNextStartedActivity then removes the intent, so the
        // next call sees the screen started after it.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A different screen at the head of the queue fails the test here rather than being
        // skipped.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the activity started next, of that class, built from the intent it was sent, resumed and visible. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Built from the very intent that was started, so its extras reach the new screen.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it, and lets it run. */
    public static void returned(Activity to, Activity finished) {
        ShadowActivity done = shadowOf(finished);
        // The finished screen's own intent is the request it was started with; receiveResult
        // matches it to find the request code before onActivityResult runs.
        shadowOf(to).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        // One frame lets the work posted by onActivityResult run.
        pass();
    }

    /** A logged-in start of the main screen on a phone at People's Square, once its home tab shows. */
    public static MainActivity mainScreen() {
        login();
        // Location and permissions are in place before setup() runs the screen's creation
        // immediately.
        phoneAt(31.2304, 121.4737);
        MainActivity main = start(MainActivity.class, new Intent());
        // Waits for the tab's fragment to be resumed, not merely added.
        until(() -> shownTab(main) != null && shownTab(main).isResumed());
        return main;
    }

    /** The fragment of the tab the main screen shows. */
    public static Fragment shownTab(MainActivity main) {
        TabHost host = main.findViewById(android.R.id.tabhost);
        // The TabHost's current tag doubles as the fragment tag; this returns null until that
        // fragment is added.
        return main.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
    }

    /** My tab → 服务券 on a main screen started for the logged-in user: the coupon lists on the service coupons. */
    public static CouponListActivity serviceCoupons() {
        // Needs a user logged in beforehand; this helper does not call login().
        MainActivity main = start(MainActivity.class, new Intent());
        tab(main, 3);
        // Discards screens the main screen started on its own, so opened() takes the one the tap
        // starts.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.tvFW);
        return opened(main, CouponListActivity.class);
    }

    /** The list of the pager page whose fragment was made with that "type" (the coupon lists, the wallet). */
    public static <T extends View> T page(FragmentActivity screen, int type, int id) {
        // More than type fragments must exist, so type 2 needs at least three; each one must carry
        // arguments and a created view, or the loop throws.
        until(() -> screen.getSupportFragmentManager().getFragments().size() > type);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(id);
            }
        }
        // The AssertionError carries the type that no fragment matched.
        throw new AssertionError(type);
    }

    /** Taps the main screen's tab at that index, once its fragment shows, resumed. */
    public static Fragment tab(MainActivity main, int index) {
        TabHost host = main.findViewById(android.R.id.tabhost);
        // The tab's indicator is tapped like any other view, with ButterKnife's flag reset and one
        // frame passed.
        tap(host.getTabWidget().getChildTabViewAt(index));
        // Checks the index and the resumed fragment together, so the fragment of the previous tab
        // cannot satisfy the wait.
        until(() -> host.getCurrentTab() == index && shownTab(main) != null && shownTab(main).isResumed());
        return shownTab(main);
    }

    /** A finger dragging the view's content from one height to another and letting go. */
    public static void drag(View view, float fromY, float toY) {
        // From 800 to 200 the ten moves land at 740, 680 and so on down to 200, 10 ms apart, and
        // the finger lifts at 110 ms.
        long now = SystemClock.uptimeMillis();
        // Horizontal centre of the view; y values are in the view's own coordinates.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /**
     * A user's tap: the click, then what it posts runs. ButterKnife takes a click only after the
     * last one's re-enabling post ran, which a view not attached to a window never runs.
     */
    public static void tap(View view) {
        // ButterKnife clears this static flag on each click, so it is set back to true before
        // every tap.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        pass();
    }

    public static void click(Activity screen, int id) {
        // An id absent from the screen gives null and tap() throws.
        tap(screen.findViewById(id));
    }

    public static void click(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** Taps the view that shows the text, anywhere in the dialog. */
    public static void click(Dialog dialog, String text) {
        // Searches the whole decor view, so views outside the dialog's content view match too.
        tap(find(dialog.getWindow().getDecorView(), text));
    }

    /** The first view under the root that shows exactly the text, or null. */
    public static View find(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches, but
        // only a whole-text match counts.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth-first in child order; the instanceof test in the loop condition skips leaves.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        // Throws when the id is missing or its view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /**
     * setText fires the field's TextWatchers but no key or IME events.
     */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The list's row at that position, scrolled into view. */
    public static View row(RecyclerView rows, int index) {
        // Waits for the data, then for a layout pass after the scroll to bind the row's holder.
        until(() -> rows.getAdapter().getItemCount() > index);
        rows.scrollToPosition(index);
        until(() -> rows.findViewHolderForAdapterPosition(index) != null);
        return rows.findViewHolderForAdapterPosition(index).itemView;
    }

    /** The showing dialog, latest first, that holds a view with the id, or null. */
    public static Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // ShadowDialog lists every dialog shown so far, dismissed ones included, hence the
        // isShowing check and the newest-first search.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The showing dialog that holds a view with the id, once shown. */
    public static Dialog dialog(int id) {
        until(() -> dialogWith(id) != null);
        return dialogWith(id);
    }

    /** The text of the view with the id in the dialog that shows it, once shown. */
    public static String dialogText(int id) {
        return text(dialog(id), id);
    }

    /** Waits until a showing dialog says the text in its view with the id. */
    public static void says(int id, String text) {
        // Re-reads the dialog at each step, so text set after the dialog appears is still waited
        // for.
        until(() -> dialogWith(id) != null && text.equals(text(dialogWith(id), id)));
    }

    /** The dialog the screen shows under that tag (its class's simple name), once shown. */
    public static DialogFragment dialog(FragmentActivity screen, String tag) {
        until(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // Unchecked cast: a fragment under that tag that is not a DialogFragment throws
        // ClassCastException.
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the date picker from the view and confirms the date it shows (today). */
    public static void today(Activity screen, int id) {
        click(screen, id);
        // Takes the latest dialog as the picker and confirms through the view whose text is 确定.
        click(ShadowDialog.getLatestDialog(), "确定");
    }

    /** Picks the province on the plate keyboard that the view opens. */
    public static void province(Activity screen, int id, String province) {
        click(screen, id);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        AdapterView<?> grid = keyboard.findViewById(R.id.license_gridview);
        // The position in Constants.provinceCodes is used as the grid position, so the grid must
        // list provinces in that order and have that cell laid out.
        int index = Arrays.asList(Constants.provinceCodes).indexOf(province);
        // The index serves as both position and id of the item click.
        grid.performItemClick(grid.getChildAt(index), index, index);
        click(keyboard, R.id.confirm);
    }

    /** A photo for the stand-in's OCR in the app's cache: the text as a QR code on the picture. */
    public static String photo(String name, String text) throws Exception {
        // The UTF-8 hint lets Chinese text be encoded; at size 240 the matrix covers the whole
        // image.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                // Set modules become black pixels, all others white.
                img.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        // Written with the JVM's ImageIO, which these Robolectric tests can call directly.
        ImageIO.write(img, "png", file);
        return file.getPath();
    }

    /** A blank JPEG picture of that size in the app's cache. */
    public static File jpeg(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Same JPEG quality, 90, that PhotoCropper writes.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Takes a photo through the photo sheet the view opens, as the user does: the gallery hands
     * back the picture at the path, and the app's crop screen shows it and keeps it on OK (result 17).
     */
    public static void takePhoto(Activity screen, int id, String path) {
        // Permissions are granted before the tap so the photo screen finds them already in place.
        allowCamera();
        click(screen, id);
        // Waits for the sheet, then taps its album entry.
        click(dialog(R.id.choose_album_tv), R.id.choose_album_tv);
        // Read without waiting: the album tap must have started the picker synchronously, or this
        // is null.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The picked file comes back as a file URI in the result data, the way a gallery returns
        // it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        CropPhotoActivity crop = opened(screen, CropPhotoActivity.class);
        // The preview loads after the crop screen starts, so OK is pressed only once it shows.
        until(() -> ((ImageView) crop.findViewById(R.id.iv_camera_prieview)).getDrawable() != null);
        click(crop, R.id.iv_camera_result_ok);
        // Hands the crop result to the calling screen and gives its handling one frame to run.
        returned(screen, crop);
    }

    /**
     * The device's media store as far as a camera hand-off needs it: the file handed to the camera
     * is "scanned" (the path comes as the call's argument) into its own file URI; the host has no
     * media provider.
     */
    public static void mediaStore() {
        // Only call() answers: it turns the path in arg into a file URI under EXTRA_STREAM; query,
        // insert, delete and update do nothing.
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
        // attachInfo gives the provider its context and authority and calls onCreate before it is
        // registered.
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        // Registered under MediaStore.AUTHORITY, so content resolver calls on that authority reach
        // this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }
}
