/*
 * Stores an Android Context and a long handle, both set once at construction and never reassigned.
 */
package com.amazonaws.ivs.broadcast.impl;

import android.content.Context;

class DeviceConfigManager {
    private final long mHandle;
    private final Context mContext;

    public DeviceConfigManager(Context context, long handle) {
        mContext = context;
        mHandle = handle;
    }
}
