package analytics.view

/** What the analytics blocks ask of their screen: scroll it when a chart is swiped past its end. */
interface AnalyticsContract {
    fun onScroll(scrollDirection: String, amount: Float)
}
