package providers

/** A value supplied later; get() returns it. */
typealias ValueFuture = com.google.firebase.inject.Provider<Any?>
