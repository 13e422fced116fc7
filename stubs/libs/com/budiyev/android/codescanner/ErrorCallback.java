// Stand-in for yuriy-budiyev's code-scanner ErrorCallback (not served). Called when the camera fails.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable thrown);
}
