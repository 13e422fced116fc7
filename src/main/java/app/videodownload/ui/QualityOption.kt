/*
 * One offered stream quality, with its url and file name.
 */
package app.videodownload.ui

data class QualityOption(val resolution: String, val url: String, val filename: String, val activeUrl: String?)
