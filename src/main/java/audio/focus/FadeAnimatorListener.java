package audio.focus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.amazonaws.ivs.player.Player;

/**
 * Animator listener that sets the start volume when a fade begins and
 * restores the end volume when it ends or is cancelled.
 *
 * <p>The listener holds a back-reference to the controller instance
 * to reach its players. The start/end volume values are captured as
 * immutable fields.</p>
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {

    public final AudioFocusController owner;
    public final float startVolume;
    public final float endVolume;

    /**
     * Volumes are fixed at 0.2 and 1.0, the same range the controller animates.
     */
    public FadeAnimatorListener(AudioFocusController owner) {
        this.owner = owner;
        this.startVolume = 0.2f;
        this.endVolume = 1.0f;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Session and player are read from the owner on every callback, so either may be null.
        if (owner.session != null) owner.session.setVolume(startVolume);
        Player player = owner.player;
        if (player != null) player.setVolume(startVolume);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (owner.session != null) owner.session.setVolume(endVolume);
        Player player = owner.player;
        if (player != null) player.setVolume(endVolume);
    }

    /**
     * Cancelling also restores the end volume, so an interrupted fade never leaves playback at
     * 0.2.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        if (owner.session != null) owner.session.setVolume(endVolume);
        Player player = owner.player;
        if (player != null) player.setVolume(endVolume);
    }
}
