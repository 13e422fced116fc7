package app.push

/** Push types wanted (enabled), waiting (pending), and the providers that already serve a type. */
class PushProviderRegistry {
    val enabledPushTypes: Any = ArrayList<Any?>()
    val pendingPushTypes: Any = ArrayList<Any?>()
    val providers: Any = ArrayList<Any?>()
}
