package com.flurry.android;

import android.content.Context;

/**
 * Runnable that hands the given context to FlurryAgent.
 */
final class b implements Runnable {
    private FlurryAgent b;
    private Context     a;

    b(FlurryAgent agent, Context context) {
        this.b = agent;
        this.a = context;
    }

    @Override
    public final void run() {
        // Only forwards the stored agent and context; all of the work happens in FlurryAgent.
        FlurryAgent.access$900(b, a);
    }
}
