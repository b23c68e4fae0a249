package com.velsabex.community.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.host.Backend;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import okhttp3.HttpUrl;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.Subscriptions;

/**
 * The one kit the tests share: the backend stand-in on stubs/data, or on a copy of it with some
 * answers replaced; waiting for the app's network work to be handled; the next screen; texts, rows
 * and views in screens and popups.
 */
public final class AccountTestKit {

    /** RxJava work scheduled off the main thread (the app's calls) that has not finished yet. */
    private static final AtomicInteger inFlight = new AtomicInteger();

    static {
        RxJavaHooks.setOnScheduleAction(action -> () -> {
            inFlight.incrementAndGet();
            try {
                action.call();
            } finally {
                inFlight.decrementAndGet();
            }
        });
        // A call counts from the moment it is handed to the io scheduler: counted only once its
        // thread ran it, a call just made was missed by a wait begun before the thread woke.
        RxJavaHooks.setOnIOScheduler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                return new CountingWorker(io.createWorker());
            }
        });
    }

    /** Counts each action from its scheduling until it has run or is dropped. */
    private static final class CountingWorker extends Scheduler.Worker {
        private final Scheduler.Worker worker;
        private final Set<AtomicBoolean> pending = ConcurrentHashMap.newKeySet();

        CountingWorker(Scheduler.Worker worker) {
            this.worker = worker;
        }

        @Override
        public Subscription schedule(Action0 action) {
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
            AtomicBoolean open = new AtomicBoolean(true);
            pending.add(open);
            inFlight.incrementAndGet();
            Subscription scheduled = worker.schedule(() -> {
                try {
                    action.call();
                } finally {
                    end(open);
                }
            }, delay, unit);
            return Subscriptions.create(() -> {
                scheduled.unsubscribe();
                end(open);
            });
        }

        private void end(AtomicBoolean open) {
            if (open.compareAndSet(true, false)) {
                pending.remove(open);
                inFlight.decrementAndGet();
            }
        }

        @Override
        public void unsubscribe() {
            worker.unsubscribe();
            for (AtomicBoolean open : pending) end(open);
        }

        @Override
        public boolean isUnsubscribed() {
            return worker.isUnsubscribed();
        }
    }

    private AccountTestKit() {
    }

    /**
     * The app launched after this version's agreement was accepted: what 同意 on the lead page saved
     * is on the phone before the app starts (Robolectric makes the application anew for each test).
     * Used as {@code @Config(application = AccountTestKit.Agreed.class)}.
     */
    public static class Agreed extends BaseApplication {
        @Override
        public void onCreate() {
            SharedPreferencesUtil.saveData(this, "showLeadPageVersion", agreedVersion());
            SharedPreferencesUtil.saveData(this, "isReadUserAgreementPrompt", "1");
            super.onCreate();
        }

        /** The version whose agreement was accepted: this one. */
        protected String agreedVersion() {
            try {
                return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The backend on stubs/data, with each {path, json} pair answering instead of its file. */
    public static Backend backend(String... pathAndJson) throws Exception {
        forgetEarlierTests();
        if (pathAndJson.length > 0) {
            Path dir = Files.createTempDirectory("account-data");
            Path from = Paths.get("stubs/data");
            try (Stream<Path> files = Files.walk(from)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Path to = dir.resolve(from.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to);
                    else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            System.setProperty("backend.data", dir.toString());
            for (int i = 0; i < pathAndJson.length; i += 2) answer(pathAndJson[i], pathAndJson[i + 1]);
        }
        Backend backend = new Backend().start();
        backend.pointAppHere();
        return backend;
    }

    /**
     * Forgets what screens of an earlier test left in process-wide statics that Robolectric doesn't
     * reset: their receivers in LocalBroadcastManager, and the time of the last tap, by which
     * ViewInitUtil filters repeated taps (on the wall clock, so a first tap of this test within half
     * a second of an earlier test's last tap would count as a repeat).
     */
    private static void forgetEarlierTests() throws ReflectiveOperationException {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field lastTap = ViewInitUtil.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
    }

    /** Points the app's OSS uploads at a loopback port of backend's host that nothing listens on: each upload fails to connect. */
    public static void ossUnreachable(Backend backend) throws IOException {
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("oss.endpoint", HttpUrl.get(backend.url()).newBuilder().port(closed.getLocalPort()).toString());
        }
    }

    /** Replaces the answer to path in the data folder the last backend() made (the server's state changes). */
    public static void answer(String path, String json) throws IOException {
        File file = new File(System.getProperty("backend.data"), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Ends a test: waits for the app's calls on their way, closes the screens the test left open
     * (until then their timers and countdowns post to the main looper, into the tests that follow),
     * stops the backend and forgets a replaced data folder.
     */
    public static void stop(Backend backend) throws Exception {
        settle();
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        Instrumentation app = InstrumentationRegistry.getInstrumentation();
        for (Activity a : new ArrayList<>(screens.getActivitiesInStage(Stage.RESUMED))) app.callActivityOnPause(a);
        for (Stage stage : new Stage[]{Stage.PAUSED, Stage.STARTED}) {
            for (Activity a : new ArrayList<>(screens.getActivitiesInStage(stage))) app.callActivityOnStop(a);
        }
        for (Stage stage : new Stage[]{Stage.CREATED, Stage.STOPPED}) {
            for (Activity a : new ArrayList<>(screens.getActivitiesInStage(stage))) app.callActivityOnDestroy(a);
        }
        settle(); // what closing them sent
        // Their windows, dialogs and popups go, as the system takes them: a late answer then
        // changes views that are no longer laid out.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View window = windows.getRootView(name);
            if (window != null) windows.removeView(window, true);
        }
        shadowOf(Looper.getMainLooper()).idle();
        forgetEarlierTests();
        backend.stop();
        System.clearProperty("backend.data");
    }

    /** Runs the main looper until done holds (network answers come from other threads), 30 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no call of the app is still on its way, then runs what the answers posted. */
    public static void settle() throws InterruptedException {
        waitFor(() -> inFlight.get() == 0);
    }

    /** Waits until the backend has n requests and their answers have been handled. */
    public static void waitForRequests(Backend backend, int n) throws InterruptedException {
        waitFor(() -> backend.requests().size() >= n);
        settle();
    }

    /** The last request to path (e.g. "/app/x/y"), or null. */
    public static Backend.Request last(Backend backend, String path) {
        Backend.Request found = null;
        for (Backend.Request r : backend.requests()) {
            if (r.path.equals(path)) found = r;
        }
        return found;
    }

    /** Opens the screen that from started last, with the intent it was given. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent in = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(in.getComponent().getClassName())) {
            throw new AssertionError("opened " + in.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, in).setup().get();
    }

    /** The text of the last toast (MyToast shows its text in a view of its own). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", texts(toast.getView())).trim();
    }

    /** The texts under view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView id on the activity's screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays view out as a 720 x 1280 screen would. */
    public static void layout(View view) {
        layout(view, 1280);
    }

    public static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, height);
    }

    /** The rows the list shows (laid out on a 720 x 5000 screen). */
    public static List<View> rows(RecyclerView list) {
        layout(list, 5000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The last shown popup or dialog window's root view, or null. */
    public static View topPopup(View activityDecor) {
        View top = null;
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View v = wm.getRootView(name);
            if (v != null && v != activityDecor && v.isShown()) top = v;
        }
        return top;
    }

    /** The view showing exactly text under root, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The markers of the map, in the order the app put them. */
    @SuppressWarnings("unchecked")
    public static List<Marker> markers(MapView view) {
        try {
            Field markers = BaiduMap.class.getDeclaredField("markers");
            markers.setAccessible(true);
            return new ArrayList<>((List<Marker>) markers.get(view.getMap()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps marker n (in the order the app put them) of the map as a finger would. */
    public static void tapMarker(MapView view, int n) throws ReflectiveOperationException {
        tapMarker(view, markers(view).get(n));
    }

    /** Taps marker of the map as a finger would: the app's marker-click listener gets it. */
    public static void tapMarker(MapView view, Marker marker) throws ReflectiveOperationException {
        Field listener = BaiduMap.class.getDeclaredField("onMarkerClickListener");
        listener.setAccessible(true);
        ((BaiduMap.OnMarkerClickListener) listener.get(view.getMap())).onMarkerClick(marker);
    }
}
