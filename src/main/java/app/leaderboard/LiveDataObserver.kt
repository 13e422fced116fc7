/*
 * Sends LiveData updates to a QualityDialog. Index 0 reloads the quality options, and any other
 * index puts the emitted list into the dialog's adapter.
 */
package app.leaderboard

import androidx.lifecycle.Observer
import `in`.quaralix.prep.data.dto.playerview.ivsplayer.OptionDataItem

internal class LiveDataObserver(
    private val dialog: QualityDialog,
    private val targetIndex: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (targetIndex) {
            0 -> {
                dialog.viewModel.loadQualityOptions()
            }

            else -> {
                val values = data as List<OptionDataItem>
                val adapter = dialog.adapterLazy.value
                // Assigning items triggers a DiffUtil dispatch through ObservableListProperty.
                adapter.items = values
            }
        }
    }
}
