/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The creator passes
 * an owner (an adapter, fragment or holder), a position, an item and an integer kind. onClick then
 * casts owner and item to the types that kind expects and acts on them. The kinds share no state
 * inside this class. They only read and write fields of their owner, such as selection, isExpanded
 * or popupMenu. An owner or item of the wrong type for its kind throws ClassCastException at click
 * time, and any kind outside 0 to 12 falls to the final branch.
 */
package app.discuss.adapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.adapters.DiscussAdapter
import app.adapters.DiscussPostAdapter
import app.adapters.MixedListAdapter
import app.adapters.PlainHolder
import app.adapters.PostMenuListener
import app.adapter.MixedListAdapter as CardListAdapter
import playback2.startPodcastCoroutine
import app.chat.CourseOverviewAdapter
import app.chat2.CommunityChatFragment
import dashboard.HomeTabAdapter
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import app.edge.DeleteCommunityMessageCoroutine
import app.quavenor.IglTabContentFragment
import app.zenranix.fragment.OptionsAdapter
import app.solrilin.SubjectTabAdapter
import app.solrilin.TabViewHolder
import viewholder.HtmlViewHolder
import `in`.quaralix.prep.views.QuaraLixWebView
import androidx.recyclerview.widget.RecyclerView
import app.ui.cards.CardItemHolder
import app.view.holder.CalendarAdapter
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function1
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.discuss.Post
import `in`.quaralix.prep.data.dto.edge.CourseOverviewModel
import `in`.quaralix.prep.data.dto.edge.community.MessageModel
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabBlockContentItems
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel
import `in`.quaralix.prep.data.eventbus.LiveClassData
import `in`.quaralix.prep.data.eventbus.ScrollParentView
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.discuss.CreatePostBase
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import `in`.quaralix.prep.ui.component.feed.FeedWebView
import `in`.quaralix.prep.ui.component.viewall.YoutubeStripSeeAllActivity
import java.util.Date
import viewholder.BindingHolderI
import viewholder.BindingHolderV

/**
 * Click listener shared by several screens; [kind] selects which action runs
 * on [owner] and [item] for the given [position].
 */
class SwitchClickListener(
    val owner: Any,
    val position: Int,
    val item: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Takes item before position and only reorders the arguments for the primary constructor, so
     * both call orders build the same listener.
     */
    constructor(owner: Any, item: Any, position: Int, kind: Int) : this(owner, position, item, kind)

    override fun onClick(v: View) {
        // The branch is chosen on every click from kind, and nothing is cached between clicks, so
        // the owner's current fields are read fresh each time.
        when (kind) {
            // Kind 0 hands a comment row's model, the adapter's current selection cast to
            // CommentState, and the row position to the adapter's listener; that listener decides
            // what the click does.
            0 -> {
                val adapter = owner as CommentHighlightAdapter
                val model = item as CommentModel
                val selection = adapter.selection as CommentState
                (adapter.listener as CommentActionListener).onCommentClicked(model, selection, position)
            }
            // Kind 1 mirrors kind 0 for highlight rows, using HighlightState and
            // HighlightActionListener instead.
            1 -> {
                val adapter = owner as CommentHighlightAdapter
                val model = item as HighlightModel
                val selection = adapter.selection as HighlightState
                (adapter.listener as HighlightActionListener).onHighlightClicked(model, selection, position)
            }
            // Kind 2 marks an answer option as the correct one while a post is being created, but
            // only when that option's text is not blank.
            2 -> {
                val adapter = owner as MixedListAdapter
                val context = adapter.context
                // A null list, or a position at or past its end, shows the generic error toast
                // instead of selecting anything.
                if ((adapter.items as ArrayList<String?>?) != null && (adapter.items as ArrayList<String?>).size > position) {
                    // trim with it <= ' ' strips spaces and control characters, so an entry of
                    // only whitespace counts as empty and its label gets the red outline.
                    if ((adapter.items as ArrayList<String?>)[position]!!.isEmpty() || ((adapter.items as ArrayList<String?>)[position] ?: error("")).trim { it <= ' ' }.isEmpty()) {
                        Toast.makeText(context, "Correct answer can not be empty", Toast.LENGTH_SHORT).show()
                        (item as PlainHolder).binding.optionLabel.setBackgroundResource(R.drawable.r5_red_outline)
                    } else {
                        // The raw index is stored as the adapter's selection, while selectedAnswer
                        // below gets a different number.
                        adapter.selection = position
                        (item as PlainHolder).binding.optionLabel.setBackgroundResource(R.drawable.option_selected)
                        val callback = adapter.callback as CreatePostBase
                        // selectedAnswer is the 1-based rank of the clicked option among non-empty
                        // options, not its index. Example: options ["A", "", "C"] with position 2
                        // skips the empty entry and ends with count 2.
                        var count = 0
                        val newList = java.util.ArrayList<String>()
                        for (j in 0 until callback.options!!.size) {
                            if (callback.options!![j] != null && !callback.options!![j]!!.isEmpty()) {
                                newList.add(callback.options!![j] ?: error(""))
                                count++
                                if (j == position) {
                                    callback.selectedAnswer = count
                                    // Stops at the clicked option, so options after it never
                                    // change the count.
                                    break
                                }
                            }
                        }
                        callback.pollCheckBox.isChecked = false
                        val optionsAdapter = callback.optionsAdapter
                        if (optionsAdapter != null) {
                            // Copies the same rank to the options adapter, when one exists, so
                            // both adapters hold the same answer.
                            optionsAdapter.selectedAnswer = callback.selectedAnswer
                        }
                        // A full refresh lets every row redraw its outline from the new selection,
                        // which clears the previously selected row.
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    Toast.makeText(context, "Oops. Something went wrong, please try again.", Toast.LENGTH_SHORT).show()
                }
            }
            // Kind 3 builds the overflow menu for a discussion post, keeps it in the adapter's
            // popupMenu field, and shows it anchored to the clicked view.
            3 -> {
                val post = item as Post
                val adapter = owner as DiscussPostAdapter
                val context = adapter.context
                // Any exception while building or showing the menu is caught and dropped, so the
                // click then shows nothing.
                try {
                    // The popup theme follows the nightmode flag in the LoginPref preferences,
                    // which defaults to light when the flag is unset.
                    val preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = preferences.edit()
                    val nightMode = preferences.getBoolean("nightmode", false)
                    if (!nightMode) {
                        val contextThemeWrapper: Context = ContextThemeWrapper(context, R.style.PopupMenuLight)
                        adapter.popupMenu = PopupMenu(contextThemeWrapper, v)
                    } else {
                        val contextThemeWrapper: Context = ContextThemeWrapper(context, R.style.PopupMenuDarkAB)
                        adapter.popupMenu = PopupMenu(contextThemeWrapper, v)
                    }
                    // Posts with reported equal to 1 get a separate menu resource from all other
                    // posts.
                    if (post.reported == 1) adapter.popupMenu.inflate(R.menu.popup_report_post) else adapter.popupMenu.inflate(R.menu.popup_post)

                    if (adapter.popupMenu.menu != null) {
                        // Turn-on-notification is hidden when the viewer owns the post, is an
                        // admin, or the post has unfollowable 0. It is shown in every other case.
                        if (adapter.isMine || adapter.isAdmin || post.unfollowable == 0) {
                            adapter.popupMenu.menu.findItem(R.id.menu_turn_on_notification).isVisible = false
                        } else {
                            adapter.popupMenu.menu.findItem(R.id.menu_turn_on_notification).isVisible = true
                        }
                        // unfollowable 0 hides unfollow, report and turn-off-notifications
                        // together, and any other value shows all three.
                        if (post.unfollowable == 0) {
                            adapter.popupMenu.menu.findItem(R.id.menu_unfollow).isVisible = false
                            adapter.popupMenu.menu.findItem(R.id.menu_report).isVisible = false
                            adapter.popupMenu.menu.findItem(R.id.menu_turn_off_notifications).isVisible = false
                        } else {
                            adapter.popupMenu.menu.findItem(R.id.menu_unfollow).isVisible = true
                            adapter.popupMenu.menu.findItem(R.id.menu_report).isVisible = true
                            adapter.popupMenu.menu.findItem(R.id.menu_turn_off_notifications).isVisible = true
                        }
                    }
                    // The listener gets the position, adapter and post, so the chosen menu action
                    // applies to this row.
                    adapter.popupMenu.setOnMenuItemClickListener(PostMenuListener(position, adapter, post))
                    adapter.popupMenu.show()
                } catch (e: Exception) {
                }
            }
            // Kind 4 stores the clicked day as the calendar's scroll position, then reports the
            // position, date and true to the adapter's date callback.
            4 -> {
                val adapter = owner as CalendarAdapter
                val date = item as Date
                adapter.scrollPosition = position
                adapter.dateClickCallback.onSchedule(position, date, true)
            }
            // Kind 5 toggles a course overview block between full and short HTML. The toggle uses
            // one isExpanded flag for the whole adapter, not a flag per row.
            5 -> {
                val adapter = owner as CourseOverviewAdapter
                val base = item as RecyclerView.ViewHolder
                val courseDescription = adapter.courseDescription
                // The flag flips before the null checks, so a missing description, block list or
                // block still changes it.
                if (!adapter.isExpanded) {
                    adapter.isExpanded = true
                    if (courseDescription != null) {
                        val blocks = courseDescription.overview?.blocks
                        if (blocks != null) {
                            val dataModel: CourseOverviewModel? = blocks[position]
                            if (dataModel != null) {
                                val data = dataModel.data
                                if (data != null) {
                                    // The expanded state loads data as HTML, labels the toggle
                                    // "Read less" and turns the arrow 180 degrees.
                                    CourseOverviewAdapter.loadHtml((base as HtmlViewHolder).binding.owvOverview as QuaraLixWebView, data.toString())
                                    base.binding.readMoreText.text = "Read less"
                                    base.binding.arrowImage.setRotation(180f)
                                }
                            }
                        }
                    }
                } else {
                    adapter.isExpanded = false
                    if (courseDescription != null) {
                        val blocks = courseDescription.overview?.blocks
                        if (blocks != null) {
                            val dataModel: CourseOverviewModel? = blocks[position]
                            if (dataModel != null) {
                                // The collapsed state loads shortdata instead, restores the
                                // read_more label and sets the arrow back to 360 degrees, which
                                // looks upright.
                                val data: String? = dataModel.shortdata
                                if (data != null) {
                                    CourseOverviewAdapter.loadHtml((base as HtmlViewHolder).binding.owvOverview as QuaraLixWebView, data)
                                    val readMoreText: String = adapter.context.resources.getString(R.string.read_more)
                                    base.binding.readMoreText.text = readMoreText
                                    base.binding.arrowImage.setRotation(360f)
                                    // Scrolls the shortened content back to its top, so no
                                    // leftover offset from the expanded view remains.
                                    base.binding.scrollView.scrollTo(0, 0)
                                }
                            }
                        }
                    }
                }
            }
            // Kind 6 treats item as a download URL. It pairs the URL with the filename of the
            // block at position and sends them to the adapter's callback as LiveClassData. Nothing
            // is sent when blocks, the block or filename is null, but courseDescription must be
            // non-null.
            6 -> {
                val adapter = owner as CourseOverviewAdapter
                val downloadUrl = item as String
                val blocks = adapter.courseDescription!!.overview?.blocks
                if (blocks != null) {
                    val dataModel: CourseOverviewModel? = blocks[position]
                    if (dataModel != null) {
                        val filename = dataModel.filename
                        if (filename != null) {
                            val liveClassData = LiveClassData(downloadUrl, filename)
                            adapter.callback.invoke(liveClassData)
                        }
                    }
                }
            }
            // Kind 7 expands or collapses a discussion description. The adapter's selection holds
            // the positions of expanded rows as strings.
            7 -> {
                val adapter = owner as DiscussAdapter
                val base = item as BindingHolderI
                val set = adapter.selection as ArrayList<String?>
                // Membership, add and remove all use adapterPosition(), so they agree after the
                // list changes.
                if (!set.contains(base.adapterPosition.toString() + "")) {
                    // On expanding, the branch shows the show-more text and passes the content
                    // scroll's current height, wrapped in ScrollParentView, to the adapter's
                    // scrollCallback.
                    set.add(base.adapterPosition.toString() + "")
                    base.binding.showMoreText.visibility = View.VISIBLE
                    val height: Int = base.binding.contentScroll.getHeight()
                    (adapter.scrollCallback as Function1<Any?, Unit>).invoke(ScrollParentView(height))
                    base.binding.arrowLayout.rotation = 180f
                    // Clearing ellipsize and lifting the line cap shows the full text. Collapsing
                    // restores two lines ending in an ellipsis.
                    base.binding.descriptionText.setEllipsize(null)
                    base.binding.descriptionText.setMaxLines(Int.MAX_VALUE)
                } else {
                    set.remove(base.adapterPosition.toString() + "")
                    base.binding.showMoreText.visibility = View.GONE
                    base.binding.arrowLayout.rotation = 360f
                    base.binding.descriptionText.setEllipsize(TextUtils.TruncateAt.END)
                    base.binding.descriptionText.setMaxLines(2)
                }
            }
            // Kind 8 deletes a community chat message through the fragment's EdgeViewModel when a
            // delete URL is configured, then closes the message menu.
            8 -> {
                val fragment = owner as CommunityChatFragment
                val messageModel = item as MessageModel
                val urlModel = fragment.urlModel
                val deleteMessageUrl: String? = urlModel.deleteMessageUrl
                if (deleteMessageUrl != null) {
                    val viewModel = fragment.viewModel as EdgeViewModel
                    // Position and message id reach the coroutine as strings, and this local
                    // position shadows the constructor field.
                    val position = position.toString()
                    val id = messageModel.id.toString()
                    // The delete runs in viewModelScope, so it keeps going after the popup closes
                    // and is cancelled only when the view model is cleared.
                    viewModel.viewModelScope.launch(block = DeleteCommunityMessageCoroutine(viewModel, position, id, deleteMessageUrl, null) as suspend CoroutineScope.() -> Unit)
                }
                // The popup is dismissed whether or not a delete was started.
                val popup = fragment.messageMenuPopup
                if (popup != null) {
                    popup.dismiss()
                }
            }
            // Kind 9 works like kind 4 for OptionsAdapter: it stores the selected position, then
            // calls the untyped three-argument handler with position, date and true.
            9 -> {
                val adapter = owner as OptionsAdapter
                val date = item as Date
                adapter.selectedPosition = position
                (adapter.handler as Function3<Any?, Any?, Any?, Unit>).invoke(position, date, true)
            }
            // Kind 10 toggles a subject tab's child list. The open state lives in the item's
            // openClose field (0 closed, 1 open), not in the holder. The arrow switches to the red
            // icon when open and to the black icon when closed.
            10 -> {
                val adapter = owner as SubjectTabAdapter
                val viewHolder = item as TabViewHolder
                if ((adapter.items!![position] as IglSubjectTabBlockContentItems).openClose == 0) {
                    (adapter.items!![position] as IglSubjectTabBlockContentItems).openClose = 1
                    viewHolder.item.arrowIcon.setImageResource(R.drawable.ic_drop_down_red)
                    viewHolder.item.childList.setVisibility(View.VISIBLE)
                } else {
                    (adapter.items!![position] as IglSubjectTabBlockContentItems).openClose = 0
                    viewHolder.item.arrowIcon.setImageResource(R.drawable.ic_drop_down_black)
                    viewHolder.item.childList.setVisibility(View.GONE)
                }
            }
            // Kind 11 opens FeedWebView for the item at position. Both title extras use the item's
            // title, or "Quaralix" when the title is empty.
            11 -> {
                val fragment = owner as IglTabContentFragment
                val list = item as List<IglTabContentItemModel?>
                val intent = Intent(fragment.requireActivity(), FeedWebView::class.java)
                if (list[position]!!.title.length > 0) {
                    intent.putExtra("title", list[position]!!.title)
                    intent.putExtra("feedtitle", list[position]!!.title)
                } else {
                    intent.putExtra("title", "Quaralix")
                    intent.putExtra("feedtitle", "Quaralix")
                }
                // The description is handed over through the LargeDataHandler singleton rather
                // than as an intent extra. It is skipped when getInstance returns null.
                val handler: LargeDataHandler? = LargeDataHandler.getInstance()
                if (handler != null) {
                    handler.setFeedData(list[position]!!.desc)
                }
                // Launched after setFeedData, so the description is already stored when the
                // activity is started.
                fragment.startActivity(intent)
            }
            // Kind 12 treats owner as the card holder and item as the list adapter.
            // startPodcastCoroutine runs in a new Main-dispatcher scope that is not tied to any
            // lifecycle.
            12 -> {
                val holder = owner as CardItemHolder
                val adapter = item as CardListAdapter
                CoroutineScope(Dispatchers.Main).launch { holder.startPodcastCoroutine(adapter, position) }
            }
            else -> {
                // Every other kind treats owner as the stream list and item as the home tab
                // adapter. The list goes to LargeDataHandler, and YoutubeStripSeeAllActivity opens
                // with the heading of the tab at position as its header.
                val streamList = owner as List<Nothing>
                val adapter = item as HomeTabAdapter
                val handler: LargeDataHandler? = LargeDataHandler.getInstance()
                if (handler != null) {
                    handler.setYoutubeStripList1(streamList)
                }
                val context = adapter.context
                context.startActivity(
                    Intent(context, YoutubeStripSeeAllActivity::class.java)
                        .putExtra("header", (adapter.homeTabs!![position] as HomeTabModel).heading)
                )
            }
        }
    }
}
