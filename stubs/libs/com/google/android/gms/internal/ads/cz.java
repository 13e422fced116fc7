package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * Stand-in for the ads SDK's built ad request. No ad server can be reached here, so its pending
 * result (c) has already failed.
 */
public class cz {
    private final String format;

    public cz(String format) {
        this.format = format;
    }

    /** The pending ad result, failed with the reason no ad can load. */
    public Qt c() {
        FailedAd future = new FailedAd();
        future.setException(new IllegalStateException("No ad server is available for " + format + " ads"));
        return future;
    }

    private static final class FailedAd extends AbstractFuture<Object> implements Qt {
        @Override
        protected boolean setException(Throwable throwable) {
            return super.setException(throwable);
        }
    }
}
