/*
 * Wraps a Stage and a ParticipantInfo in a Runnable that forwards them to one of two static Stage
 * callbacks chosen by opcode.
 */
package com.amazonaws.ivs.broadcast;

public final class ParticipantRunnable implements Runnable {
    public final int opcode;
    public final Stage stage;
    public final ParticipantInfo info;

    public ParticipantRunnable(Stage stage, ParticipantInfo info, int opcode) {
        this.opcode = opcode;
        this.stage = stage;
        this.info = info;
    }

    @Override
    public void run() {
        // Only 0 selects runParticipantJoined, and any other opcode selects runJoinedStage.
        switch (opcode) {
            case 0:
                Stage.runParticipantJoined(stage, info);
                break;

            default:
                Stage.runJoinedStage(stage, info);
                break;
        }
    }
}
