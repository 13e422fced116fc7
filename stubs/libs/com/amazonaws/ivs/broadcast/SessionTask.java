// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: the SDK's runnable with an argument, by kind: 7 applies a video configuration to an image
// stream.
package com.amazonaws.ivs.broadcast;

public final class SessionTask implements Runnable {
    private final Object owner;
    private final int kind;
    private final Object argument;

    public SessionTask(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ImageLocalStageStream.applyVideoConfiguration((ImageLocalStageStream) owner, (StageVideoConfiguration) argument);
        } else {
            throw new IllegalStateException("SessionTask kind " + kind);
        }
    }
}
