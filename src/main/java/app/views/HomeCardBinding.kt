package app.views

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of the home zone cards (home_card_medium under a RelativeLayout, kind 3; home_card_small
 * under a TableRow, kind 18): icon, title and subtitle in a container.
 */
class HomeCardBinding(
    @JvmField val root: ViewGroup,
    @JvmField val icon: AppCompatImageView,
    @JvmField val container: RelativeLayout,
    @JvmField val title: AppCompatTextView,
    @JvmField val subtitle: AppCompatTextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
