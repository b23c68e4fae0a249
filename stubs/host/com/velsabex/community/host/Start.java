/*
 * Drives the app under Robolectric much as a person would on a phone. It reads steps from a system
 * property, launches the first activity, and after each step runs the main looper until things are
 * quiet, then prints what is on screen. It keeps its own activity stack, because Robolectric does
 * not start the activities an app asks for. follow() collects the intents started from the top
 * activity and launch() builds them, while settle() repeats looper idling and follow() until three
 * rounds in a row see no change, no queued main-looper work, no RxJava work and no new backend
 * request. The backend and the RxJava hook that counts scheduled work are set up once for the
 * class.
 */
package com.velsabex.community.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.velsabex.community.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

import rx.plugins.RxJavaHooks;

/**
 * Host side: the start command (run by stubs/start). Boots the app in Robolectric against the
 * backend stand-in, then applies the steps in system property "steps" (separated by \u001f):
 * start:<Activity> [key=value ...], tap:<id>[@<n>], text:<label>, type:<id>=<text or value>,
 * row:<list id>[@<k>]:<n>, pull:<id>, more:<id>, marker:<n>, back, wait:<s> (README: Start). First it
 * puts the pictures of the folder in system property "photos" into the phone's gallery.
 * After each step it prints the foreground activity, new toast, dialogs, the texts on screen and
 * the backend requests, and writes target/screens/step-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private static final String PKG = "com.velsabex.community";
    private static final AtomicInteger running = new AtomicInteger();
    private static Backend backend;
    private static final Logger serverLog = Logger.getLogger("okhttp3.mockwebserver.MockWebServer");

    /** The activity stack, bottom first; each with the request code it was started with. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Integer> codes = new HashMap<>();
    private int requestsShown;
    private int toastsShown;

    @BeforeClass
    public static void backend() throws IOException {
        serverLog.setLevel(Level.WARNING);
        backend = new Backend().start();
        backend.pointAppHere();
        // counts RxJava work in progress (io() threads doing network calls), so steps wait for it
        RxJavaHooks.setOnScheduleAction(action -> () -> {
            running.incrementAndGet();
            try {
                action.call();
            } finally {
                running.decrementAndGet();
            }
        });
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }

    @Test
    public void run() throws Exception {
        String all = System.getProperty("steps", "");
        List<String> steps = new ArrayList<>();
        for (String s : all.startsWith("${") ? new String[0] : all.split("\u001f")) {
            if (!s.trim().isEmpty()) steps.add(s.trim());
        }
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName() + ", backend: " + backend.url() + " data " + new File(System.getProperty("backend.data", "stubs/data")).getAbsolutePath());
        // the user allows every permission the manifest asks for
        String[] permissions = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(PKG, PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Every permission the manifest requests is granted up front with no prompt, unlike a
        // phone, where the user is asked for dangerous permissions at run time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        fillGallery(new File(System.getProperty("photos", "stubs/photos")));
        int i = 0;
        Intent intent = new Intent();
        if (!steps.isEmpty() && steps.get(0).startsWith("start:")) {
            intent.setClassName(PKG, findActivity(steps.get(0).substring(6)));
            for (i = 1; i < steps.size() && steps.get(i).matches("[^:]+=.*"); i++) {
                String[] kv = steps.get(i).split("=", 2);
                intent.putExtra(kv[0], kv[1]);
            }
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG);
            ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
            if (ri == null) throw new IllegalStateException("no launcher activity in the manifest; use start:<Activity>");
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(PKG, ri.activityInfo.name);
        }
        File[] old = new File("target/screens").listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
        launch(intent, -1);
        settle();
        report(0, "launch " + intent.getComponent().getClassName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        for (int n = 1; i < steps.size(); i++, n++) {
            if (stack.isEmpty()) {
                System.out.println("(the app has closed; steps left: " + steps.subList(i, steps.size()) + ")");
                return;
            }
            step(steps.get(i));
            settle();
            report(n, steps.get(i));
        }
    }

    /** Puts the pictures of a folder into the phone's gallery (the media store stand-in, Gallery). */
    private static void fillGallery(File folder) throws IOException {
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        File[] photos = folder.listFiles();
        if (photos == null) throw new IllegalArgumentException("photos: no folder " + folder.getAbsolutePath());
        Arrays.sort(photos);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        int n = 0;
        for (File photo : photos) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photo.getPath(), o);
            if (o.outMimeType == null) continue; // not a picture
            File copy = new File(dir, photo.getName());
            Files.copy(photo.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DATA, copy.getAbsolutePath());
            v.put(MediaStore.Images.Media.DISPLAY_NAME, copy.getName());
            v.put(MediaStore.Images.Media.MIME_TYPE, o.outMimeType);
            v.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000 + n++);
            v.put(MediaStore.Images.Media.SIZE, copy.length());
            v.put(MediaStore.Images.Media.WIDTH, o.outWidth);
            v.put(MediaStore.Images.Media.HEIGHT, o.outHeight);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
        System.out.println("gallery: " + n + " pictures from " + folder.getAbsolutePath());
    }

    private void step(String step) throws Exception {
        if (step.equals("back")) {
            View top = topWindow();
            if (top != null) {
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                top().onBackPressed();
            }
        } else if (step.startsWith("tap:")) {
            click(find(step.substring(4)), step);
        } else if (step.startsWith("text:")) {
            click(findText(step.substring(5)), step);
        } else if (step.startsWith("type:") && step.contains("=")) {
            String[] kv = step.substring(5).split("=", 2);
            View v = find(kv[0]);
            // A text field gets its whole value at once through setText, with no key events or
            // input method, unlike typing on a phone; listeners watching the text still run.
            if (v instanceof TextView) {
                ((TextView) v).setText(kv[1]);
            } else { // a seek or rating bar: a finger touches the place of the value
                int[] at = new int[2];
                v.getLocationInWindow(at);
                float x = at[0] + valueX(v, Float.parseFloat(kv[1])), y = at[1] + v.getHeight() / 2f;
                long down = SystemClock.uptimeMillis();
                touch(v.getRootView(), MotionEvent.ACTION_DOWN, x, y, down);
                touch(v.getRootView(), MotionEvent.ACTION_UP, x, y, down);
            }
        } else if (step.startsWith("pull:") || step.startsWith("more:")) {
            View v = find(step.substring(5));
            boolean up = step.startsWith("more:");
            // a finger swipes until the list loads or nothing moves any more
            for (int k = 0; k < 30; k++) {
                int before = backend.requests().size();
                StringBuilder was = new StringBuilder(), now = new StringBuilder();
                scrolls(v, was);
                swipe(v, up);
                settle();
                scrolls(v, now);
                if (backend.requests().size() > before || now.toString().equals(was.toString())) break;
            }
        } else if (step.startsWith("marker:")) {
            List<View> maps = new ArrayList<>();
            for (View root : roots()) findShown(root, MapView.class::isInstance, maps);
            if (maps.isEmpty()) throw new IllegalArgumentException("no map on screen");
            BaiduMap map = ((MapView) maps.get(maps.size() - 1)).getMap();
            List<Marker> markers = markers(map);
            int n = Integer.parseInt(step.substring(7));
            if (n >= markers.size()) throw new IllegalArgumentException("the map has " + markers.size() + " markers");
            Field f = BaiduMap.class.getDeclaredField("onMarkerClickListener");
            f.setAccessible(true);
            BaiduMap.OnMarkerClickListener listener = (BaiduMap.OnMarkerClickListener) f.get(map);
            // The marker's click listener, found by reflection, is called directly instead of
            // through a touch on the map.
            if (listener != null) listener.onMarkerClick(markers.get(n));
            else System.out.println("(" + step + ": no marker click listener)");
        } else if (step.startsWith("row:")) {
            String[] p = step.substring(4).split(":");
            View list = find(p[0]);
            int n = Integer.parseInt(p[1]);
            if (list instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) list;
                RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(n);
                if (vh == null) {
                    rv.scrollToPosition(n);
                    layout(rv);
                    vh = rv.findViewHolderForAdapterPosition(n);
                }
                if (vh == null) throw new IllegalArgumentException(step + ": the list has no row " + n);
                vh.itemView.performClick();
            } else if (list instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) list;
                if (n >= av.getCount()) throw new IllegalArgumentException(step + ": the list has " + av.getCount() + " rows");
                av.setSelection(n);
                layout(av);
                View row = av.getChildAt(n - av.getFirstVisiblePosition());
                av.performItemClick(row, n, av.getItemIdAtPosition(n));
            } else {
                throw new IllegalArgumentException(step + ": not a RecyclerView or AdapterView");
            }
        } else if (step.startsWith("wait:")) {
            for (long ms = (long) (Double.parseDouble(step.substring(5)) * 1000); ms > 0; ms -= 100) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                follow();
            }
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    // ---- activities ----

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void launch(Intent intent, int code) throws Exception {
        ComponentName c = intent.getComponent();
        if (c == null || !c.getPackageName().equals(PKG)) {
            ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            // A photo request that carries EXTRA_OUTPUT and a request code goes to the pretend
            // camera below instead of a camera app.
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && code >= 0
                    && intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null) {
                camera(intent, code);
                return;
            }
            // Intents that resolve to no activity of this package are only printed: unlike on a
            // phone, no other app opens, and the app never gets a result for them.
            if (ri == null || !ri.activityInfo.packageName.equals(PKG)) {
                System.out.println("(opens outside the app: " + intent + ")");
                return;
            }
            c = new ComponentName(PKG, ri.activityInfo.name);
        }
        int flags = intent.getFlags();
        // Only FLAG_ACTIVITY_CLEAR_TASK and FLAG_ACTIVITY_CLEAR_TOP change the stack here. Other
        // flags and the manifest's launch modes are not read, so unlike Android, a singleTop or
        // singleTask activity gets a new instance on top.
        for (int k = stack.size() - 1; k >= 0; k--) {
            boolean same = stack.get(k).get().getClass().getName().equals(c.getClassName());
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 || ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && same)) {
                while (stack.size() > k) stack.remove(stack.size() - 1).pause().stop().destroy();
                if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0) break;
            }
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> ctl = Robolectric.buildActivity(cls, new Intent(intent).setComponent(c)).setup();
        if (!stack.isEmpty()) stack.get(stack.size() - 1).stop();
        stack.add(ctl);
        codes.put(ctl.get(), code);
    }

    /**
     * The phone's camera app: the picture it takes is the newest one of the gallery, written where
     * the app asked (EXTRA_OUTPUT); then the app gets RESULT_OK, as after a shot.
     */
    private void camera(Intent intent, int code) throws IOException {
        // Instead of taking a picture, the newest gallery row (highest date_added) is copied to
        // the path of the app's EXTRA_OUTPUT uri.
        Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (c == null || !c.moveToFirst()) throw new IllegalStateException("the camera has no picture: the photos folder has none");
            Files.copy(Paths.get(c.getString(0)), Paths.get(out.getPath()), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("(the camera takes " + c.getString(0) + " to " + out.getPath() + ")");
        }
        ActivityController<? extends Activity> app = stack.get(stack.size() - 1);
        app.pause().stop();
        // The app always gets RESULT_OK with an empty intent, as if a shot were taken; on a phone
        // the user could also cancel.
        shadowOf(app.get()).callOnActivityResult(code, Activity.RESULT_OK, new Intent());
        app.restart().resume().postResume();
    }

    /** Starts what the app started and drops what it finished; true when something changed. */
    private boolean follow() throws Exception {
        boolean changed = false;
        // Robolectric hands out the latest start first: opened in the order the app started them.
        for (List<ShadowActivity.IntentForResult> started = new ArrayList<>(); !stack.isEmpty(); started.clear(), changed = true) {
            for (ShadowActivity.IntentForResult next; (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) started.add(0, next);
            if (started.isEmpty()) break;
            for (ShadowActivity.IntentForResult next : started) launch(next.intent, next.requestCode);
        }
        for (int k = stack.size() - 1; k >= 0; k--) {
            Activity a = stack.get(k).get();
            if (!a.isFinishing() && !a.isDestroyed()) continue;
            boolean wasTop = k == stack.size() - 1;
            ActivityController<? extends Activity> gone = stack.remove(k);
            if (!a.isDestroyed()) gone.pause().stop().destroy();
            changed = true;
            if (wasTop && !stack.isEmpty()) {
                if (codes.get(a) >= 0) {
                    shadowOf(top()).callOnActivityResult(codes.get(a), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                stack.get(stack.size() - 1).restart().resume().postResume();
            }
        }
        return changed;
    }

    private void settle() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            int before = backend.requests().size();
            main.idleFor(Duration.ofMillis(20)); // runs what is due and lets a frame (layout) pass
            boolean changed = follow();
            Thread.sleep(40);
            quiet = !changed && main.isIdle() && running.get() == 0 && backend.requests().size() == before ? quiet + 1 : 0;
        }
    }

    private static String findActivity(String name) throws Exception {
        if (name.contains(".")) return name.startsWith(PKG) ? name : PKG + "." + name;
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] all = pm.getPackageInfo(PKG, PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo a : all == null ? new ActivityInfo[0] : all) {
            if (a.name.endsWith("." + name)) return a.name;
        }
        Path root = Paths.get("target/classes/com/velsabex/community");
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(p -> p.getFileName().toString().equals(name + ".class")).findFirst()
                    .map(p -> "com.velsabex.community." + root.relativize(p).toString().replace('/', '.').replace(".class", ""))
                    .orElseThrow(() -> new IllegalArgumentException("no activity named " + name));
        }
    }

    // ---- windows and views ----

    /** Showing windows other than activities (dialogs, popups), bottom first. */
    private List<View> otherWindows() {
        List<View> out = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View v = wm.getRootView(name);
            boolean activity = false;
            for (ActivityController<? extends Activity> c : stack) {
                activity |= c.get().getWindow().peekDecorView() == v;
            }
            if (!activity && v != null && v.isShown()) out.add(v);
        }
        return out;
    }

    private View topWindow() {
        List<View> w = otherWindows();
        return w.isEmpty() ? null : w.get(w.size() - 1);
    }

    /** The shown view with this id in the topmost window that has one; "<id>@<n>": the n-th of them in screen order. */
    private View find(String spec) {
        String idName = spec.replaceAll("@\\d+$", "");
        int n = idName.equals(spec) ? 0 : Integer.parseInt(spec.substring(idName.length() + 1));
        int id = 0;
        if (!idName.startsWith("android:")) id = top().getResources().getIdentifier(idName, "id", PKG);
        if (id == 0) id = top().getResources().getIdentifier(idName.replace("android:", ""), "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id named " + idName);
        List<View> roots = roots();
        for (int k = roots.size() - 1; k >= 0; k--) {
            List<View> found = new ArrayList<>();
            final int want = id;
            findShown(roots.get(k), v -> v.getId() == want, found);
            if (found.isEmpty()) continue;
            found.sort(Comparator.comparingInt((View v) -> onScreen(v)[1]).thenComparingInt(v -> onScreen(v)[0]));
            if (n >= found.size()) throw new IllegalArgumentException("only " + found.size() + " views #" + idName + " on screen");
            return found.get(n);
        }
        throw new IllegalArgumentException("no view #" + idName + " on screen");
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(BaiduMap map) throws ReflectiveOperationException {
        Field f = BaiduMap.class.getDeclaredField("markers");
        f.setAccessible(true);
        return (List<Marker>) f.get(map);
    }

    /** The top activity's window, then the other showing windows, bottom first. */
    private List<View> roots() {
        List<View> roots = otherWindows();
        roots.add(0, top().getWindow().getDecorView());
        return roots;
    }

    /** One finger event at (x, y) of a window. */
    private static void touch(View root, int action, float x, float y, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger drags over the shown part of v, from near its bottom to near its top (up) or back. */
    private static void swipe(View v, boolean up) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        float from = r.top + r.height() * (up ? 0.85f : 0.15f), to = r.top + r.height() * (up ? 0.15f : 0.85f);
        long down = SystemClock.uptimeMillis();
        touch(v.getRootView(), MotionEvent.ACTION_DOWN, r.exactCenterX(), from, down);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            touch(v.getRootView(), MotionEvent.ACTION_MOVE, r.exactCenterX(), from + (to - from) * i / 10, down);
        }
        touch(v.getRootView(), MotionEvent.ACTION_UP, r.exactCenterX(), to, down);
    }

    /** Where v and the views in it are scrolled to. */
    private static void scrolls(View v, StringBuilder out) {
        out.append(v.getScrollY()).append(',');
        if (v instanceof RecyclerView) out.append(((RecyclerView) v).computeVerticalScrollOffset()).append(',');
        if (v instanceof AdapterView && ((ViewGroup) v).getChildCount() > 0) {
            out.append(((AdapterView<?>) v).getFirstVisiblePosition()).append(':').append(((ViewGroup) v).getChildAt(0).getTop()).append(',');
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) scrolls(((ViewGroup) v).getChildAt(k), out);
        }
    }

    /**
     * Where (x from v's left) a finger sets this value: on a seek or rating bar's track, else (a rating
     * view of the app's own) on the value-th of the stars v draws, found as the runs of drawn columns.
     */
    private static float valueX(View v, float value) {
        if (v instanceof AbsSeekBar) {
            AbsSeekBar bar = (AbsSeekBar) v;
            float f = bar instanceof RatingBar ? value / ((RatingBar) bar).getNumStars() : (value - bar.getMin()) / (bar.getMax() - bar.getMin());
            return bar.getPaddingLeft() + f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        }
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        List<int[]> stars = new ArrayList<>();
        for (int x = 0, start = -1; x <= v.getWidth(); x++) {
            boolean drawn = false;
            for (int y = 0; x < v.getWidth() && y < v.getHeight() && !drawn; y++) drawn = bmp.getPixel(x, y) != bmp.getPixel(0, 0);
            if (drawn && start < 0) start = x;
            if (!drawn && start >= 0) {
                stars.add(new int[]{start, x});
                start = -1;
            }
        }
        if (stars.isEmpty()) throw new IllegalArgumentException("nothing drawn to touch on " + v);
        int i = Math.max(0, Math.min(stars.size(), (int) Math.ceil(value)) - 1);
        return stars.get(i)[0] + (value - i) * (stars.get(i)[1] - stars.get(i)[0]) - 1;
    }

    private static int[] onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at;
    }

    /**
     * Taps v as a finger does: v when it takes clicks, else the list row that holds it (a
     * RecyclerView row's own click, an AdapterView's item click), else its nearest clickable ancestor.
     */
    private static void click(View v, String step) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (c.isClickable() || c.hasOnClickListeners()) {
                // The tap calls performClick directly and sends no touch events, so unlike a
                // finger it never reaches OnTouchListener code or pressed states.
                if (c.isEnabled()) c.performClick();
                else System.out.println("(" + step + ": disabled)");
                return;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) c.getParent();
                int pos = av.getPositionForView(c);
                av.performItemClick(c, pos, av.getItemIdAtPosition(pos));
                return;
            }
            if (c.getParent() instanceof RecyclerView) break; // a row that takes no click
        }
        System.out.println("(" + step + ": no click listener)");
    }

    /** The shown view whose text (or hint, when empty) is exactly this label, topmost window first. */
    private View findText(String label) {
        List<View> roots = roots();
        for (int k = roots.size() - 1; k >= 0; k--) {
            View v = findShownText(roots.get(k), label);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view with text " + label + " on screen");
    }

    private static View findShownText(View v, String label) {
        CharSequence shown = v instanceof TextView ? ((TextView) v).getText() : null;
        if (shown != null && shown.length() == 0) shown = ((TextView) v).getHint(); // an empty field shows its hint
        if (shown != null && v.isShown() && label.contentEquals(shown)) return v;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = findShownText(((ViewGroup) v).getChildAt(k), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void findShown(View v, Predicate<View> which, List<View> out) {
        if (which.test(v) && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) findShown(((ViewGroup) v).getChildAt(k), which, out);
        }
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** The texts of a toast's own view (it is never attached to a window here). */
    private static void toastTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) toastTexts(((ViewGroup) v).getChildAt(k), out);
        }
    }

    /** Lines for the shown texts under v, in order; ids name the views that steps can use. */
    private static void texts(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        String id = "";
        if (v.getId() > 0) {
            try {
                String pkg = v.getResources().getResourcePackageName(v.getId());
                id = " #" + (pkg.equals("android") ? "android:" : "") + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add("  " + t.toString().replace("\n", " / ") + id);
            else if (v instanceof EditText || v.isClickable() && (!id.isEmpty() || ((TextView) v).getHint() != null)) {
                CharSequence hint = ((TextView) v).getHint();
                out.add("  [" + (id.trim() + (hint == null ? "" : " hint: " + hint)).trim() + "]");
            }
        } else if (v instanceof RecyclerView || v instanceof AdapterView) {
            int rows = v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() == null ? 0
                    : ((RecyclerView) v).getAdapter().getItemCount() : ((AdapterView<?>) v).getCount();
            out.add("  [list" + id + ": " + rows + " rows]");
        } else if (v instanceof MapView) {
            try {
                out.add("  [map" + id + ": " + markers(((MapView) v).getMap()).size() + " markers]");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else if (!id.isEmpty() && v.isClickable()) {
            out.add("  [" + id.trim() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) texts(((ViewGroup) v).getChildAt(k), out);
        }
    }

    private void report(int n, String step) throws IOException {
        System.out.println("--- step " + n + ": " + step);
        if (stack.isEmpty()) {
            System.out.println("activity: (none: the app has closed)");
            return;
        }
        Activity a = top();
        System.out.println("activity: " + a.getClass().getName());
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            Toast t = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && t != null && t.getView() != null) {
                List<String> lines = new ArrayList<>();
                toastTexts(t.getView(), lines);
                text = String.join(" ", lines);
            }
            System.out.println("toast: " + text);
        }
        View decor = a.getWindow().getDecorView();
        List<String> lines = new ArrayList<>();
        texts(decor, lines);
        System.out.println("screen:");
        lines.forEach(System.out::println);
        List<View> others = otherWindows();
        for (View w : others) {
            List<String> d = new ArrayList<>();
            texts(w, d);
            System.out.println("dialog:");
            d.forEach(System.out::println);
        }
        List<Backend.Request> reqs = backend.requests();
        for (; requestsShown < reqs.size(); requestsShown++) System.out.println("request: " + reqs.get(requestsShown));
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(Color.WHITE);
            decor.draw(canvas);
            for (View w : others) {
                int[] at = new int[2];
                w.getLocationOnScreen(at);
                canvas.drawColor(0x66000000);
                canvas.save();
                canvas.translate(at[0], at[1]);
                w.draw(canvas);
                canvas.restore();
            }
            File png = new File("target/screens/step-" + n + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + png.getPath());
        }
    }
}
