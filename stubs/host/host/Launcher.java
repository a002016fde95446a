/*
 * Plays the phone's system for an interactive session: its single JUnit test reads commands from
 * standard input and acts on the app's screens. After each command it lets time pass until the app
 * is quiet. The back stack is kept here rather than by Android: start builds and resumes
 * activities through controllers, and follow picks up what the last built activity started and
 * what finished, passing results back. settle alternates real sleep with looper time, following
 * and drawing as it goes. The away entry stands for another app's screen, which the back and photo
 * commands close.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import host.backend.Backend;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host launcher: runs the app under Robolectric as a phone would, with the backend stand-in.
 * It starts the manifest's launcher activity, follows every activity the app starts or finishes,
 * and acts as the user from plain commands on standard input, one a line:
 * <pre>
 *   tap ID|TEXT      click the shown view with that R.id name (android:NAME for framework ids;
 *                    ID#N the N-th shown with that id), else the shown text, through its nearest
 *                    clickable parent
 *   type ID TEXT     type into that field (or, for a box group, key by key into its boxes)
 *   enter ID         press the keyboard's action key (search, done...) for that field
 *   swipe DIRECTION  drag a finger left, right, up or down across the screen
 *   swipe ID DIRECTION  a short slow drag over that view: a wheel or list moves by about one entry
 *   back             press the back key; in another app, go back to this one
 *   photo FILE       in the gallery or camera the app opened, hand it that picture
 *   shot FILE.png    save a picture of the current activity's windows
 *   texts            print the shown texts and clickable ids (a web view: its URL and page text)
 *   wait MS          let MS milliseconds pass
 *   quit
 * </pre>
 * The phone stands at People's Square, Shanghai (its GPS has that fix, its geocoder names it), and
 * its permission dialog is answered "allow". An intent that no activity of the app answers leaves
 * the app: its screen is paused and stopped until the user comes back with back or photo.
 * Time passes as on a phone: while waiting for the app to settle the main looper's clock is
 * moved on with the real time spent.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Launcher {

    private static final int STEP_MS = 50;
    /**
     * Activity.requestPermissions starts an intent with this action, so the launcher can answer it
     * in place of the system dialog.
     */
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSIONS_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSIONS_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** An activity on the back stack. */
    private static final class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Intent intent;
        int requestCode;
        Entry caller;
        boolean resumed;
        boolean stopped;
    }

    private final List<Entry> stack = new ArrayList<>();
    /** The request that left the app, while the other app's screen is in front; else null. */
    private Entry away;
    private Activity last;
    private Activity announced;
    private Bitmap screen;
    private int toasts;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        say("backend " + Backend.shared().url() + ", launching " + launch.getComponent().getClassName());
        place(app);
        start(launch, -1);
        settle(200, true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split("\\s+", 3);
            if (w[0].equals("quit")) {
                break;
            }
            try {
                command(w);
            } catch (Throwable t) {
                t.printStackTrace(System.out);
            }
            settle(200, true);
        }
        say("session ends");
    }

    private void command(String[] w) throws Exception {
        switch (w[0]) {
            case "tap":
                tap(w.length > 2 ? w[1] + " " + w[2] : w[1]);
                break;
            case "type":
                type(find(w[1], false), w.length > 2 ? w[2] : "");
                break;
            case "enter":
                enter((TextView) find(w[1], false));
                break;
            case "back":
                if (away != null) {
                    comeBack(Activity.RESULT_CANCELED, null);
                    break;
                }
                List<View> windows = windows();
                View root = windows.isEmpty() ? null : windows.get(windows.size() - 1);
                KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                if (root == null || root == top().activity.getWindow().getDecorView()) {
                    top().activity.dispatchKeyEvent(down);
                    top().activity.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
                } else {
                    root.dispatchKeyEvent(down);
                    root.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
                }
                break;
            case "swipe":
                if (w.length > 2) {
                    swipe(find(w[1], false), w[2]);
                } else {
                    swipe(w[1]);
                }
                break;
            case "photo":
                photo(new File(w.length > 2 ? w[1] + " " + w[2] : w[1]));
                break;
            case "shot":
                shot(new File(w[1]));
                break;
            case "texts":
                if (away != null) {
                    say("outside the app: " + away.intent);
                    break;
                }
                for (View r : windows()) {
                    texts(r);
                }
                break;
            case "wait":
                settle(Integer.parseInt(w[1]) / STEP_MS, false);
                break;
            default:
                say("commands: tap ID|TEXT, type ID TEXT, enter ID, swipe [ID] left|right|up|down, back, "
                        + "photo FILE, shot FILE.png, texts, wait MS, quit");
        }
    }

    /** The phone stands at People's Square, Shanghai: its GPS has that fix (and PlatformGeocoder names it). */
    private static void place(Application app) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(PlatformGeocoder.LATITUDE);
        fix.setLongitude(PlatformGeocoder.LONGITUDE);
        fix.setTime(System.currentTimeMillis());
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static void say(String s) {
        System.out.println("[host] " + s);
        System.out.flush();
    }

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Builds and resumes the activity an intent names, above the current one. */
    private void start(Intent intent, int requestCode) {
        Class<? extends Activity> cls = activityClass(intent);
        Entry below = top();
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        // Unlike Android, which would start another app's activity or throw
        // ActivityNotFoundException, an intent that no class here resolves to is only recorded as
        // away. The caller is stopped until back or photo answers.
        if (cls == null) {
            say("leaves the app: " + intent);
            away = new Entry();
            away.intent = intent;
            away.requestCode = requestCode;
            away.caller = below;
            if (below != null && !below.stopped) {
                below.controller.stop();
                below.stopped = true;
            }
            return;
        }
        Entry e = new Entry();
        e.intent = intent;
        e.requestCode = requestCode;
        e.caller = below;
        e.controller = Robolectric.buildActivity(cls, intent);
        e.activity = e.controller.get();
        last = e.activity;
        stack.add(e);
        try {
            e.controller.setup();
        } catch (RuntimeException crash) {
            stack.remove(e);
            throw crash;
        }
        e.resumed = true;
        if (below != null && !below.stopped && !below.activity.isFinishing()) {
            below.controller.stop();
            below.stopped = true;
        }
        // Only FLAG_ACTIVITY_CLEAR_TASK is honoured. Android also applies flags such as CLEAR_TOP
        // and SINGLE_TOP and the manifest's launch modes, which here always add a new entry.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry o : stack) {
                if (o != e) {
                    o.activity.finish();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        String name = null;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null) {
                name = info.activityInfo.name;
            }
        }
        try {
            Class<?> c = name == null ? null : Class.forName(name, false, getClass().getClassLoader());
            return c != null && Activity.class.isAssignableFrom(c) ? (Class<? extends Activity>) c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The system's permission dialog: the user allows everything asked. */
    private void allow(Intent request) {
        // Every permission asked is granted, and each result is 0,
        // PackageManager.PERMISSION_GRANTED; on a phone the user could deny.
        String[] names = request.getStringArrayExtra(PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent answer = new Intent().putExtra(PERMISSIONS_NAMES, names)
                .putExtra(PERMISSIONS_RESULTS, new int[names.length]);
        shadowOf(top().activity).receiveResult(request, Activity.RESULT_OK, answer);
        say("permissions allowed: " + String.join(", ", names));
    }

    /** Follows the app: starts what it started, takes down what finished, resumes the new top. */
    private void follow() {
        if (last != null) {
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity shadow = shadowOf(last);
            for (ShadowActivity.IntentForResult s; (s = shadow.getNextStartedActivityForResult()) != null; ) {
                started.add(s);
            }
            Collections.reverse(started);
            for (ShadowActivity.IntentForResult s : started) {
                if (PERMISSIONS.equals(s.intent.getAction()) && top() != null) {
                    allow(s.intent);
                } else {
                    start(s.intent, s.requestCode);
                }
            }
        }
        for (Entry e : new ArrayList<>(stack)) {
            if (e.activity.isFinishing() || e.activity.isDestroyed()) {
                stack.remove(e);
                if (e.resumed) {
                    e.controller.pause();
                }
                if (e.requestCode >= 0 && stack.contains(e.caller)) {
                    ShadowActivity s = shadowOf(e.activity);
                    shadowOf(e.caller.activity).receiveResult(e.intent, s.getResultCode(), s.getResultIntent());
                }
                if (!e.stopped) {
                    e.controller.stop();
                }
                if (!e.activity.isDestroyed()) {
                    e.controller.destroy();
                }
            }
        }
        Entry top = top();
        if (top != null && !top.resumed && away == null) {
            if (top.stopped) {
                top.controller.restart();
                top.stopped = false;
            }
            top.controller.resume();
            top.resumed = true;
        }
        if (top != null && top.activity != announced) {
            announced = top.activity;
            say("screen: " + announced.getClass().getName());
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast t = ShadowToast.getLatestToast();
            say("toast: " + (ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                    : t != null && t.getView() != null ? collect(t.getView(), new StringBuilder()) : ""));
        }
    }

    /**
     * Runs the main looper and follows the app for the given steps, or (untilQuiet) only until it
     * is quiet: nothing due on the main looper, no backend call for a while, no activity to
     * start. Each step lets STEP_MS of real and looper time go by.
     */
    private void settle(int maxSteps, boolean untilQuiet) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        int quiet = 0;
        for (int i = 0; i < maxSteps && (!untilQuiet || quiet < 12); i++) {
            try {
                Thread.sleep(STEP_MS);
                main.idleFor(Duration.ofMillis(STEP_MS));
                follow();
                if (top() != null) {
                    draw();
                }
            } catch (Throwable t) {
                say("the app threw:");
                t.printStackTrace(System.out);
            }
            quiet = main.isIdle() && !Backend.shared().busy(300) ? quiet + 1 : 0;
        }
    }

    /** The windows of the current activity, bottom to top: its own, then dialogs and popups. */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        if (top() != null) {
            out.add(top().activity.getWindow().getDecorView());
        }
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        Window window = top() == null ? null : top().activity.getWindow();
        for (int i = 0; window != null && i < roots.size(); i++) {
            IBinder token = params.get(i).token;
            if (roots.get(i).getVisibility() == View.VISIBLE && token != null && !out.contains(roots.get(i))
                    && (token == window.getAttributes().token || token == window.getDecorView().getWindowToken())) {
                out.add(roots.get(i));
            }
        }
        return out;
    }

    /** All shown views, top window first, in tree order. */
    private List<View> shownViews() {
        List<View> out = new ArrayList<>();
        List<View> roots = windows();
        Collections.reverse(roots);
        for (View r : roots) {
            walk(r, out);
        }
        return out;
    }

    private static void walk(View v, List<View> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The view's R.id name; framework ids as "android:name". */
    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            String name = v.getResources().getResourceEntryName(v.getId());
            return "android".equals(v.getResources().getResourcePackageName(v.getId())) ? "android:" + name : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first shown view with that id name (ID#N: the N-th, as in a list's rows), or, when byText, with that text. */
    private View find(String name, boolean byText) {
        String id = name.replaceFirst("#\\d+$", "");
        int nth = id.equals(name) ? 1 : Integer.parseInt(name.substring(id.length() + 1));
        for (View v : shownViews()) {
            if (id.equals(idName(v)) && --nth == 0) {
                return v;
            }
        }
        if (byText) {
            for (View v : shownViews()) {
                if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(name)) {
                    return v;
                }
            }
        }
        throw new IllegalArgumentException("no shown view " + name);
    }

    private void tap(String name) {
        View v = find(name, true);
        // A tap calls performClick or performItemClick on the nearest clickable view rather than
        // sending touch events. Touch listeners and pressed states therefore do not run as they
        // would for a finger.
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View
                && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (!v.isEnabled()) {
            say(name + " is disabled");
            return;
        }
        ViewParent p = v.getParent();
        if (!v.hasOnClickListeners() && p instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) p;
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    /** A finger drag across the top window's middle, e.g. "left" moves the content leftwards. */
    private void swipe(String direction) {
        List<View> windows = windows();
        View root = windows.get(windows.size() - 1);
        float w = root.getWidth(), h = root.getHeight();
        boolean across = direction.equals("left") || direction.equals("right");
        drag(root, w / 2, h / 2, direction, (across ? w : h) * 0.35f, false);
    }

    /** A short slow drag (32dp) over the view's middle: a wheel or list moves by about one entry. */
    private void swipe(View view, String direction) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        drag(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, direction,
                16 * view.getResources().getDisplayMetrics().density, true);
    }

    /**
     * A finger's drag in the window from span before the point (x, y) to span past it, in 100 ms.
     * Quick, it flings what can fling; slow, the finger holds still for 250 ms before it lifts, so
     * nothing flings.
     */
    private static void drag(View root, float x, float y, String direction, float span, boolean slow) {
        float[] from = {x, y}, to = {x, y};
        int axis = direction.equals("left") || direction.equals("right") ? 0 : 1;
        float sign = direction.equals("left") || direction.equals("up") ? -1 : 1;
        from[axis] -= sign * span;
        to[axis] += sign * span;
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            float mx = from[0] + (to[0] - from[0]) * i / 10, my = from[1] + (to[1] - from[1]) * i / 10;
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    i < 10 || slow ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, mx, my, 0));
        }
        if (slow) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, to[0], to[1], 0));
            }
        }
    }

    /**
     * The keyboard's action key for the field: the action its imeOptions name, else next or done,
     * as the keyboard offers them.
     */
    private static void enter(TextView field) {
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (action == EditorInfo.IME_ACTION_UNSPECIFIED) {
            action = field.focusSearch(View.FOCUS_FORWARD) != null ? EditorInfo.IME_ACTION_NEXT
                    : EditorInfo.IME_ACTION_DONE;
        }
        field.onEditorAction(action);
    }

    /**
     * The other app's screen closes with that result: the request that left the app gets it, and
     * follow() then restarts and resumes the app's screen.
     */
    private void comeBack(int resultCode, Intent data) {
        Entry request = away;
        away = null;
        say("back in the app");
        if (request.requestCode >= 0 && stack.contains(request.caller)) {
            shadowOf(request.caller.activity).receiveResult(request.intent, resultCode, data);
        }
    }

    /**
     * The gallery or camera that the app opened hands back the picture: a capture writes it to the
     * request's output URI, a pick answers with its file URI.
     */
    private void photo(File picture) throws IOException {
        String action = away == null ? null : away.intent.getAction();
        if (!Intent.ACTION_PICK.equals(action) && !Intent.ACTION_GET_CONTENT.equals(action)
                && !MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            throw new IllegalStateException("no gallery or camera is open");
        }
        if (!picture.isFile()) {
            throw new IllegalArgumentException("no picture " + picture);
        }
        Uri output = away.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            comeBack(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture.getAbsoluteFile())));
            return;
        }
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            Files.copy(picture.toPath(), out);
        }
        comeBack(Activity.RESULT_OK, null);
    }

    /** A field gets the text; a group of boxes gets it key by key, each into the box that has focus. */
    private void type(View target, String text) {
        // The whole text is set in one change, so text watchers see a single edit rather than one
        // per key, as a keyboard would give.
        if (target instanceof EditText) {
            ((EditText) target).setText(text);
            ((EditText) target).setSelection(text.length());
            return;
        }
        List<View> boxes = new ArrayList<>();
        walk(target, boxes);
        boxes.removeIf(b -> !(b instanceof EditText));
        for (char ch : text.toCharArray()) {
            View focused = target.findFocus();
            EditText box = (EditText) (boxes.contains(focused) ? focused : null);
            for (View b : boxes) {
                if (box == null && ((EditText) b).length() == 0) {
                    box = (EditText) b;
                }
            }
            box.requestFocus();
            box.getText().append(ch);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void shot(File file) throws Exception {
        Bitmap bitmap = draw();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("saved " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /**
     * Draws the current activity's windows as the screen shows them, at the looper's time.
     * Settling draws too, as the display would: scrolls and animations that move on drawing (a
     * pager's page turn, a pull-to-refresh spinner) need it.
     */
    private Bitmap draw() {
        View decor = top().activity.getWindow().getDecorView();
        if (screen == null || screen.getWidth() != decor.getWidth() || screen.getHeight() != decor.getHeight()) {
            screen = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.WHITE);
        for (View root : windows()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, screen.getWidth(),
                    screen.getHeight()), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            Object attached = ReflectionHelpers.getField(root, "mAttachInfo");
            if (attached != null) {
                // The drawing time is set to the looper's uptime, so animations are drawn at the
                // moved-on clock rather than at real time.
                ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
            }
            root.draw(canvas);
            canvas.restore();
        }
        return screen;
    }

    private void texts(View root) {
        List<View> views = new ArrayList<>();
        walk(root, views);
        for (View v : views) {
            String id = idName(v);
            String label = id == null ? "  - " : "  [" + id + "] ";
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                System.out.println(label + ((TextView) v).getText().toString().replace('\n', ' '));
            } else if (v instanceof TextView && (v instanceof EditText || ((TextView) v).getHint() != null)) {
                System.out.println(label + "(" + ((TextView) v).getHint() + ")");
            } else if (v instanceof WebView) {
                System.out.println(label + Shadow.<PlatformWebView>extract(v).page());
            } else if (id != null && (v.hasOnClickListeners() || v.isClickable())) {
                System.out.println(label + "<" + v.getClass().getSimpleName() + ">");
            }
        }
    }

    private static String collect(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append(' ');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), b);
        }
        return b.toString().trim();
    }
}
