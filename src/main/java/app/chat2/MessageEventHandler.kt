package app.chat2

/**
 * Handles an app event for the community chat by fetching the messages posted since the last one
 * shown (the same fetch the refresh timer makes; nothing is fetched while the chat is stopped or
 * before its URLs have loaded).
 */
class MessageEventHandler(val fragment: CommunityChatFragment) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        try {
            MessageUpdateRunnable(fragment, 1).run()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
