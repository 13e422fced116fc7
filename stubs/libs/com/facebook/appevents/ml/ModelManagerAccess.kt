package com.facebook.appevents.ml

// Access file for facebook-core 16.3.0: a model task handler's post-execute runnable is private
// (set through setOnPostExecute, never read outside ModelManager), so the rule-file download
// callback that the app's merged callback holds reads it reflectively.
object ModelManagerAccess {
    @JvmStatic
    fun onPostExecute(handler: ModelManager.TaskHandler): Runnable? {
        val field = ModelManager.TaskHandler::class.java.getDeclaredField("onPostExecute")
        field.isAccessible = true
        return field.get(handler) as Runnable?
    }
}
