package app.flashcards

/**
 * The flash card pager's handler for OrientViewPagerIndex events: it runs OrientIndexHandlerLambda,
 * which answers with the pager's current item when the event is for this pager.
 */
class SlotInitializer(private val fragment: FlashCardsFragment) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(event: Any?) {
        (OrientIndexHandlerLambda(fragment, null) as suspend (Any?) -> Unit).invoke(event)
    }
}
