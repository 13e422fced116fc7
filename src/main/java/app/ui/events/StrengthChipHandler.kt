/*
 * StrengthChipHandler packs four unrelated callbacks into one object that holds a `source` and an
 * integer `mode`, and each interface method casts `source` to the one type it needs. The player
 * event expects a MediaItem, the task action a button list, the accessibility command a
 * SideSheetBehavior, and the tab strategy a BlocksAdapter. Calling a method whose cast does not
 * match the stored source throws ClassCastException. The task action filters the queue's buttons
 * on the host handler's thread and chains a ResultRunnable onto the future the listener returns.
 * The tab strategy colours each tab from a strength label taken from a block's dynamicData keys.
 */
package app.ui.events

import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import com.google.android.material.tabs.TabLayout.Tab
import analytics.view.BlocksAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Looper
import android.util.StateSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.tasks.ButtonFilter
import app.tasks.TaskAction
import app.tasks.TaskQueue
import com.google.common.collect.ImmutableList
import androidx.core.content.ContextCompat
import com.google.android.material.sidesheet.SideSheetBehavior
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ListenerSet
import com.google.common.util.concurrent.MoreExecutors
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.Blocks
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import java.util.Locale

// Shared callback object; which interface method is used depends on how it was created.
class StrengthChipHandler(@JvmField val source: Any?, @JvmField val mode: Int) : ListenerSet.Event<Player.Listener>, AccessibilityViewCommand, TaskAction, TabConfigurationStrategy {

    /**
     * The arguments are swapped so that the ImmutableList becomes `source`, which is the form
     * `execute` casts to a List.
     */
    constructor(mode: Int, buttons: ImmutableList<*>) : this(buttons, mode)

    /**
     * Only used where source is a MediaItem; mode is passed through as the change code.
     */
    override fun invoke(listener: Player.Listener) {
        listener.onMediaItemTransition((this@StrengthChipHandler.source as MediaItem), this@StrengthChipHandler.mode)
    }

    // Replaces the button list, notifies the listener and reports its result when ready
    override fun execute(eVar: TaskQueue) {
        // A disconnected queue is left untouched: no filtering, no listener calls and no
        // ResultRunnable.
        if (eVar.isConnected()) {
            val oldP = eVar.buttons
            val commands = eVar.commands
            val playerCommands = eVar.playerCommands
            eVar.buttons = ButtonFilter.filterEnabled(source as List<*>, commands, playerCommands)
            // The old and new lists are compared by equality, so onLayoutChanged fires only when
            // the filtered content differs, while onLayoutSet is called on every run.
            val changed = eVar.buttons != oldP
            val host = eVar.host
            // checkState throws IllegalStateException unless this runs on the host handler's
            // looper thread, so execute must be posted there.
            Assertions.checkState(Looper.myLooper() == host.handler.looper)
            val buttons = eVar.buttons
            val listener = host.listener
            val callback = listener.onLayoutSet(host, buttons)
            if (changed) listener.onLayoutChanged()
            // With directExecutor the ResultRunnable runs on whichever thread completes the
            // future, or at once if the future is already done; `mode` and 1 are passed through
            // unchanged.
            callback.addListener(ResultRunnable(eVar, callback, mode, 1), MoreExecutors.directExecutor())
        }
    }

    /**
     * `mode` is handed to setState as a side sheet state, and returning true always reports the
     * command as handled.
     */
    override fun perform(v: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        (source as SideSheetBehavior<*>).setState(mode)
        return true
    }

    /**
     * Here mode indexes adapter.blocks and position indexes the keys of that block's dynamicData.
     */
    override fun onConfigureTab(viewHolder: Tab, position: Int) {
        val adapter = source as BlocksAdapter
        val context: Context = adapter.context
        val states = StateListDrawable()
        viewHolder.setCustomView(R.layout.row_strength_weakness_item)
        val now: TextView = viewHolder.customView!!.findViewById(R.id.name)
        val linearLayout: View = viewHolder.customView!!.findViewById<RelativeLayout>(R.id.strengthWeaknessItem)
        val items: List<*> = adapter.blocks
        var i: Int = 0
        // The keys are copied to an array and indexed by `position`, so tab order follows the
        // map's key iteration order. Lowercasing with Locale.ROOT makes the match
        // case-insensitive; for example, "Very Strong" becomes "very strong" and selects
        // very_strong_strength_green_color_xml.
        val s: String = (items[mode] as Blocks).dynamicData?.keys!!.toTypedArray()[position].lowercase(Locale.ROOT)
        when (s) {
            "very strong" -> {
                i = R.color.very_strong_strength_green_color_xml
            }

            "strong" -> {
                i = R.color.strong_strength_light_green_color_xml
            }

            "very weak" -> {
                i = R.color.very_weak_strength_red_color_xml
            }

            "weak" -> {
                i = R.color.weak_strength_light_red_color_xml
            }

            else -> {
                // Any other label, including an empty one, falls back to primaryAppColor.
                i = R.color.primaryAppColor
            }
        }
        // The tab shows the key in its original case; only the colour lookup uses the lowercased
        // form.
        now.setText(
            (items[mode] as Blocks).dynamicData?.keys!!.toTypedArray()[position] as CharSequence?
        )
        try {
            // The border is mutated before it is recoloured, so the stroke and fill changes stay
            // off other drawables that share the same loaded state.
            val selectedLayer = ContextCompat.getDrawable(context, R.drawable.row_strength_weakness_selected) as LayerDrawable
            val selectedBorder = selectedLayer.findDrawableByLayerId(R.id.rowLayoutStroke) as GradientDrawable
            selectedBorder.mutate()
            selectedBorder.setStroke(3, ContextCompat.getColor(context, i))
            selectedBorder.setColor(ContextCompat.getColor(context, i))

            val unselectedLayer = ContextCompat.getDrawable(context, R.drawable.row_strength_weakness_unselected) as LayerDrawable
            val unselectedBorder = unselectedLayer.findDrawableByLayerId(R.id.rowLayoutStroke) as GradientDrawable
            unselectedBorder.mutate()
            unselectedBorder.setStroke(3, ContextCompat.getColor(context, i))

            // StateListDrawable picks the first state that matches, so the selected entry must be
            // added before WILD_CARD, which matches every state.
            states.addState(intArrayOf(android.R.attr.state_selected), selectedBorder)
            states.addState(StateSet.WILD_CARD, unselectedBorder)
            linearLayout.setBackground(states)
        } catch (e: Exception) {
            // Any failure in building the state drawable, such as a cast or a missing layer id,
            // falls back to the rounded_border_white drawable. The text colour below is still
            // applied.
            linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_border_white))
        }
        // A selected tab gets the fixed -0x1 colour; an unselected tab gets the strength colour
        // chosen above.
        val stateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_selected)
            ),
            intArrayOf(-0x1, ContextCompat.getColor(context, i))
        )
        now.setTextColor(stateList)
    }
}
