/*
 * Reacts to rating changes according to id. With id 0 it writes the new rating into the fragment's
 * title label as a float string, so 4.5 becomes "4.5". With any other id it sets ref, which must
 * be a RatingBar, back to 5.0.
 */
package app.currentaffairs

import android.widget.RatingBar
import app.binding.RatingItemBinding

class RatingChangeListener(val ref: Any?, val id: Int) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, ratingFer: Float, m: Boolean) {
        when (id) {
            0 -> { val thisFragment = ref as CurrentAffairsFragment2
                val ceb = thisFragment.binding as RatingItemBinding
                ceb.titleText.text = "$ratingFer"
            }
            else -> { val bar = ref as RatingBar
                bar.rating = 5.0f }
        }
    }
}
