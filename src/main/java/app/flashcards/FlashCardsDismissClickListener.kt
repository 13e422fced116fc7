/*
 * Handles flash card clicks by an integer type. Type 0 toggles the fragment's footer animation.
 * Type 1 hides the front card and flips the flip view, and toggles the footer instead if that
 * throws. Any other type does the same hide and flip, but only prints a failure.
 */
package app.flashcards

import android.view.View

class FlashCardsDismissClickListener(val fragment: FlashCardsFragment2, val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.toggleFooterAnimation()
            }

            1 -> {
                try {
                    fragment.binding.frontCard.visibility = View.GONE
                    fragment.binding.flipView.flipTheView()
                } catch (e: Exception) {
                    try {
                        fragment.toggleFooterAnimation()
                    } catch (e: Exception) {
                        // If the first toggle fails, the error is printed and the toggle is tried
                        // once more; a third failure escapes onClick.
                        e.printStackTrace()
                        fragment.toggleFooterAnimation()
                    }
                }
            }

            else -> {
                try {
                    fragment.binding.frontCard.visibility = View.GONE
                    fragment.binding.flipView.flipTheView()
                } catch (e: Exception) {
                    try {
                        e.printStackTrace()
                    } catch (ex: Exception) {

                    }
                }
            }
        }
    }
}
