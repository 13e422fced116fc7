package share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that shares a post. Its loader shows while the short link is built; the link
 * callback (ListActionCallback) hides it and opens the share chooser from here.
 */
class ShareBottomSheet : BottomSheetDialogFragment() {
    private var loader: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ProgressBar(inflater.context).also { loader = it }

    fun hideLoader() {
        loader?.visibility = View.GONE
    }
}
