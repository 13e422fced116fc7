/*
 * Error for missing reflection support; the Int-only constructor picks the message, with 4 giving
 * the not-implemented text and any other value the missing-classpath text.
 */
package reflection

class ReflectionUnavailableError : Error {
    constructor(msg: String?) : super(msg)
    constructor(msg: String?, cause: Throwable?) : super(msg, cause)
    constructor(cause: Throwable?) : super(cause)
    constructor(message: String, kind: Int) : super(message)
    constructor(isUnsupported: Int) : super(
        if (isUnsupported == 4) "An operation is not implemented." else "Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath"
    )
}
