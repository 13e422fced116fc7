/*
 * Returns true for every participant id except "default", the local participant's tile key.
 */
package app.videocall.stage

object NotDefaultPredicate : (String) -> Boolean {
    override fun invoke(participantId: String): Boolean {
        return participantId != "default"
    }
}
