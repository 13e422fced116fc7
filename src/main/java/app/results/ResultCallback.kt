package app.results

/** Told of a result code, or of an error that is ignored. */
interface ResultCallback {
    fun onResult(resultCode: ResultCode)

    fun ignoreError(e: Exception)
}
