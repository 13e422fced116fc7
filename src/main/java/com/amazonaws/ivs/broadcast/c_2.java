/*
 * A Runnable that carries a device and two floats. When run, it passes them to the static a of
 * ParticipantAudioSource for type 0, AudioSource for type 1, or SurfaceSource for any other type,
 * casting the device to match.
 */
package com.amazonaws.ivs.broadcast;

public final class c_2 implements Runnable {

    public final int M;
    public final Device P;
    public final float N;
    public final float O;

    public c_2(final Device device, final float x, final float y, final int type) {
        this.M = type;
        this.P = device;
        this.N = x;
        this.O = y;
    }

    @Override
    public final void run() {
        switch (M) {
            case 0: ParticipantAudioSource.a((ParticipantAudioSource) P, N, O); break;
            case 1: AudioSource.a((AudioSource) P, N, O); break;
            default: SurfaceSource.a((SurfaceSource) P, N, O); break;
        }
    }
}
