package app.values

/** Something that holds an int value a deferred task hands on (BackgroundTask's default kind). */
interface ValueSource {
    fun currentValue(): Int
}
