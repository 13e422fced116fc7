package app.sort

/**
 * An unchecked failure: a protocol message built before its required fields were set (OptionBuilder),
 * or an error rethrown from another thread (ScannerCrashHandler, HtmlFutureUtils.failFuture).
 */
class FailureException : RuntimeException {
    constructor() : super("Message was missing required fields")
    constructor(cause: Throwable?) : super(cause)
}
