/*
 * Builds an AlertDialog that lists quality options and handles the choice. Its init blocks create
 * the adapter, attach it and register two observers: label changes reload the options, and option
 * changes fill the adapter. A selection updates the label and the player's quality, then closes
 * the dialog.
 */
package app.leaderboard

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.views.MaxHeightRecyclerView

class QualityDialog(val activity: IvsPlayerActivity, val viewModel: IVSViewModel)
    : OptionSelectListener {
    val adapterLazy: Lazy<PlayerOptionAdapter>


    /**
     * This block must run before the dialog block, which forces adapterLazy.value.
     */
    init{
        adapterLazy = lazy { PlayerOptionAdapter(this, activity) }
    }

    val dialog: AlertDialog

    init {
        var builder = AlertDialog.Builder(activity)
        var inflater: LayoutInflater = LayoutInflater.from(activity)
        var customView = inflater.inflate(R.layout.item_custom_dialog, null)
        val exoQuality = customView.findViewById<MaxHeightRecyclerView>(R.id.rvQuality)
        val txtQualityCancel = customView.findViewById<TextView>(R.id.txtQualityCancel)
        exoQuality.layoutManager = LinearLayoutManager(activity)
        exoQuality.adapter = adapterLazy.value
        // The lambda reads dialog when clicked, by which point it has been assigned below.
        txtQualityCancel.setOnClickListener { dialog.dismiss() }
        builder.setView(customView)
        dialog = builder.create()

        viewModel.qualityLabel.observe(activity, LiveDataObserver(this, 0))
        viewModel.qualityOptions.observe(activity, LiveDataObserver(this, 1))
    }

    override fun onOptionSelected(position: Int) {
        val s = adapterLazy.value.items[position].option
        if(s == "Auto"){
            // "Auto" switches the player to automatic quality instead of picking a named one.
            viewModel.player?.setAutoQualityMode(true)
            viewModel.qualityLabel.value = "Auto"
        }else{
            // The label is set even when no player quality matches the name. In that case the
            // player's quality stays the same.
            viewModel.qualityLabel.value = s
            viewModel.player?.qualities?.firstOrNull { x -> x.name == s }?.let {
                viewModel.player?.setQuality(it)
            }
        }
        // Both branches set hideSystemUi before dismissing.
        viewModel.hideSystemUi.value = true
        dialog.dismiss()
    }


}
