/*
 * Requests audio focus when constructed and adjusts playback when focus changes. Each constructor
 * sets one of two public player fields: session for a media3 player, or player for an IVS player.
 * The other field stays null unless a caller assigns it. On a gain, the volume is set to 0.2 and
 * an animator raises it to 1.0 over 1500 ms, with FadeAnimatorListener setting the start and end
 * volume. Any loss pauses playback, and a duckable loss drops the volume to 0.2. Media3 listener
 * callbacks are received but do nothing.
 */
package audio.focus;



import app.home.adapters.VolumeUpdateListener;

import androidx.core.content.ContextCompat;




import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.ivs.player.Player;

import androidx.media.AudioFocusRequestCompatAccess;
import androidx.media.AudioManagerCompat;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Tracks;

/**
 * Audio focus coordinator.
 *
 * <p>Reacts to audio focus changes by ducking, pausing or fading the
 * volume back in. Implements {@link
 * AudioManager.OnAudioFocusChangeListener} for system-level focus
 * callbacks, and the media3 player listener for player events.</p>
 *
 * <p>Works either with a media3 player or with an IVS
 * {@link Player}.</p>
 */
public final class AudioFocusController implements
        AudioManager.OnAudioFocusChangeListener,
        androidx.media3.common.Player.Listener {

    /**
     * Taken from the context once; it is used for the focus request and for the stream maximum.
     */
    public final AudioManager audioManager;

    /** Player controller reference (may be null). */
    public androidx.media3.common.Player session;

    /** IVS player reference (may be null). */
    public Player player;

    /** Constructor for media3 player integration. */
    public AudioFocusController(Context context, androidx.media3.common.Player _controller) {
        session = _controller;
        audioManager = (AudioManager) ContextCompat.getSystemService(
                context, AudioManager.class);
        // Only this constructor registers with its player; the IVS path receives no player events.
        _controller.addListener(this);

        // Requests full gain with this object as the focus listener and the main looper for
        // callbacks; the request's result is not checked.
        AudioManagerCompat.requestAudioFocus(audioManager, AudioFocusRequestCompatAccess.create(
                AudioManager.AUDIOFOCUS_GAIN,
                this,
                new Handler(Looper.getMainLooper()),
                AudioFocusRequestCompatAccess.DEFAULT_ATTRIBUTES,
                true));
    }

    /** Constructor for direct {@link Player} integration. */
    public AudioFocusController(Context context, Player _player) {
        // session stays null here, so focus changes act only on the IVS player.
        player = _player;
        audioManager = (AudioManager) ContextCompat.getSystemService(
                context, AudioManager.class);

        AudioManagerCompat.requestAudioFocus(audioManager, AudioFocusRequestCompatAccess.create(
                AudioManager.AUDIOFOCUS_GAIN,
                this,
                new Handler(Looper.getMainLooper()),
                AudioFocusRequestCompatAccess.DEFAULT_ATTRIBUTES,
                true));
    }

    /**
     * Returns the maximum STREAM_MUSIC index, an integer step count unrelated to the 0 to 1 float
     * volumes used below.
     */
    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    // ── Player.Listener ──────────────────────────────────────────

    @Override
    public void onPositionDiscontinuity(androidx.media3.common.Player.PositionInfo oldPosition, androidx.media3.common.Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public void onEvents(androidx.media3.common.Player player, androidx.media3.common.Player.Events events) {
        // No action
    }

    @Override
    public void onRepeatModeChanged(int mode) {
        // No action
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // No action
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // No action
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // No action
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        // No action
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // No action
    }

    // ── AudioFocusChange callback ────────────────────────────────────

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Copying the public fields into locals keeps one pair of references for the whole switch,
        // even if the fields are reassigned meanwhile.
        Player localPlayer = player;
        androidx.media3.common.Player localSession = session;

        // Focus values not listed, such as transient gains, fall through with no effect.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Starts at 0.2, the same value the animator and FadeAnimatorListener use as the
                // start, so the fade begins without a jump.
                float duckVolume = 0.2f;

                if (localSession != null) {
                    localSession.setVolume(duckVolume);
                }
                if (localPlayer != null) {
                    localPlayer.setVolume(duckVolume);
                }

                // Runs from 0.2 to 1.0 over 1500 ms. FadeAnimatorListener sets 1.0 on both end and
                // cancel, so the volume finishes at full even if the fade is cut short. The gain
                // branch only changes volume and never resumes paused playback.
                ValueAnimator animator = new ValueAnimator();
                animator.setFloatValues(0.2f, 1.0f);
                animator.setDuration(1500);
                animator.addListener(new FadeAnimatorListener(this));
                animator.addUpdateListener(
                        new VolumeUpdateListener(this, 2));
                animator.start();
                break;

            // Both losses pause: the media3 player through setPlayWhenReady(false), the IVS player
            // through pause().
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                // Both kinds of loss pause playback.
                if (localSession != null) {
                    localSession.setPlayWhenReady(false);
                }
                if (localPlayer != null) {
                    localPlayer.pause();
                }
                break;

            // Sets 0.2 with no animation, and playback continues; the volume stays there until a
            // later gain fades it back up.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                float audioFadeVolume = 0.2f;
                if (localSession != null) {
                    localSession.setVolume(audioFadeVolume);
                }
                if (localPlayer != null) {
                    localPlayer.setVolume(audioFadeVolume);
                }
                break;
        }
    }
}
