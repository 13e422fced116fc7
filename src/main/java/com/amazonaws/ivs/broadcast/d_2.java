/*
 * A Builder whose op casts its argument to a mixer slot and returns the result of one
 * Presets.Configuration call made with the stored configuration. Type 0 calls g, 1 calls e, 2
 * calls c, and any other value calls b. An argument of another type throws ClassCastException.
 */
package com.amazonaws.ivs.broadcast;

public final class d_2 implements Builder {

    public final int M;
    public final BroadcastConfiguration N;

    public d_2(final BroadcastConfiguration configuration, final int type) {
        this.M = type;
        this.N = configuration;
    }

    @Override
    public final Object op(final Object obj) {
        switch (M) {
            case 0: return Presets.Configuration.g(N, (BroadcastConfiguration.Mixer.Slot) obj);
            case 1: return Presets.Configuration.e(N, (BroadcastConfiguration.Mixer.Slot) obj);
            case 2: return Presets.Configuration.c(N, (BroadcastConfiguration.Mixer.Slot) obj);
            default: return Presets.Configuration.b(N, (BroadcastConfiguration.Mixer.Slot) obj);
        }
    }
}
