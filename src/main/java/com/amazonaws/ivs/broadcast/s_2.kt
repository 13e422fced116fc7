package com.amazonaws.ivs.broadcast

import app.config.SessionManager
import com.clevertap.android.sdk.db.Table
import `in`.quaralix.prep.data.remote.RemoteData

/**
 * R8 outlines shared by several app classes (the package name is R8's, not the IVS SDK's).
 * l/y: the session cookie value and the device id of a RemoteData call; d/H: a CleverTap table
 * name from its 1-based code; m: an error message with the offending value appended.
 */
object s_2 {
    @JvmStatic fun l(remoteData: RemoteData): String = SessionManager.getAuthCookie(remoteData.contextModule.context)

    @JvmStatic fun y(remoteData: RemoteData): String = SessionManager.getDeviceId(remoteData.contextModule.context)

    @JvmStatic fun d(table: Int): String = Table.values()[table - 1].tableName

    @JvmStatic fun H(table: Int): String = Table.values()[table - 1].tableName

    @JvmStatic fun m(value: Any?, message: String): String = message + value
}
