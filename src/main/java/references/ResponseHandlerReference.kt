package references

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity

/**
 * A reference to a screen's response handler, in the shape the compiler gives `this::handler`
 * (arity, receiver, owner class, name, signature, flags); [kind] names the handler: 9 is
 * PodCastListActivity.handlePodcastResponse.
 */
class ResponseHandlerReference(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            9 -> (receiver as PodCastListActivity).handlePodcastResponse(value as Resource<*>)
        }
    }
}
