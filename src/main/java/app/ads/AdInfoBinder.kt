package app.ads

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException

/** Calls on the advertising-id service's binder: the advertiser id and the limit-tracking flag. */
class AdInfoBinder(private val binder: IBinder) : IInterface {
    override fun asBinder(): IBinder = binder

    @Throws(RemoteException::class)
    fun getAdvertiserId(): String? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken(DESCRIPTOR)
            binder.transact(FIRST_TRANSACTION_CODE, data, reply, 0)
            reply.readException()
            reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    @Throws(RemoteException::class)
    fun isTrackingLimited(): Boolean {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeInterfaceToken(DESCRIPTOR)
            data.writeInt(1)
            binder.transact(SECOND_TRANSACTION_CODE, data, reply, 0)
            reply.readException()
            reply.readInt() != 0
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    companion object {
        private const val DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
        private const val FIRST_TRANSACTION_CODE = IBinder.FIRST_CALL_TRANSACTION
        private const val SECOND_TRANSACTION_CODE = 2
    }
}
