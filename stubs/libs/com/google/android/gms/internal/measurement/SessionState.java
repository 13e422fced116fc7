package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's session state: the session id and its persistence. */
public class SessionState {
    public String sessionId;
    public int persisted;

    public void persist() {
        persisted++;
    }
}
