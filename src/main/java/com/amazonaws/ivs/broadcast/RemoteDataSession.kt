package com.amazonaws.ivs.broadcast

import app.config.SessionManager
import `in`.quaralix.prep.data.remote.RemoteData

// R8 outlines of RemoteData's session values, as extension functions: the "uauth" cookie value
// and the device id sent with each call.

fun RemoteData.authToken(): String = SessionManager.getAuthCookie(contextModule.context)

fun RemoteData.uauth(): String = SessionManager.getAuthCookie(contextModule.context)

fun RemoteData.clientInfo(): String = SessionManager.getDeviceId(contextModule.context)

fun RemoteData.platformName(): String = SessionManager.getDeviceId(contextModule.context)
