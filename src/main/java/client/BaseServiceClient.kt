package client

/** Client bound to a remote service; getService returns the service's binder interface. */
abstract class BaseServiceClient {
    abstract fun getService(): Any?
}
