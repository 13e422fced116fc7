package com.google.android.gms.internal.appset;

/** Stand-in for the app set ID client's storage failure. */
public class AppSetIdStoreException extends Exception {
    public AppSetIdStoreException(String message) {
        super(message);
    }
}
