/*
 * Turns a card view into an image while reporting progress on errorState: it posts a loading state
 * tagged with the text, captures the card through the view model, then hides the card and posts
 * the capture as a success under the same tag.
 */
package app.ui.injection

import android.content.Context
import android.view.View
import androidx.cardview.widget.CardView
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudViewModel

class WordCloudLoadImageTask(
    val model: WordCloudViewModel,
    val text: String,
    val context: Context,
    val cardView: CardView,
    val view: View
) {
    suspend fun loadImage() {
        model.errorState.postValue(Resource.LoadingInstance<Any>(text))
        val captureCard = WordCloudViewModel.captureCard(model, context, cardView)
        // The card is hidden only after the capture, so it is still showing while it is captured.
        cardView.setVisibility(View.GONE)
        model.errorState.postValue(Resource.SuccessInstance<Any>(captureCard, text))
    }
}
