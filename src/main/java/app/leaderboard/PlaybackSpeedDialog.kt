package app.leaderboard

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.data.dto.playerview.ivsplayer.OptionDataItem
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.views.MaxHeightRecyclerView

/**
 * Dialog that lists playback speeds for the player and applies the one picked.
 */
class PlaybackSpeedDialog(val activity: IvsPlayerActivity, viewModel: IVSViewModel) :
    OptionSelectListener {
    val viewModel: IVSViewModel
    /**
     * Lazy so the adapter is built only once the dialog itself exists to receive selections.
     */
    private val adapter by lazy { PlayerOptionAdapter(this, activity) }

    /** The option list adapter, for observers that reload its items. */
    val adapterLazy: Lazy<PlayerOptionAdapter> get() = lazyOf(adapter)
    /**
     * Assigned at the end of init; the close button and option clicks read it later, after
     * construction is done.
     */
    lateinit var dialog: AlertDialog

    init {
        this.viewModel = viewModel

        val builder = AlertDialog.Builder(activity)
        // Dialog layout: the speed option list and a close button
        val view = LayoutInflater.from(activity).inflate(2131558834, null)
        val speedRecyclerView: RecyclerView = view.findViewById<MaxHeightRecyclerView>(2131363475)
        view.findViewById<TextView>(2131363474).setOnClickListener { dialog.dismiss() }

        speedRecyclerView.layoutManager = LinearLayoutManager(activity)
        speedRecyclerView.setAdapter(adapter)

        // Observes the speed with the activity as lifecycle owner, so updates stop once the
        // activity is destroyed.
        // Each new speed redraws the list so the chosen one is marked.
        viewModel.playbackSpeed.observe(activity) { adapter.items = viewModel.getPlaybackSpeedOptions() }

        adapter.items = viewModel.getPlaybackSpeedOptions()

        builder.setView(view)
        dialog = builder.create()
    }

    override fun onOptionSelected(position: Int) {
        // The item must be an OptionDataItem whose option text parses as a float, e.g. "1.5" gives
        // a rate of 1.5.
        val option =
            (adapter.items[position] as OptionDataItem).option
        // With no player yet, the rate is skipped but the chosen option is still stored and the
        // dialog closed.
        viewModel.player?.setPlaybackRate(option.toFloat())

        viewModel.playbackSpeed.setValue(option)

        viewModel.hideSystemUi.setValue(true)

        dialog.dismiss()
    }
}
