package helper

/** Callbacks of the quiz-of-the-day dialog shown on Home. */
interface QuizDialogListener {
    fun onCurrentAffairsClick(url: String?, isActive: Boolean)
    fun onDialogClose()
}
