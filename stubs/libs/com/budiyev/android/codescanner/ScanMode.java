// Stand-in for yuriy-budiyev's code-scanner ScanMode (not served).
package com.budiyev.android.codescanner;

public enum ScanMode {
    /** Stop decoding after the first result (scanning starts again with startPreview). */
    SINGLE,
    /** Keep decoding and report every result. */
    CONTINUOUS,
    /** Show the preview without decoding. */
    PREVIEW
}
