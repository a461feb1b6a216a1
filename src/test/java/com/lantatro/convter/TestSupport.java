/*
 * Shared helpers for the Robolectric tests: routing of network traffic, driving the main looper,
 * and reading and tapping views. Its static block runs once per loaded class: it sends every https
 * URL to StorePageConnection and, unless a run already set one, points the http proxy at a port
 * where nothing listens. serverUp() later moves that proxy to a live StubServer or back to the
 * closed port. await() and next() alternate main-looper runs with real-time sleeps so that
 * background answers can arrive, while texts(), tap() and find() walk the view tree, skipping
 * views that are not VISIBLE.
 */
package com.lantatro.convter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the tests share: the stub server behind the proxy setting, waiting, and reading screens. */
public final class TestSupport {
    /** The store version the made-up store page shows; with none set, https has no network. */
    public static final String STORE_VERSION = "test.store.version";
    /** A whole store page to serve instead of the usual one. */
    public static final String STORE_PAGE = "test.store.page";
    /**
     * The running stub server, or null; serverUp stops it before it starts another or points the
     * proxy away.
     */
    private static HttpServer server;

    static {
        // The JVM's https goes to a store page made here: no test reaches the real store.
        if (System.getProperties().putIfAbsent("test.https.handler", "set") == null) {
            // Null leaves every other protocol to the JVM's own handler, so http still goes
            // through the proxy properties.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new StorePageConnection(url);
                }
            });
        }
        // No server unless a test starts one, or a run points the app's hosts at one already.
        if (System.getProperty("http.proxyHost") == null) {
            // Port 1 on localhost has no listener, so the app's http calls are refused at once
            // instead of leaving the machine.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "1");
        }
    }

    private TestSupport() {
    }

    /** Starts the stub server and points the app's server hosts at it; false points them nowhere. */
    public static void serverUp(boolean up) throws IOException {
        if (server != null) {
            // stop(0) closes at once, without waiting for exchanges in progress.
            server.stop(0);
            server = null;
        }
        int port = 1; // nothing listens there
        if (up) {
            // Port 0 lets the system pick a free port, which is read back on the next line.
            server = StubServer.start(0, Paths.get("stubs/server/data"));
            port = server.getAddress().getPort();
        }
        // Set on every call, so a false after a true replaces the old server's port with the
        // closed one.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static void offline(boolean offline) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection; otherwise it sees a connected
        // Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(offline ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        // Runs only the main-thread tasks already due; idleFor also moves the looper clock forward
        // and runs what comes due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** Runs the main thread until condition holds, as answers and background work come in. */
    public static void await(BooleanSupplier condition) {
        // Background threads run in real time while the main looper runs only when told to, so
        // each round runs the due tasks, checks, sleeps 20 ms, and gives up after 10 s of
        // wall-clock time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen activity opens next, as time goes by, started as Android would start it. */
    public static <T extends Activity> T next(Activity activity, Class<T> expected) {
        await(() -> {
            // Each round also moves the looper clock by one second, so a start delayed by 3 s
            // fires by the third round.
            idleFor(1);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // No start, or a start of another class, fails with the intent that was actually started.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
        }
        // The screen is built from the started intent, so its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Every text shown under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, matching what a user sees.
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView) {
            // Buttons are TextViews too, so their labels appear in the list.
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        // Runs pending main-thread work first, so text set by posted tasks is included.
        idle();
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the shown view whose text is text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        view.performClick();
        // Work posted by the click runs before the caller's next check.
        idle();
    }

    public static void tap(Activity activity, String text) {
        idle();
        tap(activity.getWindow().getDecorView(), text);
    }

    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    // A matching text inside a clickable parent hands the parent back, so the tap
                    // reaches the view that has the listener; for example, a clickable row holding
                    // a plain "Allow" label returns the row.
                    return found.isClickable() || !(root.isClickable()) ? found : root;
                }
            }
        }
        return null;
    }

    /** The store's page for any app, showing the version STORE_VERSION holds. */
    private static class StorePageConnection extends HttpURLConnection {
        StorePageConnection(URL url) {
            super(url);
        }

        @Override
        public void connect() throws IOException {
            // With no STORE_VERSION set, or any host other than the store's, the request fails as
            // an unknown host, as it would with no network.
            if (System.getProperty(STORE_VERSION) == null || !"play.google.com".equals(url.getHost())) {
                throw new UnknownHostException(url.getHost());
            }
        }

        @Override
        public int getResponseCode() throws IOException {
            // Calling connect first makes a status read fail in the same cases as a body read.
            connect();
            return HTTP_OK;
        }

        @Override
        public String getResponseMessage() {
            return "OK";
        }

        @Override
        public String getHeaderFieldKey(int n) {
            // Only index 0 has a header, Content-Type, so code reading the headers sees UTF-8 HTML
            // and nothing else.
            return n == 0 ? "Content-Type" : null;
        }

        @Override
        public String getHeaderField(int n) {
            return n == 0 ? "text/html; charset=UTF-8" : null;
        }

        @Override
        public String getHeaderField(String name) {
            return "Content-Type".equalsIgnoreCase(name) ? getHeaderField(0) : null;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            connect();
            // STORE_PAGE replaces the whole page; the default pairs an "Updated" label with a
            // date, and a "Current Version" label with the STORE_VERSION value, e.g. "2.1" when
            // that property is "2.1".
            String page = System.getProperty(STORE_PAGE, "<html><body><div><div>Updated</div><span>December 5, 2020</span></div>"
                    + "<div><div>Current Version</div><span>" + System.getProperty(STORE_VERSION) + "</span></div></body></html>");
            return new ByteArrayInputStream(page.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
