// The expandable FAB's default click behaviour is internal to its library module.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.currentaffairs

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.artifex.mupdf.viewer.TextToSpeechHelper
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.nambimobile.widgets.efab.ExpandableFab
import com.nambimobile.widgets.efab.FabOption
import com.nambimobile.widgets.efab.Overlay
import app.config.DialogHelper
import viewutil.ViewFinder
import app.adapters.DiscussPostAdapter
import app.analytics.EventTracker
import app.articles.ArticlesFragment
import app.binding.ActivityHomeBinding
import app.binding.SearchScreenBinding2 as CommunityChatBinding
import app.binding.StatsCardBinding as CurrentAffairDetailsBinding
import app.binding.CardHeaderBinding as WordCloudDetailsBinding
import app.callbacks.UpdateCallback
import app.chat.CourseOverviewAdapter
import app.chat.HomeItemAdapter
import app.chat2.CommunityChatFragment
import app.course.click.LiveCourseAdapter
import app.datepicker.DialogHelper as DatePickerDialogHelper
import app.home.adapters.ClickHandler as RatingSubmitClickListener
import app.discuss.forum.DiscussForumFragment
import app.download.ui.DownloadListAdapter
import app.downloads.MixedListAdapter
import app.home.elementRefCoroutine
import app.listener.DismissCallback
import app.notifications.NotificationRouter
import app.player.BrineRexFragment
import app.player.interaction.PlayerFeedbackFragment
import app.tasks.CallbackAdapter
import app.tasks.RatingSubmitListener
import app.ui.adapter.NewsViewHolder
import app.update.TaskListenerAdapter
import app.utils.ActivityUtils
import app.wordcloud.WordCloudDetailFragment
import ui.analysis.summary.AiMentorAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.currentaffairs.CurrentAffairsItemDetailsModel
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.data.dto.edge.community.CommunityModelResponse
import `in`.quaralix.prep.data.dto.edge.community.MessageModel
import `in`.quaralix.prep.data.dto.edgeintermediate.EdgeIntermediateModel
import `in`.quaralix.prep.data.dto.quavenor.IglOverviewPricingModel
import `in`.quaralix.prep.data.dto.home.PopUpModel
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel
import `in`.quaralix.prep.data.dto.brinerex.record.BrineRexModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.data.remote.PreferenceUtils
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import `in`.quaralix.prep.skholar.data.models.ArticleData
import `in`.quaralix.prep.skholar.ui.component.articledetails.ArticleDetailsActivity
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassSeeAllActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity
import `in`.quaralix.prep.ui.component.edgeintermediate.EdgeIntermediateActivity
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.summary.SummaryActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Routes a single click to one of many actions chosen by `kind`, with `target` and `argument`
 * carrying whatever objects that action needs. Both are untyped, and each branch casts them to the
 * types it expects, so a `kind` paired with the wrong objects throws a ClassCastException only
 * when the view is tapped. Kinds 0 to 28 have their own branches, kind 28 hands over to
 * `openLiveCourse`, and any other value takes the final branch. Most branches open an activity,
 * show or dismiss a dialog, or pass an action object to `NotificationRouter`, and every branch
 * returns as soon as its work is done.
 */
class DispatchingClickListener(
    val target: Any?, val kind: Int, val argument: Any?
) : View.OnClickListener {

    // Opens either today's class list or the full list for the tapped live course
    private fun openLiveCourse(view: View) {
        // Requires `kind` 28 with a `LiveCourseAdapter` target and a `Ref.IntRef` argument; any
        // other pairing fails on these casts.
        val adapter = target as LiveCourseAdapter
        // The position is read from the IntRef at click time, so it reflects whatever index the
        // ref holds when tapped, not when the listener was built.
        val newPos = argument as Ref.IntRef
        val position = newPos.element
        // The `!!` throws a NullPointerException when the adapter has no item list, and that
        // happens outside the try block below.
        val items = adapter.items!!
        val cellType = items[position].cellType
        val context = adapter.context
        // Cell types 0 and 2 open the full list, and every other value opens today's classes; for
        // example cellType 1 goes to `EdgeLiveTodayClassListActivity`, while cellType 2 goes to
        // `EdgeLiveClassSeeAllActivity`.
        if (cellType != 0 && cellType != 2) {
            try {
                val intent = Intent(context, EdgeLiveTodayClassListActivity::class.java)
                intent.putExtra("title", items[newPos.element].title)
                // Only the first exam entry is used, taken as a positional list whose sixth
                // element (index 5) is the url; an empty exam list, a shorter entry or a
                // non-string value throws and is caught below, so no activity opens.
                val exam = items[newPos.element].examslist[0] as List<Any>
                intent.putExtra("url", exam[5] as String)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The full exam list reaches the see-all screen through the `LargeDataHandler`
            // singleton rather than intent extras; if `getInstance` returns null the screen still
            // opens, but without the list being stored.
            val instance = LargeDataHandler.getInstance()
            if (instance != null) {
                instance.mExamsInfo = items[newPos.element].examslist
            }
            val intent = Intent(context, EdgeLiveClassSeeAllActivity::class.java)
            // This branch sends the title under "header", while the other branch uses "title", so
            // each screen reads its own key.
            intent.putExtra("header", items[newPos.element].title)
            context.startActivity(intent)
        }
    }

    /**
     * Each branch casts `target` and `argument` for its own `kind`; the comments on each case name
     * the pair it expects.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // share card for a current affairs item
                val fragment = target as CurrentAffairsDetailFragment
                val content = argument as CurrentAffairsItemDetailsModel
                // Kind 0 expects a `CurrentAffairsDetailFragment` and the item model, and it
                // builds an offscreen share card from that item.
                val connectivityManager =
                    fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // Sharing goes ahead only when an active network reports connected, because the
                // card's image is fetched over the network; otherwise the user only sees a toast.
                if(activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    // The flag is set before the card is built, and nothing in this branch clears
                    // it.
                    fragment.isSharing = true
                    // The share layout is inflated only on the first share and reused afterwards.
                    // With a non-null parent, `inflate` attaches the layout and returns that
                    // parent, so `rootView` holds `rootLayout` and the lookups below search the
                    // whole screen.
                    if(null == fragment.rootView) {
                        val currentAffairsItemDetailsBinding = fragment.binding as CurrentAffairDetailsBinding
                        fragment.rootView = LayoutInflater.from(fragment.context).inflate(R.layout.currentaffair_details_share_layout, currentAffairsItemDetailsBinding.rootLayout);
                    }

                    val cardView = fragment.rootView?.findViewById<CardView>(R.id.card_view)
                    val title = fragment.rootView?.findViewById<AppCompatTextView>(R.id.top_header)
                    val contentShow = content.content
                    // A null content field or a missing view leaves the title untouched, so a
                    // reused card keeps the text from the previous share.
                    if(null != contentShow && null != title) {
                        title.text = CurrentAffairsDetailFragment.decodeHtml(contentShow)
                    }
                    val keyTxt = fragment.rootView?.findViewById<AppCompatTextView>(R.id.key_txt)
                    val keyText = fragment.rootView?.findViewById<AppCompatTextView>(R.id.key_text)
                    val keyTextShow = content.didYouKnow
                    // A null or blank "did you know" text hides both the label and its text, so
                    // the card shows no empty section.
                    if(null == keyTextShow || keyTextShow.isBlank()) {
                        keyTxt?.setVisibility(View.GONE)
                        keyText?.setVisibility(View.GONE)
                    } else {
                        keyTxt?.setVisibility(View.VISIBLE)
                        keyText?.setVisibility(View.VISIBLE)
                        // The field is read again so the null check narrows it for `decodeHtml`;
                        // it holds the same value that the blank check just passed.
                        val keyTextShow1 = content.didYouKnow
                        if(null != keyTextShow1 && null != keyText) {
                            keyText.text = CurrentAffairsDetailFragment.decodeHtml(keyTextShow1)
                        }
                    }

                    val date = fragment.rootView?.findViewById<AppCompatTextView>(R.id.date)
                    val contentHeader = content.headline
                    if(null != contentHeader && null != date) {
                        // The headline is written into the view with id `date`, so that view shows
                        // the headline rather than a date.
                        date.text = CurrentAffairsDetailFragment.decodeHtml(contentHeader)
                    }
                    val imageView = fragment.rootView?.findViewById<AppCompatImageView>(R.id.image)
                    val message = fragment.getString(R.string.please_wait)
                    // The wait dialog appears before the image request starts, and it is made
                    // cancelable so the user can leave it with back or an outside tap.
                    fragment.showLoadingDialog(message)
                    fragment.dialog?.setCancelable(true)
                    val imgUrl = content.imageUrl
                    if(null != imgUrl) {
                        // Glide gets the card, the image view and mode 0 through
                        // `ShareImageRequestListener`; when the fragment has no context or the
                        // layout has no image view, no request is made.
                        fragment.context?.let { context ->
                            if(null != imageView) Glide.with(context).load(imgUrl).listener(
                                ShareImageRequestListener(fragment, cardView, imageView, 0)).into(imageView)
                        }
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "No internet connection", Toast.LENGTH_SHORT).show()
                }
                return
            }
            1 -> { // five-star rating accepted
                // Kind 1 expects the review dialog and the activity that hosts it.
                val reviewDialog = target as androidx.appcompat.app.AlertDialog
                val context = argument as FragmentActivity

                // The dialog is dismissed before the store rating screen is launched, so it is not
                // left behind when the user returns.
                reviewDialog.dismiss()
                ActivityUtils.launchAppRating(context)

                val currentMainAppEve = EventTracker.getInstance()

                // The event is logged only when the tracker singleton exists, even though
                // `logContentEvent` is called statically.
                if(currentMainAppEve != null) {
                    EventTracker.logContentEvent(context, "5_rating_click", "rating_click", "basic_olive_events")
                }

                try {
                    // Mode 0 is `MODE_PRIVATE`, and `commit` writes synchronously, so
                    // "rating_done" is stored before the click returns; any failure is only
                    // printed.
                    context.getSharedPreferences("ob_nightmode", 0).edit()
                        .putBoolean("rating_done", true)
                        .commit()

                } catch (e:Exception){
                    e.printStackTrace()
                }
                return
            }
            2 -> { // spoken English banner action
                // Kind 2 expects the spoken-English model and its fragment; without a banner or an
                // action the click does nothing.
                val model = target as BrineRexModel
                val brineRexFragment = argument as BrineRexFragment
                val banner = model.banner
                if (banner != null) {
                    val action = banner.action
                    if (action != null) {
                        val gson = Gson()
                        // The action is serialized by Gson and parsed back into an org.json
                        // object, because `routeNotification` takes a `JSONObject`; any failure
                        // while parsing or routing is swallowed.
                        val json = gson.toJson(action)
                        try {
                            val notificationRouter = NotificationRouter()
                            val jsonObject = JSONObject(json)
                            notificationRouter.routeNotification(brineRexFragment.requireContext(), jsonObject)
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
                return
            }
            3 -> { // stops speech and closes the bottom sheet
                // Kind 3 stops speech before dismissing the sheet, so playback ends even if a
                // dismiss listener runs first.
                val tts = target as TextToSpeechHelper
                val bottomSheetDialog = argument as BottomSheetDialog
                tts.stop()
                bottomSheetDialog.dismiss()
                return
            }
            4 -> { // snackbar action
                // Kind 4 passes the tapped view to the caller's action and only then dismisses the
                // snackbar.
                val snackbar = target as com.google.android.material.snackbar.Snackbar
                val onClick = argument as View.OnClickListener
                onClick.onClick(v)
                snackbar.dismiss()
                return
            }
            5 -> { // feedback dialog with five rating bars
                // Kind 5 expects a `DiscussPostAdapter` whose context is an `AppCompatActivity`;
                // every click inflates a fresh dialog view.
                val discussPostAdapter = target as DiscussPostAdapter
                val ratingSubmitListener = argument as RatingSubmitListener
                val customDialogHelper = DialogHelper.getInstance()

                val activity = discussPostAdapter.context as AppCompatActivity
                val customView = activity.layoutInflater.inflate(R.layout.alert_dialog_app_create, null);
                val sharedPreferences = activity.getSharedPreferences("LoginPref", 0)
                sharedPreferences.edit()
                // The "nightmode" flag in "LoginPref" picks the theme for the dialog built below.
                val nightMode = sharedPreferences.getBoolean("nightmode", false)

                // dialog themes for day and night mode
                val builder = if (!nightMode) {
                    androidx.appcompat.app.AlertDialog.Builder(activity, 2132017548).create()
                } else {
                    androidx.appcompat.app.AlertDialog.Builder(activity, 2132017549).create()
                }

                val cancelBtnClick = customView.findViewById<Button>(R.id.create) ;

                val ratingAppearance = customView.findViewById<RatingBar>(R.id.rating_appearance) ;
                val ratingTesSeries = customView.findViewById<RatingBar>(R.id.rating_test_series) ;
                val ratingLearning = customView.findViewById<RatingBar>(R.id.rating_learning) ;
                val ratingOverallFeedback = customView.findViewById<RatingBar>(R.id.rating_overall_feedback) ;
                val ratingUpdates = customView.findViewById<RatingBar>(R.id.rating_updates) ;

                // Every bar starts at 4 stars, matching the initial values in `ratingsList`, so a
                // submit without touching any bar sends five 4s.
                ratingAppearance.rating = 4f
                ratingTesSeries.rating = 4f
                ratingLearning.rating = 4f
                ratingOverallFeedback.rating = 4f
                ratingUpdates.rating = 4f

                // The array is indexed as 0 appearance, 1 test series, 2 learning, 3 overall
                // feedback and 4 updates. Each bar's listener overwrites only its own slot; for
                // example moving the learning bar to 2 gives [4, 4, 2, 4, 4].
                val ratingsList = floatArrayOf(
                    4f, 4f, 4f, 4f, 4f)
                ratingAppearance.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    ratingsList[0] = rating
                }

                ratingTesSeries.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    ratingsList[1] = rating
                }

                ratingLearning.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    ratingsList[2] = rating
                }

                ratingOverallFeedback.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    ratingsList[3] = rating
                }

                ratingUpdates.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                    ratingsList[4] = rating
                }

                // The dialog can be closed by back or an outside tap without submitting, and in
                // that case the ratings are simply dropped.
                builder.setCancelable(true)
                builder.setCanceledOnTouchOutside(true)
                builder.setView(customView)
                builder.show()

                // The submit listener receives the same array reference that the bar listeners
                // update, so it sees the latest values when the button is pressed, even though it
                // is attached after `show`.
                cancelBtnClick.setOnClickListener(
                    RatingSubmitClickListener(customDialogHelper, ratingsList, ratingSubmitListener, builder, 3))
                return
            }
            6 -> { // closes the dialog and the FAB menu
                // Kind 6 dismisses the dialog before closing the fragment's FAB menu.
                val discussForumFragment = target as DiscussForumFragment
                (argument as androidx.appcompat.app.AlertDialog).dismiss()
                discussForumFragment.closeFabMenu()
                return
            }
            7 -> { // opens the created discussion post
                // Kind 7 expects the summary activity and a nullable result Intent; a null Intent
                // or one without extras throws at the `!!`.
                val summaryActivity = target as SummaryActivity
                val intentDiscussPermaLink = Intent(summaryActivity, DiscussPermaLinkActivity::class.java)
                val bundle = (argument as Intent?)?.extras
                // The created post id is passed on as a string, whatever type the extra holds.
                intentDiscussPermaLink.putExtra("_EXTRA_POST_ID", bundle!!.get("_EXTRA_CREATED_POST_ID").toString())
                intentDiscussPermaLink.putExtra("com.from","shared")
                // `FLAG_ACTIVITY_NEW_TASK` is added to the permalink intent before it is started.
                intentDiscussPermaLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                summaryActivity.startActivity(intentDiscussPermaLink)
                return
            }
            8 -> { // plays a completed download
                // Kind 8 hands only downloads in the COMPLETED state to the activity; taps on
                // other states are ignored.
                val item = target as DownloadItem
                val downloadListAdapter = argument as DownloadListAdapter
                if( item.status == DownloadStatus.COMPLETED) {
                (downloadListAdapter.activity as VideoDownloadListActivity).onDownloadItemClicked(item, true)
                }
                return
            }
            9 -> { // opens article details
                val newsViewHolder = target as NewsViewHolder
                val item = argument as ArticleData
                // The safe cast means a context that is not a `FragmentActivity` makes the click
                // do nothing instead of crashing.
                val activity = newsViewHolder.context as? FragmentActivity
                activity?.let {
                    val articleDetailsIntent = Intent(it, ArticleDetailsActivity::class.java)
                        .putExtra("intent.id", item.nPostId)
                        .putExtra("intent.title", item.nTopic)
                    // The article label comes from the shared cache on `ArticlesFragment`; when
                    // that cache is null, the title extra is null.
                    val sharedCache = ArticlesFragment.sharedCache
                    it.startActivity(articleDetailsIntent.putExtra("_EXTRA_ARTICLE_TITLE", sharedCache?.getLabel()))
                }
                return
            }
            10 -> { // passes the chosen emoji to the adapter's callback
                // Kind 10 casts the adapter's `data` to a function taking a String, without a
                // check, and calls it with the chosen emoji.
                val adapter = target as AiMentorAdapter
                val emoji = argument as String

                (adapter.data as (String) -> Unit).invoke(emoji)
                return
            }
            11 -> { // plays a YouTube video
                val courseOverviewAdapter = target as CourseOverviewAdapter
                val youtubeData = argument as Map<*, *>
                val context = courseOverviewAdapter.context
                val intent = Intent(context, NormalYoutubePlayerActivity::class.java)
                intent.putExtra("videourl", "http://www.youtube.com/watch?v=" + (youtubeData["videoid"] as String))
                intent.putExtra("orientation", "landscape");
                context.startActivity(intent)
                return
            }
            12 -> { // opens a live course entry
                // Kind 12 reads a positional list: index 1 header, 6 detail url, 7 igl url and 8
                // intermediate url.
                val items = target as List<*>
                val homeItemAdapter = argument as HomeItemAdapter
                try {
                    val size = items.size
                    val context = homeItemAdapter.context
                    // A url counts only when it is longer than three characters, and the checks
                    // run in order. For example, a list of nine with items[8] = "" and items[7] =
                    // "abcd" routes "igl_url"; with both short it opens the all-sessions screen.
                    if (size > 8 && (items[8] as String).length > 3) {
                        val jsonObject = JSONObject()
                        jsonObject.put("edge_intermediate_url", items[8])
                        NotificationRouter().routeNotification(context, jsonObject)
                    } else if (items.size > 7 && (items[7] as String).length > 3) {
                        val jsonObject = JSONObject()
                        jsonObject.put("igl_url", items[7])
                        NotificationRouter().routeNotification(context, jsonObject)
                    } else {
                        val intent = Intent(context, EdgeLiveAllSessionsActivity::class.java)
                        intent.putExtra("_ACTION_HEADER", items[1] as String)
                        intent.putExtra("_LIVE_COURSE_DETAIL_URL", items[6] as String)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return
            }
            13 -> { // submits the typed feedback
                // Kind 13 expects the player feedback fragment and the comment field, either
                // wrapped in a `Ref.ObjectRef` or passed bare.
                val feedbackFragment = target as PlayerFeedbackFragment
                // The feedback dialog hands over its comment field itself.
                val etText = argument as? Ref.ObjectRef<*> ?: Ref.ObjectRef<Any?>().apply { element = argument }

                val postFeedbackdialog = feedbackFragment.feedbackDialog
                // The dialog is dismissed first, and the comment is trimmed before submitting; for
                // example "  good  " is sent as "good".
                postFeedbackdialog?.dismiss()
                feedbackFragment.submitFeedback((etText.element as AppCompatEditText).text.toString().trim())
                return
            }
            14 -> { // shows the reply preview for a message
                // Kind 14 fills the reply preview bar above the input from the chosen message.
                val chatFragment = target as CommunityChatFragment
                val item = argument as MessageModel

                val binding = chatFragment.binding as CommunityChatBinding

                binding
                    .section6
                    .visibility = View.VISIBLE

                // Store target message
                chatFragment.replyTarget =
                    item

                // Reply text
                if (
                    !item.content
                        .isNullOrBlank()
                ) {

                    binding
                        .subtitleText
                        .visibility = View.VISIBLE

                    binding
                        .subtitleText.text =
                        item.content

                } else {
                    binding
                        .subtitleText.visibility = View.GONE
                }

                // Reply image/icon
                if (
                    item.acontent != null &&
                    item.acontent!!
                        .size > 2 &&
                    item.acontent!![1]
                        .toString()
                        .isNotEmpty() &&
                    item.acontent!![2]
                        .toString()
                        .isNotEmpty()
                ) {

                    binding.micButton.visibility = View.VISIBLE

                    if (
                        item.acontent!![2]
                            .toString() == "pdf"
                    ) {

                        // A pdf attachment shows a local icon rather than its file; the night or
                        // day drawable is looked up by name in this package.
                        val requestManager =
                            Glide
                                .with(
                                    chatFragment
                                        .requireContext()
                                )

                        val requestBuilder =
                            requestManager
                                .load(
                                    if (
                                        PreferenceUtils.getBoolean(
                                            chatFragment.context,
                                            "LoginPref",
                                            0,
                                            "nightmode",
                                            false
                                        )
                                    )
                                        chatFragment
                                            .requireContext()
                                            .resources
                                            .getIdentifier(
                                                "pdf_large_night",
                                                "drawable",
                                                chatFragment
                                                    .requireContext()
                                                    .packageName
                                            )
                                    else
                                        chatFragment
                                            .requireContext()
                                            .resources
                                            .getIdentifier(
                                                "pdf_large",
                                                "drawable",
                                                chatFragment
                                                    .requireContext()
                                                    .packageName
                                            )
                                )

                        val sharedPreferences =
                            chatFragment
                                .requireContext()
                                .getSharedPreferences(
                                    "LoginPref",
                                    0
                                )
                        sharedPreferences.edit()

                        // The placeholder follows the same night-mode flag that the icon choice
                        // above used.
                        requestBuilder
                            .placeholder(
                                if (
                                    sharedPreferences
                                        .getBoolean(
                                            "nightmode",
                                            false
                                        )
                                )
                                    R.drawable.livestudy_icon__1_night
                                else
                                    R.drawable.livestudy_icon__1
                            )
                            .into(
                                binding.micButton
                            )

                    } else {

                        // For a non-pdf attachment, Glide loads index 1 directly, with the same
                        // night or day placeholder.
                        Glide
                            .with(
                                chatFragment
                                    .requireContext()
                            )
                            .load(
                                item.acontent!![1]
                                    .toString()
                            )
                            .placeholder(
                                if (
                                    PreferenceUtils.getBoolean(
                                        chatFragment.requireContext(),
                                        "LoginPref",
                                        0,
                                        "nightmode",
                                        false
                                    )
                                )
                                    R.drawable.livestudy_icon__1_night
                                else
                                    R.drawable.livestudy_icon__1
                            )
                            .into(
                                binding.micButton
                            )
                    }

                } else {

                    // With no usable attachment, the preview's image view is hidden.
                    binding.micButton.visibility = View.GONE
                }

                // Reply title
                if (
                    !item.username
                        .isNullOrBlank()
                ) {

                    binding.titleText.visibility = View.VISIBLE

                    // The sender is shown as "You" when `self` equals 1, and otherwise by
                    // username.
                    binding.titleText.text =
                        if (
                            item.self != null &&
                            item.self == 1
                        ) {
                            "You"
                        } else {
                            item.username
                        }

                } else {

                    binding.titleText.visibility = View.GONE
                }

                // Close popup
                chatFragment
                    .messageMenuPopup
                    ?.dismiss()

                return
            }
            15 -> { // opens the subscription page of the community
                // Kind 15 expects the community resource and its fragment; without data, a model
                // or a non-blank action url, nothing opens.
                val resource = target as Resource<*>
                val communityChatFragment = argument as CommunityChatFragment

                val data = (resource.data as CommunityModelResponse?)
                data?.communityModel?.let { model ->

                    val actionurl = model.actionurl
                    if (
                        !actionurl.isNullOrBlank()
                    ) {

                        val intent = Intent(
                            communityChatFragment.requireContext(),
                            TestUpgradeActivity::class.java
                        ).apply {
                            // The community's action url becomes the "plan.type" extra of the
                            // upgrade screen.
                            putExtra("spec_name", "Subscribe Now")
                            putExtra("plan.type", actionurl)
                        }

                        communityChatFragment.requireContext()
                            .startActivity(intent)
                    }
                }

                return
            }
            16 -> { // opens the upgrade page for the live class plan
                // Kind 16 needs `paymentinfo` to have at least four entries, with the fourth
                // longer than four characters, before it opens the upgrade screen in live-class
                // mode.
                val edgeIntermediateActivity = target as EdgeIntermediateActivity
                val pricingInfo = argument as EdgeIntermediateModel

                pricingInfo.paymentinfo?.let { paymentInfo ->
                    if (paymentInfo.isNotEmpty() && paymentInfo.size > 3 && paymentInfo[3].toString().length > 4) {
                        edgeIntermediateActivity.startActivity(
                            Intent(
                                edgeIntermediateActivity,
                                TestUpgradeActivity::class.java
                            ).putExtra("liveclass", true).putExtra("plan.type", paymentInfo[3].toString()))
                    }
                }

                return
            }
            17 -> { // opens a news article
                // Kind 17 does nothing when the adapter has no context. The adapter's `listener`
                // is cast to a nullable String and used as the article title.
                val mixedListAdapter = target as MixedListAdapter
                val news = argument as `in`.quaralix.prep.skholar.data.models.news.ArticleData
                mixedListAdapter.context?.let { ctx ->
                    val intent = Intent(ctx, ArticleDetailsActivity::class.java).apply {
                        putExtra("intent.id", news.nPostId)
                        putExtra("intent.title", news.nTopic)
                        putExtra("_EXTRA_ARTICLE_TITLE", mixedListAdapter.listener as String?)
                    }
                    ctx.startActivity(intent)
                }
                return
            }
            18 -> { // runs the pricing action
                // Kind 18 serializes the pricing action and routes it from the activity; any
                // failure is only printed.
                val pricingModel = target as IglOverviewPricingModel
                val quaveNorActivity = argument as QuaveNorActivity
                try {
                    val gson = Gson()
                    val serializedObj = gson.toJson(pricingModel.action)
                    NotificationRouter().routeNotification(quaveNorActivity, JSONObject(serializedObj))
                }catch (e: java.lang.Exception){
                    e.printStackTrace()
                }
                return
            }
            19 -> { // closes the dialog and notifies the caller
                // Kind 19 closes the date dialog first, then calls `onRefresh` only when a
                // callback was given.
                val dialogHelper = target as DatePickerDialogHelper
                dialogHelper.dialog?.dismiss()
                val dismissCallback = argument as DismissCallback?
                dismissCallback?.onRefresh()
                return
            }
            20 -> { // share card for a word cloud item
                // Kind 20 repeats kind 0 for a word cloud item. It differs in its layout, in using
                // the fragment's own `decodeHtml` and in passing mode 1 to the image listener.
                val fragment = target as WordCloudDetailFragment
                val content = argument as CurrentAffairsItemDetailsModel
                val connectivityManager =
                    fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if(activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    fragment.isSharing = true
                    if(null == fragment.rootView) {
                        val currentAffairsItemDetailsBinding = fragment.binding as WordCloudDetailsBinding
                        fragment.rootView = LayoutInflater.from(fragment.context).inflate(R.layout.currentaffair_details_share_layout_word_cloud, currentAffairsItemDetailsBinding.rootLayout);
                    }

                    val cardView = fragment.rootView?.findViewById<CardView>(R.id.card_view)
                    val title = fragment.rootView?.findViewById<AppCompatTextView>(R.id.top_header)
                    val contentShow = content.content
                    if(null != contentShow && null != title) {
                        title.text = fragment.decodeHtml(contentShow)
                    }
                    val keyTxt = fragment.rootView?.findViewById<AppCompatTextView>(R.id.key_txt)
                    val keyText = fragment.rootView?.findViewById<AppCompatTextView>(R.id.key_text)
                    val keyTextShow = content.didYouKnow
                    if(null == keyTextShow || keyTextShow.isBlank()) {
                        keyTxt?.setVisibility(View.GONE)
                        keyText?.setVisibility(View.GONE)
                    } else {
                        keyTxt?.setVisibility(View.VISIBLE)
                        keyText?.setVisibility(View.VISIBLE)
                        val keyTextShow1 = content.didYouKnow
                        if(null != keyTextShow1 && null != keyText) {
                            keyText.text = fragment.decodeHtml(keyTextShow1)
                        }
                    }

                    val date = fragment.rootView?.findViewById<AppCompatTextView>(R.id.date)
                    val contentHeader = content.headline
                    if(null != contentHeader && null != date) {
                        date.text = fragment.decodeHtml(contentHeader)
                    }
                    val imageView = fragment.rootView?.findViewById<AppCompatImageView>(R.id.image)
                    val message = fragment.getString(R.string.please_wait)
                    fragment.showLoadingDialog(message)
                    fragment.dialog?.setCancelable(true)
                    val imgUrl = content.imageUrl
                    if(null != imgUrl) {
                        fragment.context?.let { context ->
                            if(null != imageView) Glide.with(context).load(imgUrl).listener(
                                ShareImageRequestListener(fragment, cardView, imageView, 1)).into(imageView)
                        }
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), "No internet connection", Toast.LENGTH_SHORT).show()
                }
                return
            }
            21 -> { // starts the in-app update and hides the update banner
                // Kind 21 reads the update manager from the ref at click time, so a manager
                // assigned after the listener was built is still used.
                val updateManagerRef = target as Ref.ObjectRef<*>
                val homeActivity = argument as HomeActivity

                val updateManager = updateManagerRef.element as QuaralixUpdateManager?
                if (updateManager != null) {
                    // The update type and request flag are set before any listener is registered,
                    // so the callbacks see the new values.
                    updateManager.updateType = 0
                    updateManager.isUpdateRequested = true
                    val appUpdateManager = updateManager.appUpdateManager
                    val installStateListener = updateManager.installStateListener
                    // The install listener is registered while holding a lock on the
                    // `appUpdateManager` instance.
                    synchronized(appUpdateManager) {
                        installStateListener?.let { appUpdateManager.registerListener(it) }
                    }
                    val appUpdateInfoTask = updateManager.appUpdateInfoTask
                    val callbackAdapter = CallbackAdapter(29)
                    // The failure and success listeners are both added on the main-thread executor
                    // of Play Services tasks.
                    val executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD
                    appUpdateInfoTask.addOnFailureListener(executor, callbackAdapter)
                    val updateCallback = UpdateCallback(updateManager, 6)
                    appUpdateInfoTask.addOnSuccessListener(executor, TaskListenerAdapter(updateCallback, 0))
                }
                // The update button and banner are hidden even when no manager was found.
                val b = homeActivity.binding as ActivityHomeBinding
                (b.content.updateButton as AppCompatButton).visibility = View.GONE
                (b.content.updateLayout as RelativeLayout).visibility = View.GONE
                return
            }
            22 -> { // asks for the notification permission or opens the app settings
                // Kind 22 dismisses the dialog in every case, but acts first only when
                // notification permission is not granted.
                val activity = target as HomeActivity
                val alertDialog = argument as AlertDialog
                val permission = ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS")
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    try {
                        val sharedPreferences = activity.applicationContext.getSharedPreferences("LoginPref", 0)
                        sharedPreferences.edit()
                        // A stored "disabled" flag means the user opted out, so the app settings
                        // page opens instead of the system prompt.
                        val notification = sharedPreferences.getBoolean("in.notifcation.olioveboard.notifcation_disabled", false)
                        if (!notification) {
                            // The runtime request exists only from API 33 (TIRAMISU), so older
                            // versions get no prompt from this branch.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                                    activity,
                                    "android.permission.POST_NOTIFICATIONS"
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                ActivityCompat.requestPermissions(
                                    activity,
                                    listOf("android.permission.POST_NOTIFICATIONS").toTypedArray(),
                                    activity.notificationPermissionCode
                                )
                            }
                        } else {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // The "package" scheme uri points the settings screen at this app.
                            val uri = Uri.fromParts("package", activity.packageName, null)
                            intent.data = uri
                            activity.startActivityForResult(intent, activity.locationRequestCode)
                        }
                    } catch (e: Exception) {
                    }
                }
                alertDialog.dismiss()
                return
            }
            23 -> { // runs the pop-up's navigation action
                // Kind 23 dismisses the pop-up before resolving its action, so the dialog is gone
                // before any navigation.
                val alertDialog = target as AlertDialog
                val popUpModel = argument as PopUpModel
                alertDialog.dismiss()
                val listValues = Ref.ObjectRef<Any?>()
                listValues.element = ViewFinder.find(popUpModel.categoryInfo, popUpModel.actionInfo, popUpModel.categoryInfo, popUpModel.actionUrl)
                // The work is launched on `GlobalScope`, so it is tied to no dialog or activity
                // lifecycle.
                kotlinx.coroutines.GlobalScope.launch { elementRefCoroutine(listValues as Ref.ObjectRef<Any>) }
                return
            }
            24 -> { // runs the pre-roll image action
                // Kind 24 routes the pre-roll image action, does nothing when there is none, and
                // only prints failures.
                val preRollDataModel = target as PreRollDataModel
                val preRollActivity = argument as PreRollActivity

                try {
                    preRollDataModel.imgAction?.let { imageAction ->
                        val gson = Gson()
                        val serializedObj = gson.toJson(imageAction)
                        NotificationRouter().routeNotification(preRollActivity, JSONObject(serializedObj))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return
            }
            25 -> { // expandable FAB click
                // Kinds 25 to 27 run the widget library's own click behaviour before the caller's
                // listener; the file-level suppression allows access to that internal member.
                val listenerFab = target as ExpandableFab
                val clickListener = argument as View.OnClickListener?
                listenerFab.defaultOnClickBehavior?.invoke()
                clickListener?.onClick(v)
                return
            }
            26 -> { // FAB option click, forwarded only when the default behaviour allows it
                val listenerFabOption = target as FabOption
                val clickListener = argument as View.OnClickListener?
                val isHandled = (listenerFabOption.defaultOnClickBehavior?.invoke() as Boolean?) ?: false
                if (isHandled) clickListener?.onClick(v)
                return
            }
            27 -> { // overlay click
                // The overlay runs its default behaviour first, then passes the click to the
                // caller's listener if there is one.
                val overlay = target as Overlay
                val clickListener = argument as View.OnClickListener?
                overlay.defaultOnClickBehavior?.invoke()
                clickListener?.onClick(v)
                return
            }
            28 -> {
                this.openLiveCourse(v)
                return
            }
            else -> {
                // opens the created discussion post
                val summaryAnalyticsActivity = target as SummaryAnalyticsActivity
                // The final branch requires a non-null Intent with extras, and otherwise it throws
                // at the cast or the `!!`.
                val intentDiscussPermaLink = Intent(summaryAnalyticsActivity, DiscussPermaLinkActivity::class.java)
                val bundle = (argument as Intent).extras!!
                intentDiscussPermaLink.putExtra("_EXTRA_POST_ID", bundle.get("_EXTRA_CREATED_POST_ID").toString())
                intentDiscussPermaLink.putExtra("com.from","shared")
                // As in kind 7, the post id is passed as a string and the activity starts in a new
                // task.
                intentDiscussPermaLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                summaryAnalyticsActivity.startActivity(intentDiscussPermaLink)
                return
            }
        }
    }
}
