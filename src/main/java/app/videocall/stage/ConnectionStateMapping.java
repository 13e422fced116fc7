/*
 * Builds a lookup from each Stage.ConnectionState ordinal to a case number for switch statements:
 * DISCONNECTED maps to 1, CONNECTED to 2, and any other state stays 0.
 */
package app.videocall.stage;

import com.amazonaws.ivs.broadcast.Stage;

/** Maps stage connection states to switch case indices. */
public abstract class ConnectionStateMapping {
    public static final int[] $SwitchMap$com$amazonaws$ivs$broadcast$Stage$ConnectionState;

    static {
        int[] indices = new int[Stage.ConnectionState.values().length];
        // Each store sits in its own guard, so if a constant is missing from the enum at run time,
        // the NoSuchFieldError is swallowed and that slot stays 0.
        try {
            indices[Stage.ConnectionState.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Stage.ConnectionState.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$amazonaws$ivs$broadcast$Stage$ConnectionState = indices;
    }
}
