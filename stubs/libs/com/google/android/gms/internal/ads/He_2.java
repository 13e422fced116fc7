package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's signal reporter: S builds a report from the context Q, the request
 * R (whose d is its extras), an id and an optional value; T sends it.
 */
public class He_2 {
    public Object Q;
    public Request R = new Request();
    public Builder S = new Builder();
    public Sender T = new Sender();

    public static class Request {
        public Object d;
    }

    public static class Builder {
        public Object b(Object context, Request request, boolean flag, String id, String value, Object extras) {
            return id + ":" + value;
        }
    }

    public static class Sender {
        public void a(Object report) {
        }
    }
}
