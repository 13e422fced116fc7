/*
 * Accepts audio device input and output level callbacks and ignores them, since op does nothing.
 */
package app.videocall.stage;

import com.amazonaws.ivs.broadcast.AudioDevice;

public final class StageStatsListener implements AudioDevice.StatsCallback {
    @Override
    public void op(float inputLevel, float outputLevel) {
    }
}
