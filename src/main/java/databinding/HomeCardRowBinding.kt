package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Bindings of HomeListAdapter's two card rows, told apart by kind as the adapter builds them.
 * Kind 13, the course card (layout 2131558874): card, image, heading text, description text.
 * Kind 6, the image and text card (layout 2131558738): the card (also the root), heading text,
 * leading text, image.
 */
class HomeCardRowBinding(
    @JvmField val root: View,
    v0: View,
    v1: View,
    v2: View,
    v3: View,
    @JvmField val kind: Int
) : ViewBinding {
    @JvmField val cardView: View = v0
    @JvmField val headingView: View = if (kind == 13) v2 else v1
    @JvmField val leadingView: View = if (kind == 13) v1 else v2
    @JvmField val trailingView: View = v3

    override fun getRoot(): View = root
}
