/*
 * A Runnable that chooses one static call by the type given at construction: 0 goes to
 * CameraSource$3.a, 1 to CertValidator.a, 2 to Session.f, 3 to CameraSource.c, and any other value
 * to DeviceDiscovery.b. The target is cast to the matching class when run.
 */
package com.amazonaws.ivs.broadcast;

public final class b_2 implements Runnable {

    public final int M;
    public final Object N;

    public b_2(final Object target, final int type) {
        this.M = type;
        this.N = target;
    }

    @Override
    public final void run() {
        switch (M) {
            case 0: CameraSource$3.a((CameraSource$3) N); break;
            case 1: CertValidator.a((CertValidator) N); break;
            case 2: Session.f((Session) N); break;
            case 3: CameraSource.c((CameraSource) N); break;
            default: DeviceDiscovery.b((DeviceDiscovery) N); break;
        }
    }
}
