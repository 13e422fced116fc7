/*
 * Passes every event unchanged to `owner.listener`. All `kind` values, named or not, make the same
 * call, so `kind` never changes the outcome.
 */
package app.solrilin

class SubjectEventForwarder(
    val owner: IglTabsAdapter,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (kind) {
            0 ->
                owner.listener.invoke(event)
            1 ->
                owner.listener.invoke(event)
            2 ->
                owner.listener.invoke(event)
            3 ->
                owner.listener.invoke(event)
            else ->
                owner.listener.invoke(event)
        }
    }
}
