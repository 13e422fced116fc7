package app.chat2

import kotlin.coroutines.Continuation

/** The collector of LiveSessionCoroutine: each event from the hub goes to the fragment's onValue. */
class LiveSessionCollector(
	val owner: LiveClassMockNotesFragment,
	val continuation: Continuation<Unit>?
) : suspend (Any?) -> Unit {
	override suspend fun invoke(event: Any?) {
		if (event != null) owner.onValue(event)
	}
}
