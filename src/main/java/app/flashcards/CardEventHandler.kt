package app.flashcards

/**
 * The flash card page's handler for OrientViewPagerPassIndex events (the pager's answer with its
 * current item): it runs FlashCardMeaningLambda, which shows the meaning of that card on this page.
 */
class CardEventHandler(private val fragment: FlashCardsFragment2) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(event: Any?) {
        (FlashCardMeaningLambda(fragment, null) as suspend (Any?) -> Unit).invoke(event)
    }
}
