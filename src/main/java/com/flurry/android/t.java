/*
 * Runnable that opens a market-scheme url with an ACTION_VIEW intent through the Context held by
 * the given ab, and logs instead when the url is null or lacks the n.c prefix.
 */
package com.flurry.android;

import android.content.Intent;
import android.net.Uri;

/**
 * Object responsible to launch Andoid Marketplace for inline applications.
 */
final class t implements Runnable {
    private ab b;
    private String a;

    t(ab hook, String marketUrl) {
        this.b = hook;
        this.a = marketUrl;
    }

    @Override
    public final void run() {
        if (a != null) {
            if (a.startsWith(n.c)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(a));
                    b.b.startActivity(intent);
                }
                catch
                        (Exception e) {
                    z.c(n.a, "Cannot launch Marketplace url " + a, e);
                }
            }
            else {
                z.d(n.a, "Unexpected android market url scheme: " + a);
            }
            // Runs after the scheme check whether or not the activity started, recording an i of
            // type 8 timed by the ab's d, but is skipped when the url is null.
            b.c.a(new i((byte) 8,
                    b.d.i()));
        } else {
            z.d(n.a, "Unable to launch in app market: " + b.a);
        }

    }
}
