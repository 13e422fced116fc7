/*
 * Handles the two search buttons: mode 0 runs a text search with the current input, and any other
 * mode starts speech recognition.
 */
package app.search

import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import app.binding.SearchScreenBinding
import `in`.quaralix.prep.ui.component.search.SearchActivity


class SearchClickListener(private val activity: SearchActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val apiUrl = SearchActivity.apiUrl
                val text = (activity.getBinding() as SearchScreenBinding).searchInput.text
                // A null or whitespace-only query does nothing, so no search starts for empty
                // input.
                if(text != null && !text.isBlank()){
                    activity.searchPosts((activity.getBinding() as SearchScreenBinding).searchInput.text.toString())
                }
            }
            else -> {
                val apiUrl = SearchActivity.apiUrl
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                // resolveActivity returns null when no installed app handles speech recognition,
                // so a toast is shown instead of starting the intent.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    // The result comes back to the activity's onActivityResult with request code
                    // 0.
                    activity.startActivityForResult(intent, 0)
                } else {
                    Toast.makeText(
                        activity, "Your Device Doesn't Support Speech Input", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
