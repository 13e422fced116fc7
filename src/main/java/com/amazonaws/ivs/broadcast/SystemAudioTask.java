/*
 * Puts eight static calls behind one Runnable. The owner, first and second fields are untyped, and
 * the opcode decides how they are cast and which method receives them. Opcode 0 asks Session to
 * create a system audio source from a MediaProjection and a TypedLambda. Opcodes 1 to 6 and the
 * default go to Stage callbacks for analytics, audio and video stats, connection state and
 * subscribe state.
 */
package com.amazonaws.ivs.broadcast;

public final class SystemAudioTask implements Runnable {
    public final int opcode;
    /**
     * These fields are typed Object, so a mismatch between the opcode and the argument types shows
     * up only in run(), as a ClassCastException from the casts below.
     */
    public final Object owner;
    public final Object first;
    public final Object second;

    public SystemAudioTask(Object owner, Object first, Object second, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                Session.createSystemAudioSourceOnExecutor((Session) owner,
                        (android.media.projection.MediaProjection) first,
                        (TypedLambda) second);
                break;

            case 1:
                Stage.runAnalyticsEvent((Stage) owner,
                        (String) first,
                        (String) second);
                break;

            case 2:
                Stage.runLocalAudioStats((Stage) owner,
                        (String) first,
                        (LocalAudioStats) second);
                break;

            case 3:
                Stage.runConnectionStateChanged((Stage) owner,
                        (Stage.ConnectionState) first,
                        (BroadcastException)  second);
                break;

            case 4:
                Stage.runRemoteAudioStats((Stage) owner,
                        (String) first,
                        (RemoteAudioStats) second);
                break;

            case 5:
                // Only this case expects an array, LocalVideoStats[], in second, while the other
                // stats cases take a single object.
                Stage.runLocalVideoStats((Stage) owner,
                        (String) first,
                        (LocalVideoStats[]) second);
                break;

            case 6:
                Stage.runRemoteVideoStats((Stage) owner,
                        (String) first,
                        (RemoteVideoStats) second);
                break;


            // Any opcode outside 0 to 6 lands here and casts first to String and second to
            // Stage.SubscribeState.
            default:
                Stage.runParticipantSubscribeStateChanged((Stage)owner,
                        ((String) first),
                        ((Stage.SubscribeState) second));
                break;
        }
    }
}
