package listener

/** Told which question row of MixedListAdapter was tapped. */
interface QuestionListener {
    fun onClick(position: Int)
}
