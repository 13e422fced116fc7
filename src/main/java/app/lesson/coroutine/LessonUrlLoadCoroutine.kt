/*
 * Makes stray '%' and '+' in the lesson page text safe, URL-decodes the text, and has the activity
 * collect image and script image sources from the result. It then runs lessonInitCoroutine on the
 * main thread. Any failure, including a decode error, falls back to loadUrlFromIntent on the main
 * thread.
 */
package app.lesson.coroutine

import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import java.net.URLDecoder
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun lessonUrlLoadCoroutine(
    loadUrl: Boolean,
    text: String?,
    activity: LessonWebViewActivity,
) {
    if (loadUrl) {
        try {
            // Escape stray '%' and '+' so URL decoding keeps them
            val afterComma = Pattern.compile("%(?![0-9a-fA-F]{2})").matcher(text).replaceAll("%25")
            val afterComma2 = Pattern.compile("\\+").matcher(afterComma).replaceAll("%2B")
            // Because '+' was turned into %2B, decoding keeps it as '+' instead of a space.
            val decodedData = URLDecoder.decode(afterComma2, "UTF-8")
            activity.collectImageSources(decodedData)
            activity.collectScriptImages(decodedData)

            // lessonInitCoroutine touches the activity's views and dialog, so it is run on Main.
            withContext(Dispatchers.Main) {
                lessonInitCoroutine(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                activity.loadUrlFromIntent()
            }
        }
    }
}
