package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ads SDK's runtime singleton: the current context and the error reporter. */
public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final ContextSource contextSource = new ContextSource();
    public final ErrorReporter errorReporter = new ErrorReporter();

    /** The context the ads runtime was started with; null, as the ads runtime is not started here. */
    public static final class ContextSource {
        public Context currentContext() {
            return null;
        }
    }

    /** Logs an error under the name of the place it came from. */
    public static final class ErrorReporter {
        public void report(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}
