/*
 * Handles taps on a detail screen of ZenraNixFragment, with kind picking the action. Kind 0
 * toggles the fragment's favorite flag and swaps the star icon. Any other kind toggles expanded
 * and swaps the WebView's HTML, the label text and the arrow rotation. All state lives on the
 * owner fragment, so each tap reads and flips the owner's flags. The binding is cast to
 * ScrollDetailBinding2 on every access, so the owner must hold that binding type before any click.
 */
package app.hilt.fragment

import android.view.View
import app.binding.ScrollDetailBinding2
import `in`.quaralix.prep.R

class ClickHandler(val owner: ZenraNixFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = owner
                if (!fragment.favorite) {
                    val iconStart = (fragment.binding as ScrollDetailBinding2).iconStart
                    if (iconStart != null) {
                        iconStart.setImageResource(R.drawable.icon_starred)
                    }
                    // The flag is set even when iconStart is null, so the state still flips
                    // without a visible icon.
                    fragment.favorite = true
                } else {
                    val iconStart = (fragment.binding as ScrollDetailBinding2).iconStart
                    if (iconStart != null) {
                        iconStart.setImageResource(R.drawable.icon_star)
                    }
                    fragment.favorite = false
                }
            }
            else -> {
                val fragment = owner
                if (!fragment.expanded) {
                    fragment.expanded = true
                    val webView = (fragment.binding as ScrollDetailBinding2).webView
                    if (webView != null) {
                        // Read only when the WebView exists; the !! throws if questionText is null
                        // at that point.
                        val html = fragment.questionText!!
                        // The asset base URL lets the HTML refer to bundled asset files by
                        // relative path.
                        webView.loadDataWithBaseURL(
                            "file:///android_asset/", html, "text/html", "UTF-8", null
                        )
                    }
                    val label3 = (fragment.binding as ScrollDetailBinding2).label3
                    if (label3 != null) {
                        label3.setText("Read less")
                    }
                    val iconEnd = (fragment.binding as ScrollDetailBinding2).iconEnd
                    if (iconEnd != null) {
                        iconEnd.setRotation(180f)
                    }
                } else {
                    fragment.expanded = false
                    val webView = (fragment.binding as ScrollDetailBinding2).webView
                    if (webView != null) {
                        // Read only when the WebView exists; the !! throws if explanation is null
                        // at that point.
                        val html = fragment.explanation!!
                        webView.loadDataWithBaseURL(
                            "file:///android_asset/", html, "text/html", "UTF-8", null
                        )
                    }
                    val label3 = (fragment.binding as ScrollDetailBinding2).label3
                    if (label3 != null) {
                        label3.setText(fragment.resources.getString(R.string.read_more))
                    }
                    val iconEnd = (fragment.binding as ScrollDetailBinding2).iconEnd
                    if (iconEnd != null) {
                        // 360 degrees looks the same as 0, undoing the 180 set when expanding.
                        iconEnd.setRotation(360f)
                    }
                    val scroll = (fragment.binding as ScrollDetailBinding2).detailScroll
                    if (scroll != null) {
                        // Collapsing also returns the scroll view to its top-left corner.
                        scroll.scrollTo(0, 0)
                    }
                }
            }
        }
    }
}
