/*
 * A TypedLambda whose op forwards its argument according to the type. Type 0 passes a Double to
 * Session.a, type 1 passes a Boolean to checkCurrentThread, and any other type passes a Double to
 * DeviceDiscovery.a.
 */
package com.amazonaws.ivs.broadcast;

public final class f_2 implements TypedLambda {

    public final int a;
    public final Object b;

    public f_2(final Object target, final int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void op(final Object obj) {
        switch (a) {
            case 0: Session.a((Session) b, (Double) obj); break;
            case 1: ((Session) b).checkCurrentThread((Boolean) obj); break;
            default: DeviceDiscovery.a((DeviceDiscovery) b, (Double) obj); break;
        }
    }
}
