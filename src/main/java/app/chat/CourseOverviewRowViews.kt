package app.chat

import app.binding.ImageTextBinding
import app.core2.ActionHolder

// Names the course overview adapter binds its shared row bindings by.

/** YouTube link row (kind 21): the title text first, then the web view. */
val ActionHolder.primaryView get() = titleText
val ActionHolder.secondaryView get() = webView

/** YouTube video row: thumbnail, tappable container and title. */
val ImageTextBinding.imageView get() = icon
val ImageTextBinding.container get() = labelLayout
val ImageTextBinding.titleText get() = label
