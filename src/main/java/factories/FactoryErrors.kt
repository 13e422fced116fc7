package factories

/** The error a view-model factory raises for the creation call it does not support (lifecycle's own is internal). */
object FactoryErrors {
    @JvmStatic
    fun unsupportedCreate(modelClass: Class<*>): Nothing =
        throw UnsupportedOperationException(
            "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and " +
                "provide a custom implementation. Note that using `Factory.create(String)` is not supported and " +
                "considered an error. (${modelClass.name})"
        )
}
