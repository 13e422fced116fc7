/*
 * Binds one progress-bar tile per value in data, each drawn against maxScore. The tile at
 * activeIndex gets the drawable variant ending in _b and opens a bar popup through DialogHelper,
 * anchored on the tile. Other tiles get the plain variant. Every bar gets a ClickDispatcher
 * holding this adapter, its position and 20, and clickCallback and barIndex expose the owning row
 * list and this list's row to that dispatcher.
 */
package analytics.view

import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher
import app.analytics.viewholders.TileViewHolder
import app.config.DialogHelper
import app.binding.ProgressTileBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.IndicatorData

class ProgressBarAdapter(
    val context: Context,
    val data: List<Double>?,
    val maxScore: Int,
    val index: Int,
    val activeIndex: Int,
    val progressClickCallback: SubjectBarAdapter,
    val indicatorHeading: String,
    val popupData: List<IndicatorData>?,
    val chartType: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The row list this bar list sits in, and this list's row there (ClickDispatcher kind 20). */
    val clickCallback: SubjectBarAdapter get() = progressClickCallback
    val barIndex: Int get() = index

    /**
     * Null data gives zero tiles, so the data!! below is only reached when data is present.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val b = (holder as TileViewHolder).binding
        try {
            val progressBar = b.progressBar
            progressBar.max = maxScore
            // The value is truncated, so 67.8 against a maxScore of 100 shows as 67.
            progressBar.progress = data!![position].toInt()

            // Only positions 0 and 1 get a drawable; later tiles keep the layout's own. An
            // activeIndex of -1 never matches, so no popup opens.
            if (position == activeIndex) {
                if (position == 0) {
                    progressBar.progressDrawable = AppCompatResources.getDrawable(context, R.drawable.progressbar_bg_blue_1_b)
                } else if (position == 1) {
                    progressBar.progressDrawable = AppCompatResources.getDrawable(context, R.drawable.progressbar_bg_green_2_b)
                }
                // The popup call runs on every bind of the active tile, so rebinding that tile
                // calls it again.
                DialogHelper.getInstance().showBarPopup(context, b.anchor, indicatorHeading, popupData, chartType)
            } else {
                if (position == 0) {
                    progressBar.progressDrawable = AppCompatResources.getDrawable(context, R.drawable.progress_bg_blue_1)
                } else if (position == 1) {
                    progressBar.progressDrawable = AppCompatResources.getDrawable(context, R.drawable.progress_bg_green_2)
                }
            }
            progressBar.setOnClickListener(ClickDispatcher(this, position, 20))
        } catch (e: Exception) {
            // On failure the tile stays partly bound: fields set before the exception keep their
            // values.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // No parent is passed, so the tile root is inflated without the RecyclerView's layout
        // params.
        val b = ProgressTileBinding.inflate(LayoutInflater.from(context))
        return TileViewHolder(b)
    }
}
