package app.course.click

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.binding.ElevenViewBinding

// The footer rows reuse the shared eleven-view binding (its two-card form); these give its views
// the names the footer adapter binds them by, in the order the row passes them.

val ElevenViewBinding.leftCard get() = free1 as CardView
val ElevenViewBinding.rightCard get() = free2 as CardView
val ElevenViewBinding.leftImage get() = audio as AppCompatImageView
val ElevenViewBinding.rightImage get() = image1 as AppCompatImageView
val ElevenViewBinding.leftTitle get() = title1 as AppCompatTextView
val ElevenViewBinding.rightTitle get() = desc as AppCompatTextView
val ElevenViewBinding.leftDesc get() = free as AppCompatTextView
val ElevenViewBinding.rightDesc get() = paid as AppCompatTextView
val ElevenViewBinding.leftSub get() = pages as AppCompatTextView
val ElevenViewBinding.rightSub get() = free3 as AppCompatTextView

/** Java's String.concat, used by the footer row's missing-view messages. */
internal fun String.concat(other: String): String = this + other
