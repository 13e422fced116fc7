package app.currentaffairs

import android.graphics.drawable.Drawable
import android.view.View
import androidx.cardview.widget.CardView
import app.wordcloud.WordCloudDetailFragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Waits for the share card's image: once it is in place the card is captured and shared (kind 0
 * current-affairs detail, kind 1 word-cloud detail); a failed load closes the wait dialog.
 */
class ShareImageRequestListener(
    private val fragment: Any,
    private val cardView: CardView?,
    private val imageView: View,
    private val kind: Int,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        if (kind == 0) {
            (fragment as CurrentAffairsDetailFragment).apply { isSharing = false; dismissDialog() }
        } else {
            (fragment as WordCloudDetailFragment).apply { isSharing = false; dismissDialog() }
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        val card = cardView ?: return false
        // Posted so Glide has set the image into the view before the card is captured.
        imageView.post {
            if (kind == 0) {
                CurrentAffairsDetailFragment.shareCurrentAffairs(fragment as CurrentAffairsDetailFragment, card, imageView)
            } else {
                WordCloudDetailFragment.shareCard(fragment as WordCloudDetailFragment, card, imageView)
            }
        }
        return false
    }
}
