package app.di2

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader
import android.net.Uri
import java.io.InputStream
import gestures.LongClickListener
import `in`.quaralix.prep.roomdatabase.AppDatabase
import analytics.FeedbackDialog
import com.google.android.gms.common.internal.Preconditions as Checks

/**
 * Keeps a context and uses it three ways: as a Glide ModelLoaderFactory for MediaStore image
 * thumbnails, to get a database from FeedbackDialog, and to build ImageViews loaded by Glide for a
 * Flexbox layout. With the no-arg constructor the context stays null, and build then throws
 * NullPointerException at the !!.
 */
class ImageLoaderProvider : ModelLoaderFactory<Uri, InputStream> {
    @JvmField
    var context: Context? = null

    // Kinds 2 and 3 validate the context; kind 3 keeps the application context instead.
    constructor(context: Context, r: Int) {
        // Kinds 1 and 4, and any other value, store the context as given without a null check.
        this.context = when (r) {
            1 -> context
            2 -> {
                Checks.checkNotNull(context)
                context
            }
            3 -> {
                Checks.checkNotNull(context)
                val applicationContext = context.applicationContext
                Checks.checkNotNull(applicationContext)
                applicationContext
            }
            4 -> context
            else -> context
        }
    }

    constructor()

    fun getDatabase(): AppDatabase {
        // The database is passed to FeedbackDialog.register before it is returned, so every caller
        // gets a registered instance.
        val db = FeedbackDialog.getInstance(context, null, null).database
        FeedbackDialog.register(db)
        return db
    }

    fun createImageView(src: String, width: Int, height: Int, action: ((String) -> Unit)?): ImageView {
        val imageView = ImageView(context)
        // Width -1 is MATCH_PARENT. In every case the params get 8-pixel margins on all four
        // sides, and the height is used as given.
        val layoutParams = if (width == -1) {
            FlexboxLayout.LayoutParams(width, height).apply {
                setMargins(8, 8, 8, 8)
            }
        } else {
            FlexboxLayout.LayoutParams(width, height).apply {
                setMargins(8, 8, 8, 8)
                setMargins(8, 8, 8, 8)
            }
        }

        imageView.layoutParams = layoutParams
        // FIT_CENTER scales the image to fit inside the view and keeps its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER

        // The gallery icon shows while the image loads, and the close icon replaces it if the load
        // fails.
        Glide.with(imageView.context)
            .load(src)
            .placeholder(android.R.drawable.ic_menu_gallery)
            .error(android.R.drawable.ic_menu_close_clear_cancel)
            .into(imageView)

        // Long-press hands the source string, not the view, to the callback (when one is given).
        if (action != null) imageView.setOnLongClickListener(LongClickListener(action, src))

        return imageView
    }
    override fun build(params: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
        // Glide model-loader factory: MediaStore image thumbnails here, video ones in ComponentFactory.
        return MediaStoreImageThumbLoader(context!!)
    }

    /**
     * There is nothing to release, because build keeps no state.
     */
    override fun teardown() {
    }


}
