package app.home2

/** Keys and values of the legacy daily-free-test cards. */
object OliveConstants {
    const val MOCK_TEST = "mock_test"
    const val BUNDLE_EXTRA_EVENT_ID = "event_"
    const val LOAD_STATE_RESULT = "result"
}
