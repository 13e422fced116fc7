package app.image

/** Image bytes that could not be decoded. */
class DecodeException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
