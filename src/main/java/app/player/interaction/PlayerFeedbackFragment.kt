/*
 * Shows the feedback screen for a live stream: a list of titled rating items, a slide-up panel and
 * an optional comment dialog. initListeners fills titleList, ratingList and a parallel
 * selectedList from the stream feedback held in LargeDataHandler. It gives them to the list
 * adapter with this fragment as listener and wires the submit button. FeedbackClickListener reads
 * the same lists to decide whether to prompt, open the dialog or send. submitFeedback posts the
 * ratings and comment through PlayerViewModel, whose feedbackState is observed in initObservers.
 */
package app.player.interaction

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.PlayerFeedbackBinding
import app.listeners.FeedbackListener
import app.callbacks.ResourceCallbacks
import app.ui.feedback.AdapterContext
import keyboard.KeyboardUtils
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.views.animation.Techniques
import `in`.quaralix.prep.views.animation.YoYo

class PlayerFeedbackFragment : Hilt_PlayerFeedbackFragment<PlayerFeedbackBinding, PlayerViewModel>(), FeedbackListener {
    var feedbackDialog: AlertDialog? = null
    override val usesActivityViewModel: Boolean get() = true
    /**
     * These lists are handed to the adapter by reference and read by FeedbackClickListener: a 0 in
     * ratingList and a false in selectedList both keep the user from sending directly.
     */
    val ratingList = ArrayList<Int>()
    val titleList = ArrayList<String>()
    val selectedList = ArrayList<Boolean>()

    override fun createBinding(): PlayerFeedbackBinding {
        val inflate = PlayerFeedbackBinding.inflate(
            this.layoutInflater, null as ViewGroup?, false,
        )
        return inflate
    }

    override fun getViewModelClass(): Class<*> = PlayerViewModel::class.java

    override fun initListeners() {
        val feedbackBinding = binding as PlayerFeedbackBinding
        // The content is shown at once, whether or not any feedback data exists.
        feedbackBinding.loadingLayout.setVisibility(View.GONE)
        feedbackBinding.contentLayout.setVisibility(View.VISIBLE)
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        feedbackBinding.feedbackList.setLayoutManager(linearLayoutManager)
        feedbackBinding.feedbackList.setNestedScrollingEnabled(false)
        val streamFeedback =
            LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.streamFeedback
        // Without stream feedback or titles no adapter is set, but the submit button is still
        // wired below.
        if (streamFeedback != null) {
            val feedbackTitleList = streamFeedback.feedbackTitleList
            if (feedbackTitleList != null) {
                titleList.addAll(feedbackTitleList)
                // selectedList gets one false per title, so its size matches titleList; for
                // example, three titles give [false, false, false].
                selectedList.clear()
                val it: Iterator<String> = titleList.iterator()
                while (it.hasNext()) {
                    it.next()
                    selectedList.add(false)
                }
                val feedbackRatingList = streamFeedback.feedbackRatingList
                // If no ratings exist, ratingList stays empty and contains(0) is false. A click
                // then skips the panel prompt and opens the comment dialog.
                if (feedbackRatingList != null) {
                    ratingList.addAll(feedbackRatingList)
                }
                // throws when the fragment is not attached
                requireActivity()
                val adapterContext = AdapterContext(1)
                adapterContext.titleList = titleList
                adapterContext.ratingList = ratingList
                adapterContext.listener = this
                feedbackBinding.feedbackList.setAdapter(adapterContext)
            }
        }
        feedbackBinding.submitButton.setOnClickListener(FeedbackClickListener(this, 0))
    }

    public override fun initObservers() {
        val root = (this.viewModel as PlayerViewModel).state
        val rootView = (binding as PlayerFeedbackBinding).root
        KeyboardUtils.bindState(rootView, this, root)
        (this.viewModel as PlayerViewModel).feedbackState.observe(this) { ResourceCallbacks(1, this, PlayerFeedbackFragment::class.java,
                "handleFeedbackResponse", "handleFeedbackResponse(Lin/quaralix/prep/data/Resource;)V", 0, 9).invoke(it) }
    }

    fun submitFeedback(message: String) {
        try {
            // The result equals message in every case, so an empty comment is sent as an empty
            // string.
            val str2 = if (message.length > 0) message else ""
            val list = ratingList
            val streamFeedback =
                LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.streamFeedback
            // Without an addFeedbackUrl nothing is sent and no error is shown.
            val feedbackUrl = streamFeedback?.addFeedbackUrl
            if (feedbackUrl != null) {
                (this.viewModel as PlayerViewModel).submitFeedback(feedbackUrl, str2, list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both directions use a 500 ms slide. FeedbackAnimatorListener type 0 or 1 makes the panel
     * visible when showing or sets it to GONE at the end when hiding.
     */
    fun animateFeedbackPanel(show: Boolean) {
        if (show) {
            YoYo.with(Techniques.SlideInUp).duration(500L)
                .withListener(FeedbackAnimatorListener(this, 0))
                .playOn((binding as PlayerFeedbackBinding).feedbackPanel)
        } else {
            YoYo.with(Techniques.SlideOutDown).duration(500L)
                .withListener(FeedbackAnimatorListener(this, 1))
                .playOn((binding as PlayerFeedbackBinding).feedbackPanel)
        }
    }

    public override fun onStop() {
        super.onStop()
        // A showing dialog is closed when the fragment stops, so it is not left open over a
        // stopped screen.
        if (feedbackDialog != null && feedbackDialog!!.isShowing) {
            feedbackDialog?.dismiss()
        }
    }
}
