package com.amazonaws.ivs.broadcast

import app.config.SessionManager
import `in`.quaralix.prep.data.remote.RemoteData

/** R8 outlines of RemoteData's session values: the cookie value and the device id. */
object SessionValues {
    @JvmStatic fun authToken(remoteData: RemoteData): String = SessionManager.getAuthCookie(remoteData.contextModule.context)

    @JvmStatic fun appKey(remoteData: RemoteData): String = SessionManager.getDeviceId(remoteData.contextModule.context)
}
