/*
 * Defers one of three argument-free Stage actions behind a Runnable keyed by an integer opcode:
 * refresh strategy, leave or release.
 */
package com.amazonaws.ivs.broadcast;

public final class StageActionRunnable implements Runnable {
    public final int opcode;
    public final Stage stage;

    public StageActionRunnable(Stage stage, int opcode) {
        this.opcode = opcode;
        this.stage = stage;
    }

    @Override
    public void run() {
        // Values 0 and 1 are explicit, and any other value, including negatives, falls to
        // runRelease.
        switch (opcode) {
            case 0:
                Stage.runRefreshStrategy(stage);
                break;

            case 1:
                Stage.runLeave(stage);
                break;

            default:
                Stage.runRelease(stage);
                break;
        }
    }
}
