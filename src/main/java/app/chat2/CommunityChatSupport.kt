package app.chat2

import app.base.BaseFragment
import model.ProgressModel

/** The downloaded file's path, empty until the download has finished. */
val ProgressModel.path: String get() = filePath ?: ""

/** Closes the chat's loading dialog (the base fragment's dialog). */
fun BaseFragment<*, *>.hideLoadingDialog() = dismissDialog()
