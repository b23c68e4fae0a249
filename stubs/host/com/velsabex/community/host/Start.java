package com.velsabex.community.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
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

import com.velsabex.community.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

import rx.plugins.RxJavaHooks;

/**
 * Host side: the start command (run by stubs/start). Boots the app in Robolectric against the
 * backend stand-in, then applies the steps in system property "steps" (separated by \u001f):
 * start:<Activity> [key=value ...], tap:<id>, text:<label>, type:<id>=<text>, row:<list id>:<n>, back,
 * wait:<s>.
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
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
            View v = find(step.substring(4));
            if (!v.performClick()) System.out.println("(" + step + ": no click listener)");
        } else if (step.startsWith("text:")) {
            View v = findText(step.substring(5));
            if (!v.performClick()) System.out.println("(" + step + ": no click listener)");
        } else if (step.startsWith("type:") && step.contains("=")) {
            String[] kv = step.substring(5).split("=", 2);
            ((TextView) find(kv[0])).setText(kv[1]);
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
            if (ri == null || !ri.activityInfo.packageName.equals(PKG)) {
                System.out.println("(opens outside the app: " + intent + ")");
                return;
            }
            c = new ComponentName(PKG, ri.activityInfo.name);
        }
        int flags = intent.getFlags();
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

    private View find(String idName) {
        int id = 0;
        if (!idName.startsWith("android:")) id = top().getResources().getIdentifier(idName, "id", PKG);
        if (id == 0) id = top().getResources().getIdentifier(idName.replace("android:", ""), "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id named " + idName);
        List<View> roots = otherWindows();
        roots.add(0, top().getWindow().getDecorView());
        for (int k = roots.size() - 1; k >= 0; k--) {
            View v = findShown(roots.get(k), id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view #" + idName + " on screen");
    }

    /** The shown view whose text is exactly this label, topmost window first (for views with no id). */
    private View findText(String label) {
        List<View> roots = otherWindows();
        roots.add(0, top().getWindow().getDecorView());
        for (int k = roots.size() - 1; k >= 0; k--) {
            View v = findShownText(roots.get(k), label);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view with text " + label + " on screen");
    }

    private static View findShownText(View v, String label) {
        if (v instanceof TextView && v.isShown() && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = findShownText(((ViewGroup) v).getChildAt(k), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View findShown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = findShown(((ViewGroup) v).getChildAt(k), id);
                if (f != null) return f;
            }
        }
        return null;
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
            else if (v instanceof EditText || (!id.isEmpty() && v.isClickable())) {
                CharSequence hint = ((TextView) v).getHint();
                out.add("  [" + id.trim() + (hint == null ? "" : " hint: " + hint) + "]");
            }
        } else if (v instanceof RecyclerView || v instanceof AdapterView) {
            int rows = v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() == null ? 0
                    : ((RecyclerView) v).getAdapter().getItemCount() : ((AdapterView<?>) v).getCount();
            out.add("  [list" + id + ": " + rows + " rows]");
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
