package app.common;

import android.os.Bundle;

/** Why a mediation ad failed to load: a code, a message and the error domain, plus extras. */
public class LoadFailure {
    public final int errorCode;
    public final Object message;
    public final Object domain;
    private final Bundle extras;

    public LoadFailure(int errorCode, String message, String domain, Bundle extras) {
        this.errorCode = errorCode;
        this.message = message;
        this.domain = domain;
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras != null ? extras : new Bundle();
    }
}
