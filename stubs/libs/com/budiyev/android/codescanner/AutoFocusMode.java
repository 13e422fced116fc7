// Stand-in for yuriy-budiyev's code-scanner AutoFocusMode (not served).
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    /** Focus at a fixed interval. */
    SAFE,
    /** Continuous focus, where the camera supports it. */
    CONTINUOUS
}
