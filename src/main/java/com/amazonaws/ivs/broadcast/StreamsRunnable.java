/*
 * Carries a Stage, a name and an array of StageStream objects into a Runnable that reports them as
 * removed or added through static Stage methods.
 */
package com.amazonaws.ivs.broadcast;

public final class StreamsRunnable implements Runnable {
    public final int opcode;
    public final Stage stage;
    public final String name;
    public final StageStream[] streams;

    public StreamsRunnable(Stage stage, String name, StageStream[] streams, int opcode) {
        this.opcode = opcode;
        this.stage = stage;
        this.name = name;
        this.streams = streams;
    }

    @Override
    public void run() {
        // Opcode 0 reports removal, and any other value reports addition, passing the same name
        // and array references.
        switch (opcode) {
            case 0:
                Stage.runStreamsRemoved(stage, name, streams);
                break;

            default:
                Stage.runStreamsAdded(stage, name, streams);
                break;
        }
    }
}
