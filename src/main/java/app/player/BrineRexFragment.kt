/*
 * Shows a screen filled from the brineRexModel held by LargeDataHandler. createBinding inflates
 * the layout and checks that each required child view exists. initListeners then fills the banner
 * image and text, the instructions title and list, and the next button from that model. Every view
 * is reached through getViewBinding, which returns the binding the base class keeps, so
 * initListeners depends on createBinding having produced it. The banner drawable depends on a
 * night-mode flag stored in shared preferences, and clicks are handed to DispatchingClickListener
 * and ClickHandler.
 */
package app.player

import androidx.viewbinding.ViewBindings
import android.view.View

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.AnalyticsItemsAdapter
import app.binding.BrineRexBinding
import app.currentaffairs.ClickHandler
import app.currentaffairs.DispatchingClickListener
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.brinerex.BrineRexViewModel

class BrineRexFragment : HiltFragmentBase<BrineRexBinding, BrineRexViewModel>() {

    /**
     * Inflates without a parent and looks up the required children in layout order. When all six
     * lookups succeed, the root (cast to ScrollView) and five of the children go into
     * BrineRexBinding. The LinearLayout in the middle is only checked for presence and is not
     * kept, yet if it is missing from the layout this method still throws.
     */
    override fun createBinding(): BrineRexBinding {
        val view = layoutInflater.inflate(2131558660, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362235
        val button = ViewBindings.findChildViewById<View>(view, 2131362235) as Button?
        if (button != null) {
            missingId = 2131362977
            val imageView = ViewBindings.findChildViewById<View>(view, 2131362977) as ImageView?
            if (imageView != null) {
                missingId = 2131363101
                if ((ViewBindings.findChildViewById<View>(view, 2131363101) as LinearLayout?) != null) {
                    missingId = 2131363757
                    val recyclerView = ViewBindings.findChildViewById<View>(view, 2131363757) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131364210
                        val bannerTextView = ViewBindings.findChildViewById<View>(view, 2131364210) as AppCompatTextView?
                        if (bannerTextView != null) {
                            missingId = 2131364436
                            val titleTextView = ViewBindings.findChildViewById<View>(view, 2131364436) as AppCompatTextView?
                            if (titleTextView != null) {
                                return BrineRexBinding(
                                    view as ScrollView,
                                    button,
                                    imageView,
                                    recyclerView,
                                    bannerTextView,
                                    titleTextView
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId still holds the id set just before
        // that lookup, so a missing RecyclerView, for example, reports the RecyclerView's resource
        // name and not the button's.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Given to HiltFragmentBase as this fragment's ViewModel class; no ViewModel state is read
     * anywhere in this class.
     */
    override fun getViewModelClass(): Class<*> {
        return BrineRexViewModel::class.java
    }

    /**
     * When LargeDataHandler or its brineRexModel is null, nothing is bound and every view
     * keeps its layout defaults.
     */
    override fun initListeners() {
        // Model fields are copied into views once per call, so later changes to the model show
        // only if initListeners runs again.
        val instance = LargeDataHandler.getInstance()
        val brineRexModel = instance?.brineRexModel
        if (brineRexModel != null) {
            var url: String? = null
            var banner = brineRexModel.banner
            if (banner != null) {
                url = banner.img
            }
            // Without a banner image URL, Glide is skipped and the image view keeps whatever
            // drawable it already had, but the click listener below is still attached.
            if (url != null) {
                val context = activity
                val sharedPref =
                    context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPref.edit()
                // The stored flag, false when absent, picks the dark or light banner drawable.
                // That drawable is used both while the image loads and when loading fails.
                val nightmode = sharedPref.getBoolean("nightmode", false)
                if (nightmode) {
                    Glide.with(this@BrineRexFragment)
                        .load(url)
                        .placeholder(R.drawable.ic_skv_banner_dark)
                        .error(R.drawable.ic_skv_banner_dark)
                        .into(
                            (getViewBinding() as BrineRexBinding).bannerImage
                        )
                } else {
                    Glide.with(this@BrineRexFragment)
                        .load(url)
                        .placeholder(R.drawable.ic_skv_banner_light)
                        .error(R.drawable.ic_skv_banner_light)
                        .into(
                            (getViewBinding() as BrineRexBinding).bannerImage
                        )
                }
            }
            (getViewBinding() as BrineRexBinding).bannerImage.setOnClickListener(
                DispatchingClickListener(brineRexModel, 2, this)
            )
            // The list is set up only when instructions and its items are both non-null. The two
            // zero arguments are passed through to AnalyticsItemsAdapter as they stand.
            var instructions = brineRexModel.instructions
            if (instructions != null) {
                var items = instructions.items
                if (items != null) {
                    (getViewBinding() as BrineRexBinding).instructionsList.layoutManager =
                        LinearLayoutManager(activity)
                    (getViewBinding() as BrineRexBinding).instructionsList.adapter = AnalyticsItemsAdapter(
                        requireActivity(),
                        items,
                        0,
                        0
                    )
                }
            }
            // Banner and instructions are read a second time for their text fields, so a banner
            // that has text but no image still gets its text shown.
            var banner2 = brineRexModel.banner
            if (banner2 != null) {
                var text2 = banner2.text
                if (text2 != null) {
                    (getViewBinding() as BrineRexBinding).bannerText.text = text2
                }
            }
            var instructions2 = brineRexModel.instructions
            if (instructions2 != null) {
                var title = instructions2.title
                if (title != null) {
                    (getViewBinding() as BrineRexBinding).instructionsTitle.text = title
                }
            }
            // The button's text and its click handler are set together. With no nextbuttontext,
            // the button keeps its layout text and this method gives it no listener.
            var nextbuttontextValue = brineRexModel.nextbuttontext
            if (nextbuttontextValue != null) {
                (getViewBinding() as BrineRexBinding).nextButton.text = nextbuttontextValue
                (getViewBinding() as BrineRexBinding).nextButton.setOnClickListener(
                    ClickHandler(this@BrineRexFragment, 2)
                )
            }
        }
    }

    /**
     * Nothing is observed; the views are filled only in initListeners.
     */
    override fun initObservers() {
    }


    /**
     * Returns the base class's binding typed as BrineRexBinding; every view access in
     * initListeners goes through it.
     */
    fun getViewBinding(): BrineRexBinding = binding
}
