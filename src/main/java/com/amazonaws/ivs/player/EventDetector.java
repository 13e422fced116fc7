/*
 * Translates player callbacks into PlayerStateTracker events, and the tracker is given the
 * analytics handler. PLAYING and BUFFERING map directly, while ENDED, IDLE and release all map to
 * IDLE. Errors, loads, seeks and quality or auto-mode changes not made by adaptation are fed to
 * the tracker as well. The remaining callbacks do nothing.
 */
package com.amazonaws.ivs.player;

import android.net.Uri;
import android.os.Handler;

import java.nio.ByteBuffer;

class EventDetector extends Player.Listener implements PlayerInternal.PlaybackListener {
    private final PlayerStateTracker tracker;

    public EventDetector(Handler handler) {
        this.tracker = new PlayerStateTracker(handler);
    }

    @Override
    public void onStateChanged(Player.State state) {
        // States other than the four below are ignored.
        switch (state) {
            case PLAYING:
                this.tracker.advance(PlayerStateTracker.Event.PLAYING);
                break;
            case BUFFERING:
                this.tracker.advance(PlayerStateTracker.Event.BUFFERING);
                break;
            case ENDED:
                // Ended playback is reported as IDLE, so the tracker treats it the same as an idle
                // player.
                this.tracker.advance(PlayerStateTracker.Event.IDLE);
                break;
            case IDLE:
                this.tracker.advance(PlayerStateTracker.Event.IDLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(PlayerException exception) {
        this.tracker.advance(PlayerStateTracker.Event.ERROR);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onLoad(Uri uri) {
        this.tracker.advance(PlayerStateTracker.Event.LOAD);
    }

    @Override
    public void onRebuffering() {

    }

    @Override
    public void onSetQuality(Quality oldQuality, Quality newQuality, boolean adapted) {
        // Quality switches the player makes itself while adapting pass adapted as true and are not
        // counted; only explicit changes count as CONTROL.
        if (!adapted) {
            this.tracker.advance(PlayerStateTracker.Event.CONTROL);
        }
    }

    @Override
    public void onSetAutoQualityMode(boolean enabled, boolean adapted) {
        if (!adapted) {
            this.tracker.advance(PlayerStateTracker.Event.CONTROL);
        }
    }

    @Override
    public void onQualityChanged(Quality quality) {

    }

    @Override
    public void onDurationChanged(long duration) {

    }

    @Override
    public void onSeek() {
        // Seeks count as the same CONTROL event as explicit quality changes.
        this.tracker.advance(PlayerStateTracker.Event.CONTROL);
    }

    @Override
    public void onSeekCompleted(long position) {

    }

    @Override
    public void onRelease() {
        // Releasing the player is reported to the tracker as going idle.
        this.tracker.advance(PlayerStateTracker.Event.IDLE);
    }

    @Override
    public void onCue(Cue info) {

    }

    @Override
    public void onMetadata(String type, ByteBuffer data) {

    }

    @Override
    public void onNetworkUnavailable() {

    }
}
