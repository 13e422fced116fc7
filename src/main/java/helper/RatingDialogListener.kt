package helper

/** Callbacks of the rating prompt (submit with feedback, later, never). */
interface RatingDialogListener {
    fun onRatingSubmitted(rating: String, feedback: String?)
    fun onRateLater()
    fun onRatingLater()
    fun onRatingNever()
}
