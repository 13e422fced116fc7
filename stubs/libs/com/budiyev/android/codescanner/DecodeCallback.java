// Stand-in for yuriy-budiyev's code-scanner DecodeCallback (not served). Called on the decoder thread.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
