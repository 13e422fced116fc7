package app.stream

import java.io.IOException

/** Throws an error a loader has met and not yet reported. */
interface ErrorCheck {
    @Throws(IOException::class)
    fun throwPendingError()
}

/** A loader's own error check, with an error stored beside it. */
class LoaderState(val loader: Checkable, @JvmField var error: Throwable?) {
    fun interface Checkable {
        @Throws(IOException::class)
        fun checkError()
    }
}
