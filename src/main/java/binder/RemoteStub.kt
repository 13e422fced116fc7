package binder

import android.os.IBinder
import android.os.IInterface

/** Binder proxy: the remote binder and the interface token written before each call. */
open class RemoteStub(@JvmField val remote: IBinder, @JvmField val descriptor: String) : IInterface {
    override fun asBinder(): IBinder = remote
}
