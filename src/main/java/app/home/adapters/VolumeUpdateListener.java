package app.home.adapters;

import android.animation.ValueAnimator;

import audio.focus.AudioFocusController;

/**
 * Animator update listener; kind picks the owner. Kind 2: the audio focus fade of an
 * AudioFocusController, which sets each animated volume on its player(s).
 */
public final class VolumeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final int kind;

    public VolumeUpdateListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 2) {
            AudioFocusController controller = (AudioFocusController) owner;
            float volume = (Float) animation.getAnimatedValue();
            // Session and player are read on every frame, so either may be null.
            if (controller.session != null) controller.session.setVolume(volume);
            if (controller.player != null) controller.player.setVolume(volume);
        } else {
            throw new IllegalStateException("VolumeUpdateListener kind " + kind);
        }
    }
}
