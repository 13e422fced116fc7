package discuss

/**
 * Told the outcome of a post action (poll vote, rating) once the backend has answered.
 */
interface DiscussCallback {
    fun onActionResult(result: String?)
}
