package app.listeners

/** Told when a rating row of the class feedback changes. */
interface FeedbackListener {
    fun onRatingChanged(position: Int, rating: Int) {}
}
