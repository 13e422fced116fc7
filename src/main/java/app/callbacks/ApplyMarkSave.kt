package app.callbacks

import `in`.quaralix.prep.data.dto.test.MarkSave

class ApplyMarkSave(private val fragment: TestQuestionFragment) {


    suspend operator fun invoke(value: Any?) {
        val markSave = value as MarkSave

        // Events are applied only when both fragment checks pass and the event targets this
        // fragment's question index.
        if (this.fragment.isAdded && this.fragment.isVisible) {
            val currentItem = markSave.currentItem
            if (currentItem == this.fragment.questionIndex) {
                if (markSave.isMarked) {
                    this.fragment.updateBookmark(currentItem, true)
                } else {
                    // Unmarking also clears the selection: -1 means no option, and the adapter
                    // highlight and listener are updated to match.
                    this.fragment.updateBookmark(currentItem, false)
                    this.fragment.selectedOption = -1
                    val option = this.fragment.optionsAdapter!!
                    option.highlightPosition = this.fragment.selectedOption
                    option.notifyDataSetChanged()
                    val listener = this.fragment.listener!!
                    val position = this.fragment.position
                    val selectedOption = this.fragment.selectedOption
                    listener.onOptionSelected(position, selectedOption)
                }
            }
        }
    }
}
