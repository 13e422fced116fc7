package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.TripleLabelBinding

/**
 * Row of a feed list. The row binding is built with its texts in the order date, description,
 * title, so item gives them their feed names.
 */
class FeedViewHolder(binding: TripleLabelBinding) : RecyclerView.ViewHolder(binding.root) {

    class FeedRow(binding: TripleLabelBinding) {
        @JvmField val container = binding.container
        @JvmField val icon = binding.icon
        @JvmField val dateText = binding.titleText
        @JvmField val descriptionText = binding.subtitleText
        @JvmField val titleText = binding.infoText
    }

    @JvmField val item = FeedRow(binding)
}
