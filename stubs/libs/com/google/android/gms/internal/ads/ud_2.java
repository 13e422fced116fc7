package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's URL factory of a player, an event sink. i1 and L are the view's
 * lifecycle notices (nothing to do here), g1 its controller (this object), A0 takes a query id
 * with its request info.
 */
public class ud_2 extends L8_2 {
    public void i1() {
    }

    public ud_2 g1() {
        return this;
    }

    public void L() {
    }

    public void A0(String queryId, m8_2 info) {
    }
}
