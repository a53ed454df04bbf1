/*
 * Stand-in for the Flurry analytics and ad SDK (com.flurry.android), which is not built here.
 * FlurryAgent writes each session start and end, page view and event to android.util.Log and
 * sends nothing anywhere. The package-private types below carry only the members that the
 * first-commit files b.java, n.java and t.java call; this stand-in serves no ads.
 */
package com.flurry.android;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean logEnabled = false;
    private static boolean logEvents = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setLogEvents(boolean enabled) {
        logEvents = enabled;
    }

    /**
     * The apiKey is ignored and no session is opened or reported, whereas the Flurry SDK uses the
     * key to identify the app to its analytics service.
     */
    public static void onStartSession(Context context, String apiKey) {
        log("session start: " + context.getClass().getName());
    }

    public static void onEndSession(Context context) {
        log("session end: " + context.getClass().getName());
    }

    public static void onPageView() {
        log("page view");
    }

    public static void logEvent(String eventId) {
        logEvent(eventId, null);
    }

    /**
     * Events are only written to the log, and only when both setLogEvents and setLogEnabled were
     * given true; the Flurry SDK records them for its service.
     */
    public static void logEvent(String eventId, Map parameters) {
        if (logEvents) {
            log("event: " + eventId + (parameters != null ? " " + parameters : ""));
        }
    }

    /** The offers' base URL: this stand-in has no ad server. */
    static String c() {
        return "";
    }

    /** Session work that b posts; nothing to do without a server. */
    static void access$900(FlurryAgent agent, Context context) {
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}

/** Log helper. */
final class z {
    static void a(String tag, String message) { Log.d(tag, message); }
    static void c(String tag, String message) { Log.w(tag, message); }
    static void c(String tag, String message, Throwable e) { Log.w(tag, message, e); }
    static void d(String tag, String message) { Log.e(tag, message); }
    static void d(String tag, String message, Throwable e) { Log.e(tag, message, e); }
}

/** URL encoding helper. */
final class h {
    static String b(String value) {
        return android.net.Uri.encode(value);
    }
}

/** Ad agent configuration. */
final class a {
    String f, g, a, b;
    long c, d, e;
    Handler h;
}

/** Ad store: this stand-in never holds ads. */
final class s {
    s(Context context, a config) {
    }

    boolean b() { return false; }
    void d() { }
    void e() { }
    void a(Map launchParams) { }
    void a(Map hooks, Map actions, Map campaigns, Map launchParams) { }
    long c() { return 0; }
    Set a() { return Collections.emptySet(); }
    AdImage a(long imageId) { return null; }
    o[] a(String hookName) { return new o[0]; }
    e b(String hookName) { return null; }
}

/** An ad. */
final class o {
    long a, e;
    String d;
    byte[] g = new byte[0];
    AdImage h;
}

/** A hook. */
final class e {
}

/** An ad launch and its events. */
final class y {
    String a;
    o b;
    private final long time;

    y(String hookName, byte type, long time) {
        this.a = hookName;
        this.time = time;
    }

    long a() { return time; }
    void a(i event) { }
}

/** A launch event. */
final class i {
    i(byte type, long time) {
    }
}

/** An ad view. */
final class r extends View {
    private final y launch;

    r(Context context, n manager, y launch, e hook, int presentation, boolean saveLaunch) {
        super(context);
        this.launch = launch;
    }

    void a(String query) { }
    y a() { return launch; }
    String b(String baseUrl) { return baseUrl; }
}

/** Posted launch of an ad URL. */
final class ab implements Runnable {
    String a;
    Context b;
    y c;
    n d;

    ab(n manager, String url, Context context, y launch) {
        this.d = manager;
        this.a = url;
        this.b = context;
        this.c = launch;
    }

    public void run() {
        new t(this, a).run();
    }
}

final class AdImage {
}

final class Offer {
    Offer(String name, String url, AdImage image) {
    }
}
