package com.flurry.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Mediator object to facilitate interaction with s instance
 * and providing access to the launch objects.
 */
final class n implements View.OnClickListener {
    static {
        new Random().nextInt();
    }

    // Cached android marketplace URL prefix; 
    static volatile String c = "market://";

    private static volatile String d = "market://details?id=";
    private static volatile String e = "market://search?q=pname:";

    static String a = "FlurryAgent";

    static String b = "";

    private Context f;

    private boolean r;

    private String g;
    private String h_2;
    private String i;
    private String j;
    private long   k;
    private long   l;
    private long    m;
    private Handler q;


    private s n;

    /**
     * List of launches in chronological order.
     */
    private List o = new ArrayList();

    private Map p = new HashMap();

    private transient Map s = new HashMap();


    /**
     * Opens the given url in the marketplace if it uses the market scheme.
     */
    static void access$900(n manager, Context context, String url) {
        // A null url throws here, before the try. Non-market schemes are only logged, never
        // opened.
        if (url.startsWith(c)) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
            } catch (Exception e) {
                z.c(a, "Cannot launch Marketplace url " + url, e);
            }
        } else {
            z.d(a, "Unexpected android market url scheme: " + url);
        }
    }

    /**
     * Create new n object and allocate all the resources.
     */
    public n(Context context, a config) {
        this.f = context;

        this.g = config.f;
        this.h_2 = config.g;

        this.i = config.a;
        this.j = config.b;
        this.k = config.c;
        this.l = config.d;
        this.m = config.e;
        this.q = config.h;

        context.getResources().getDisplayMetrics();

        this.n = new s(this.f, config);
    }

    final void a() {
        if (!n.b()) {
            n.d();
        }
    }

    final void b() {
        n.e();
    }

    final void a(Map launchParams) {
        n.a(launchParams);
    }

    final void a(Map hooks, Map actions, Map campaigns, Map launchParams) {
        n.a(hooks, actions, campaigns, launchParams);
    }

    final long c() {
        return n.c();
    }

    final Set d() {
        return n.a();
    }

    final AdImage a(long imageId) {
        return n.a(imageId);
    }

    /**
     * Returns the live list, not a copy, so callers see later additions.
     */
    final List e() {
        return o;
    }

    final y b(long id) {
        return (y) s.get(id);
    }

    /**
     * Clears only the id lookup; o keeps its launches, so they still count toward the
     * Short.MAX_VALUE cap in a(y).
     */
    final void f() {
        this.s.clear();
    }

    /**
     * Opens Promotional Canvas according to given hook name.
     */
    final synchronized void a(Context context, String hookName) {
        a(context, hookName, null);
    }

    /**
     * Opens Promotional Canvas according to given hook name and ats.
     */
    private synchronized void a(Context context, String hookName, Long ats) {
        try {
            List ads = a(Arrays.asList(new String[]{hookName}), null);
            if (ads != null && !ads.isEmpty()) {
                long offset = SystemClock.elapsedRealtime() - m;
                y launch = new y(hookName, (byte) 2, offset);
                launch.b = (o) ads.get(0);

                // The launch is recorded before the url is built, so it stays recorded even if
                // launching fails below.
                a(launch);

                long timestamp = System.currentTimeMillis();
                // The ats parameter here carries the wall-clock timestamp.
                String redirectUrl = g + a(launch, Long.valueOf(timestamp));

                b(context, launch, redirectUrl);

            }
        } catch (Exception e) {
            // Failures are logged, not rethrown, so callers cannot tell whether the canvas opened.
            z.d(a, "Failed to launch promotional canvas for hook: " + hookName, e);
        }
    }


    final void a(boolean b) {
        this.r = b;
    }

    final boolean g() {
        return r;
    }

    final String h() {
        return g;
    }


    /**
     * Posts the launch of the given url to the handler asynchronously.
     *
     * @param context context to use for launching activity
     * @param launch  launch object
     * @param baseSec url to launch
     */
    final synchronized void a(Context context, y launch, String baseSec) {
        // Runs on the handler's thread, not on the caller's.
        q.post(new ab(this, baseSec, context, launch));
    }

    /**
     * Read redirect url from given url.
     *
     * @param url
     * @return url:market://... for marketplace or expanded url for web
     */
    static String c(String url) {
        // Market urls are returned unchanged without network access. A 200 response body replaces
        // the url, any other status keeps the original, and an exception (including a null url)
        // yields null. The request blocks, so call this off the main thread.
        String redirectUrl = url;

        // Only non-market urls are resolved over http
        try {
            if (!redirectUrl.startsWith(c)) {
                // Setup the get request
                HttpGet get = new HttpGet(redirectUrl);
                // Setup the client
                HttpClient client = new DefaultHttpClient();
                HttpResponse response = client.execute(get);

                int responseCode = response.getStatusLine().getStatusCode();

                if (responseCode == 200) {
                    redirectUrl = EntityUtils.toString(response.getEntity());
                } else {
                    z.c(a, "Cannot process with responseCode " + responseCode);
                }
            }
        } catch (Exception e) {
            z.c(a, "Failed on url: " + redirectUrl, e);
            redirectUrl = null;
        }
        return redirectUrl;
    }

    /**
     * Get offer object with tracking URL.
     *
     * @param hookName api hook name
     * @return offer data
     */
    final synchronized Offer a(String hookName) {
        Offer offer = null;
        List ads = a(Arrays.asList(new String[]{hookName}), null);
        if (ads != null && !ads.isEmpty()) {
            o ad = (o) ads.get(0);
            // Unlike the canvas path, this launch is not recorded with a(y), so b(long) cannot
            // find it.
            y launch = new y(hookName, (byte) 2, i());

            launch.b = ad;

            String url = FlurryAgent.c() + a(launch, Long.valueOf(launch.a()));
            offer = new Offer(ad.d, url, ad.h);
        }

        return offer;
    }


    /**
     * Builds instance of r based on &quot;markup&quot;.
     *
     * @param context      context for view under construction
     * @param hookNames    list of hooks
     * @param ats          id of the ad to exclude
     * @param presentation skinId to use
     * @return ads view list
     */
    final synchronized List a(Context context,
                              List hookNames,
                              Long ats,
                              int presentation,
                              boolean saveLaunch) {
        // The empty list is immutable; callers must not add to it.
        if (!n.b() || hookNames == null) {
            return Collections.emptyList();
        }
        final List ads = a(hookNames, ats);
        // Index i pairs hook name i with the i-th shuffled ad from the first hook's pool. For
        // example, 3 names and 2 ads give count 2.
        final int count = Math.min(hookNames.size(), ads.size());
        final List result = new ArrayList();

        for (int i = 0; i < count; ++i) {
            String hookName = (String) hookNames.get(i);
            e hook = n.b(hookName);
            if (hook != null) {
                y launch =
                        new y((String) hookNames.get(i), (byte) 1, i());

                a(launch);
                launch.b = (o) ads.get(i);

                // Both events use the same i() clock, so they bracket the view construction.
                launch.a(new i((byte) 2, i()));

                // Create visual

                r adView = new r(context, this, launch, hook, presentation, saveLaunch);
                adView.a(a(launch, null));

                launch.a(new i((byte) 3, i()));

                result.add(adView);
            } else {
                // Missing hooks are skipped, so the result can be shorter than count.
                z.d(a, "Cannot find hook: " + hookName);
            }
        }

        return result;
    }

    /**
     * Get View from Server.
     *
     * @param context context for view under construction
     * @param hook    hook id from the server
     * @return this view for interaction
     */
    final synchronized View a(Context context, String hook, int skinId) {

        List adViews = a(context, Arrays.asList(new String[]{hook}), null, skinId, false);

        View view;


        if (!adViews.isEmpty()) {
                r adView = (r) adViews.get(0);
                adView.setOnClickListener(this);
                view = adView;
        } else {
            // No ad has been returned from the server for the given hook. Empty
            // TextView is returned.
            z.a(a, "No ads from server");
            TextView emptyView = new TextView(context);
            // b is "" unless set elsewhere, so the placeholder shows no text.
            emptyView.setText(b);
            emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            view = emptyView;
        }

        return view;
    }

    /**
     * Add given launch.
     *
     * @param launch
     */
    private void a(y launch) {
        // Caps the history at Short.MAX_VALUE (32767) launches. Beyond that, launches are silently
        // not recorded, so b(long) cannot find them and they never appear in e().
        if (this.o.size() < Short.MAX_VALUE) {
            // Update the list of launches.
            this.o.add(launch);
            // The key is the boxed Long of launch.a(); b(long) autoboxes its argument the same
            // way, so the lookups match.
            this.s.put(launch.a(), launch);
        }
    }

    /**
     * Fetch given number of ads from s.
     * In case of ats parameter exclude ad with corresponding ats.
     *
     * @param hookNames init for return ads
     * @param ats       ats excluded
     * @return non-negative ads list
     */
    private List a(List hookNames, Long ats) {
        o[] ads;
        if (n.b() && hookNames != null && !hookNames.isEmpty()) {
            // Only the first hook name is consulted; every returned ad comes from that hook's
            // pool.
            ads = n.a((String) hookNames.get(0));
            if (ads != null && ads.length > 0) {
                // Arrays.asList is fixed-size and writes through to ads. The copy allows
                // iterator.remove() and keeps the shuffle from reordering ads.
                List candidates = new ArrayList(Arrays.asList(ads));
                if (ats != null) {
                    for (Iterator iterator = candidates.iterator(); iterator.hasNext();) {
                        if (((o) iterator.next()).a == ats.longValue()) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                Collections.shuffle(candidates);
                // Returns at most one ad per requested hook name. For example, 5 candidates and 1
                // hook name give 1 random ad.
                return candidates.subList(0, Math.min(candidates.size(), hookNames.size()));
            }
        }
        return Collections.emptyList();
    }

    /**
     * Get millis.
     *
     * @return millis elapsed since the configured start time
     */
    final long i() {
        // Offset from config.e; the same clock stamps every event and launch.
        return SystemClock.elapsedRealtime() - m;
    }


    @Override
    public final synchronized void onClick(View view) {
        // The cast holds because only r views get this listener, in a(Context, String, int).
        r adView = (r) view;

        y launch = adView.a();
        launch.a(new i((byte) 4, i()));

        // r selects the catalog activity with g; otherwise the handler path with h_2 is used.
        if (this.r) {
            b(view.getContext(), launch, adView.b(this.g));
        } else {
            a(view.getContext(), launch, adView.b(this.h_2));

        }
    }


    final synchronized void a(String key, String value) {
        // Every entry is added to all later query strings. All callers of a(y, Long) hold this
        // same lock.
        p.put(key, value);
    }

    final synchronized void j() {
        p.clear();
    }

    /**
     * Start Cataloguing Activity and if launch is given passes its id.
     *
     * @param context context to use when launching Activity
     * @param launch  launch object
     * @param url     target backing url
     */
    private static void b(Context context, y launch, String url) {
        // Throws ActivityNotFoundException to the caller if no activity handles this action with
        // the default category.
        Intent intent = new Intent("com.flurry.android.ACTION_CATALOG");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        intent.putExtra("u", url);

        if (launch != null) {
            // The receiver can pass this id to b(long) to find the launch.
            intent.putExtra("o", launch.a());
        }

        // Start the Activity
        context.startActivity(intent);
    }

    /**
     * Builds the url query.
     *
     * @param launch launch context
     * @return request url query
     */
    private String a(y launch, Long ats) {
        o ad = launch.b;
        long offset = launch.a();

        StringBuilder uri = new StringBuilder();
        // Only hid and the custom params pass through h.b; the other values are appended as they
        // are.
        uri.append("?apik=").append(this.i)
                .append("&cid=").append(ad.e)
                .append("&adid=").append(ad.a)
                .append("&pid=").append(this.j)
                .append("&iid=").append(this.k)
                .append("&sid=").append(this.l)
                .append("&its=").append(offset)
                .append("&hid=").append(h.b(launch.a))
                .append("&ac=").append(a(ad.g));

        Map m = this.p;
        if (m != null && !m.isEmpty()) {
            for (Iterator iterator = m.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Custom keys are prefixed with "c_" so they cannot collide with the fixed
                // parameter names.
                String key = "c_" + h.b((String) entry.getKey());
                String value = h.b((String) entry.getValue());
                uri.append("&").append(key).append("=").append(value);
            }
        }

        // Optional params added last
        uri.append("&ats=");
        // "&ats=" is always present and comes last; it is left empty when ats is null.
        if (ats != null) {
            uri.append(ats);
        }


        return uri.toString();
    }

    /**
     * Convert given byte array to uppercased string.
     *
     * @param bytes
     * @return uppercased string
     */
    private static String a(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        int b;
        // Each byte becomes two uppercase hex digits, high nibble first. For example, 0x3A gives
        // "3A" and -1 gives "FF". The & 0xF drops sign-extended bits. An empty array gives "".
        for (int i = 0; i < bytes.length; i++) {
            // get high 4 bits
            b = (bytes[i] >> 4) & 0xF;
            builder.append(b < 10 ? (char) (b + '0') : (char) (b + 'A' - 10));
            // get low 4 bits
            b = bytes[i] & 0xF;
            builder.append(b < 10 ? (char) (b + '0') : (char) (b + 'A' - 10));
        }
        return builder.toString();
    }


    @Override
    public final String toString() {
        return n.toString();
    }

    final AdImage k() {
        return n.a((short) 1);
    }

}
