package com.velsabex.community.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.velsabex.community.host.Backend;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Shared by the account tests: the backend stand-in on stubs/data, or on a copy of it with some
 * answers replaced; waiting for the app's network work; texts and views in popups.
 */
public final class AccountTestKit {

    private AccountTestKit() {
    }

    /** The backend on stubs/data, with each {path, json} pair answering instead of its file. */
    public static Backend backend(String... pathAndJson) throws IOException {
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

    /** Replaces the answer to path in the data folder the last backend() made (the server's state changes). */
    public static void answer(String path, String json) throws IOException {
        File file = new File(System.getProperty("backend.data"), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Stops the backend and forgets a replaced data folder. */
    public static void stop(Backend backend) throws IOException {
        backend.stop();
        System.clearProperty("backend.data");
    }

    /** Runs the main looper until done holds (network answers come from other threads), 5 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while (to see that nothing more happens). */
    public static void idle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the backend has n requests and their answers have been handled. */
    public static void waitForRequests(Backend backend, int n) throws InterruptedException {
        waitFor(() -> backend.requests().size() >= n);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
}
