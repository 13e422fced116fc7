package app.solrilin

import app.binding.IconLabelItemBinding
import app.binding.IconTextBinding
import app.binding.ImageTextBinding
import app.binding.TripleTextBinding

// The IGL rows reuse shared row bindings whose fields are named by position; these give the
// views the names the IGL adapter binds them by (the texts are passed in id order).

/** Image row: the thumbnail, its tappable container and the title. */
val ImageTextBinding.thumbnail get() = icon
val ImageTextBinding.container get() = labelLayout
val ImageTextBinding.title get() = label

/** Clickable row with a navigation arrow: highlight, subtitle and title texts. */
val TripleTextBinding.navIcon get() = secondIcon
val TripleTextBinding.highlight get() = titleText
val TripleTextBinding.subtitle get() = subtitleText
val TripleTextBinding.title get() = infoText

/** Icon row with two texts: its title is the binding's own title (titleText), the subtitle the second text. */
val IconTextBinding.subtitle get() = subtitleText

/** Icon row with one text. */
val IconLabelItemBinding.icon get() = iconItem
val IconLabelItemBinding.text get() = tvFolderName

/** Tabbed block (four-view binding kind 14): its tab strip and pager. */
val app.scheduling.FourViewBinding.tabLayout get() = primary_ as com.google.android.material.tabs.TabLayout
val app.scheduling.FourViewBinding.viewPager get() = secondaryImageView_ as androidx.viewpager2.widget.ViewPager2
