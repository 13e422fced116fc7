/*
 * Turns one View.OnClickListener into five click behaviours chosen by type, so each instance
 * carries three untyped slots (owner, holder, item) whose meaning changes from branch to branch.
 * The page-jump sheet uses type 0, comment and highlight rows use 1 and 2, a single-choice dialog
 * uses 3, pre-roll buttons use 4, and any other value drives the strength and weakness list. Each
 * branch casts the slots to its own types, so a caller that passes the wrong objects for its type
 * gets a ClassCastException, except where the cast sits inside a try block in branch 4 or the
 * default branch.
 */
package app.dispatch

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import analytics.view.MultiViewAdapter as StrengthWeaknessAdapter
import app.adapter.MixedListAdapter
import app.analytics.viewholders.GmsBannerViewHolder as AnalysisViewHolder
import app.binding.ElevenViewBinding
import app.binding.ItemLayoutBinding
import app.binding.PageJumpBinding
import androidx.appcompat.app.AlertDialog
import app.config.Marker
import app.discuss.adapter.CommentActionListener
import app.discuss.adapter.CommentHighlightAdapter
import app.discuss.adapter.CommentState as CommentTarget
import app.discuss.adapter.HighlightActionListener
import app.discuss.adapter.HighlightState as HighlightTarget
import app.notifications.NotificationRouter
import app.preroll.PreRollSubmitJob
import app.selection.PositionSelectedListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import `in`.quaralix.prep.data.dto.analytics.StrengthWeaknessData
import `in`.quaralix.prep.data.dto.mock.PreRollButtonsModel
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollViewModel
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * position is the page count for type 0; in the other branches it is a list index or the
 * originally selected index.
 */
class ClickActionHandler(
    val owner: Any?,
    val position: Int,
    val holder: Any?,
    val item: Any?,
    val type: Int
) : View.OnClickListener {

    /**
     * Fixes type 1 and stores the binding as owner, the adapter as holder and the comment as item,
     * matching the casts in branch 1.
     */
    constructor(
        binding: ItemLayoutBinding, highlightAdapter: CommentHighlightAdapter,
        selectedCommentItem: CommentModel, position: Int
    ) : this(binding, position, highlightAdapter, selectedCommentItem, 1)

    /**
     * Takes position third instead of second and makes the adapter the owner, as branch 4 and the
     * default branch expect.
     */
    constructor(adapter: RecyclerView.Adapter<*>, holder: Any?, position: Int, item: Any?, type: Int) :
        this(adapter, position, holder, item, type)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialogBinding = owner as PageJumpBinding
                val activity = holder as PDFReaderActivity
                val bottomSheetDialog = item as BottomSheetDialog
                val text = dialogBinding.pageNumberInput as EditText
                val pageNumber = text.text.toString()
                // The digits-only check rejects signs, spaces and decimals before any conversion.
                if (pageNumber.isNotEmpty() && Pattern.compile("^[0-9]+$").matcher(pageNumber).matches()) {
                    // A digit string too large for Int gives null and falls back to 0, which the
                    // range check below rejects.
                    val page = text.text.toString().toIntOrNull() ?: 0
                    // Accepts 1 through the page count: "5" with 10 pages jumps to zero-based
                    // index 4, while "0" or "11" shows the toast.
                    if (page in 1..position) {
                        // Navigates the secondary view only when edit mode is on and that view is
                        // shown; otherwise the main pdfView jumps.
                        if (activity.isEditModeEnabled && activity.pdfBinding.secondaryPdfView.visibility == View.VISIBLE) {
                            PDFView.l(
                                activity.pdfBinding.secondaryPdfView,
                                page - 1, true, 12
                            )
                        } else {
                            activity.pdfBinding.pdfView.jumpTo(page - 1, true)
                        }
                        // The sheet closes only after a valid jump, so an invalid entry leaves it
                        // open for another try.
                        bottomSheetDialog.dismiss()
                    } else {
                        Toast.makeText(activity, "Invalid Page Number", Toast.LENGTH_SHORT).show()
                    }
                } else Toast.makeText(activity, "Invalid Page Number", Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val binding = owner as ItemLayoutBinding
                val adapter = holder as CommentHighlightAdapter
                val comment = item as CommentModel
                (binding.userNoteIndicator as AppCompatImageView).visibility = View.GONE
                // The adapter's current selection state is handed to the listener together with
                // the row position.
                val selection = adapter.selection as CommentTarget
                (adapter.listener as CommentActionListener).onCommentSelectionToggled(comment, selection, position)
            }
            2 -> {
                val adapter = owner as CommentHighlightAdapter
                val highlight = holder as HighlightModel
                val binding = item as ElevenViewBinding
                val selection = adapter.selection as HighlightTarget
                (adapter.listener as HighlightActionListener).onHighlightSelectionToggled(highlight, selection, position)
                (binding.userNoteIndicator as AppCompatImageView).visibility = View.GONE
            }
            // position holds the index that was selected when the dialog opened, and element 0 of
            // the IntArray holds the current choice.
            3 -> {
                val selectedPosition = owner as IntArray
                val alertD = holder as AlertDialog
                // The listener hears only about a changed choice, the dialog is cancelled on both
                // paths, and a null listener skips the callback.
                if (selectedPosition[0] != position) {
                    alertD.cancel()
                    val listener = item as PositionSelectedListener?
                    listener?.onPositionSelected(selectedPosition[0])
                } else {
                    alertD.cancel()
                }
            }
            4 -> {
                val jsonString = item as String?
                val adapter = owner as MixedListAdapter
                val jsonObject = holder as JSONObject
                try {
                    // A null items list, an index out of range or a wrong element type throws and
                    // is caught below, so the click then does nothing.
                    val buttonsModel = adapter.items!![position] as PreRollButtonsModel
                    // Buttons without an action ignore the click.
                    if (buttonsModel.action != null) {
                        // With a submiturl key the click submits; without one, the raw JSON text
                        // is routed as a notification.
                        if (jsonObject.has("submiturl")) {
                            val callback = adapter.callback as Marker
                            val submiturl: String = jsonObject.getString("submiturl")
                            val activity = callback as PreRollActivity
                            val buttonsAdapter = activity.buttonsAdapter
                            // Marks the buttons list as loading and redraws it before the submit
                            // starts.
                            if (buttonsAdapter != null) {
                                buttonsAdapter.loading = true
                                buttonsAdapter.notifyDataSetChanged()
                            }
                            val model = activity.viewModel as PreRollViewModel
                            // The submit job runs in the view model's scope, so it is cancelled
                            // when that view model is cleared.
                            model.viewModelScope.launch {
                                with(PreRollSubmitJob(model, submiturl)) { run() }
                            }
                        } else {
                            // A null or malformed jsonString makes the JSONObject constructor
                            // throw JSONException, which the catch below prints.
                            NotificationRouter().routeNotification(
                                adapter.context,
                                JSONObject(jsonString)
                            )
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> {
                // owner is the strength and weakness adapter, holder is the row's view holder, and
                // item is an IntRef holding a colour.
                val adapter = owner as StrengthWeaknessAdapter
                val viewHolder = holder as RecyclerView.ViewHolder
                val commonColor = item as Ref.IntRef
                val itemValue: TextView
                val background: GradientDrawable
                // If the holder is not the expected type, or its item view has no GradientDrawable
                // background, the click returns without effect.
                try {
                    itemValue = (viewHolder as AnalysisViewHolder).binding.itemValue as TextView
                    background = ((viewHolder as AnalysisViewHolder).binding.itemValue as TextView)
                        .background as GradientDrawable
                } catch (ex: Exception) {
                    return
                }
                val dataList = adapter.dataList
                try {
                    // qdata and qid become null when the list or its element at position is null;
                    // an index out of range throws and is swallowed.
                    val qdata = (dataList?.get(position) as StrengthWeaknessData?)?.qdata
                    val qid = (dataList?.get(position) as StrengthWeaknessData?)?.qid
                    // The colour is read from the IntRef at click time, not when the handler was
                    // built.
                    adapter.updateItemValue(itemValue, background, qdata, qid, commonColor.element)
                } catch (ex: Exception) {
                }
            }
        }
    }
}
