package service

/** A Play services client whose service interface type does not matter to the caller. */
typealias ServiceClient = com.google.android.gms.common.internal.GmsClient<*>
