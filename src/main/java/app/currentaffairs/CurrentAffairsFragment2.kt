/*
 * Shows a rating screen whose bar starts at 5 and whose subtitle shows the position as a styled
 * "n/total" built from the fragment arguments. The footer click goes to ClickHandler. The rating
 * dialog's submit reaches onRatingSubmitted through submitFeedback. That method sets the
 * rating-display flag in LargeDataHandler, asks the host MainActivity for its home popup, and
 * posts through the view model. onStop sets the same flag and asks for the same popup, so leaving
 * the screen has the same effect on that state as submitting.
 */
package app.currentaffairs

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.lifecycle.lifecycleScope
import app.binding.RatingItemBinding
import app.config.DialogActions
import androidx.core.content.ContextCompat
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel
import kotlinx.coroutines.launch
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.home.HomeActivity as MainActivity

class CurrentAffairsFragment2 : DaggerFragmentWrapper<RatingItemBinding, CurrentAffairsViewModel>() , DialogActions{

   /**
    * Argument key read by initListeners. The stored value is shown plus 1, so a value of 0 with
    * "total" 10 reads "1/10".
    */
   val indexKey = "index_key"

    override fun getViewModelClass() = CurrentAffairsViewModel::class.java



    override fun createBinding() = RatingItemBinding.inflate(layoutInflater, null, false)

    override fun initListeners() {

        // The bar and titleText start in step, and the listener below keeps titleText matching the
        // bar on every change.
        binding.ratingBar.rating = 5f
        binding.titleText.text = "5.0"

        val index = requireArguments().getInt(indexKey) + 1
        val subText = index.toString() + "/" +
                requireArguments().getInt("total")

        // The spans split at the length of the index digits. For "3/12", the "3" gets the color
        // and 1.2x size, and "/12" is shrunk to 0.9x.
        val spannable = SpannableString(subText)

        // Set color for the first part
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.ui_2_secondary_primary)),
            0,
            index.toString().length,
            0
        )

        spannable.setSpan(
            RelativeSizeSpan(1.2f),
            0,
            index.toString().length,
            0
        )

        try {
            spannable.setSpan(
                RelativeSizeSpan(0.9f),
                index.toString().length,
                spannable.length,
                0
            )
        } catch (e: Exception) {
            // Fallback that shrinks only the one character after the index digits, the "/".
            spannable.setSpan(
                RelativeSizeSpan(0.9f),
                index.toString().length,
                index.toString().length + 1,
                0
            )
        }

        binding.subtitle.text = spannable


        // The footer opens the rating dialog for the value the bar shows (ClickHandler 0).
        binding.footer.setOnClickListener(ClickHandler(this, 0))

        binding.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            binding.titleText.text = "$rating"

        }

    }

    override fun initObservers() {
    }

    fun onRatingSubmitted(rating: String, login: String?) {


        // Any exception here, including the one thrown when login is null, is caught and dropped,
        // so callers never see a failed submission.
        try {

            // The flag and popup need an attached context and activity, so they run only while
            // added; the view model call below runs either way.
            if (isAdded) {

                try {
                    val dataHandler =
                        LargeDataHandler.getInstance()
                    dataHandler?.setRatingDisplay(requireContext(), true)
                    lifecycleScope.launch {

                        (requireActivity() as? MainActivity)?.showHomePopup()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            val ratingurl = "https://u1.examprep.example/exams/log/playstore.cgi"

            (viewModel as CurrentAffairsViewModel).submitRating(
                    ratingurl, login!!
            )


        } catch (e: Exception) {

        }
    }

    override fun dismiss() {
    }

    override fun onAction(pageName: String, type: String) {}

    /** The rating dialog's submit (FeedbackSubmitListener): the rating and the feedback typed. */
    override fun submitFeedback(rating: String, feedback: String) = onRatingSubmitted(rating, feedback)

    /**
     * Runs on every stop, not only after a submit, so the display flag is set and the popup
     * requested whenever this screen stops.
     */
    override fun onStop() {
        super.onStop()

        val dataHandler =
            LargeDataHandler.getInstance()
        dataHandler?.setRatingDisplay(requireActivity(), true)
        lifecycleScope.launch {

            (requireActivity() as? MainActivity)?.showHomePopup()

        }

    }




}
