/*
 * Wraps a StageAudioManager and its CountDownLatch in a Runnable so one of two audio setup steps
 * can be handed to a thread or executor.
 */
package com.amazonaws.ivs.broadcast;

import java.util.concurrent.CountDownLatch;

public final class AudioLatchRunnable implements Runnable {
    public final int opcode;
    public final StageAudioManager manager;
    public final CountDownLatch latch;

    public AudioLatchRunnable(StageAudioManager manager, CountDownLatch latch, int opcode) {
        this.opcode = opcode;
        this.manager = manager;
        this.latch = latch;
    }

    @Override
    public void run() {
        // Only opcode 0 runs runInitAudioWithLatch, and any other value falls to
        // runInitAudioSessionWithLatch.
        switch (opcode) {
            case 0:
                StageAudioManager.runInitAudioWithLatch(manager, latch);
                break;

            default:
                StageAudioManager.runInitAudioSessionWithLatch(manager, latch);
                break;
        }
    }
}
