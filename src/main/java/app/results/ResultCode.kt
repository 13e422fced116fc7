package app.results

/** A result code. */
interface ResultCode
