package channels

import kotlinx.coroutines.channels.Channel

/** A channel of any messages. */
typealias MessageChannel = Channel<Any?>

/** Creates message channels. */
object ChannelFactory {
    @JvmStatic
    fun create(capacity: Int): MessageChannel = Channel(capacity)
}
