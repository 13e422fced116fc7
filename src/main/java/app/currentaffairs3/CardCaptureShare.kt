/*
 * Shares a news card by posting a loading state for the news id to errorState and rendering the
 * card into a Uri through the view model. It then hides the card and posts success with that Uri
 * and the same id.
 */
package app.currentaffairs3

import android.content.Context
import android.view.View
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsViewModel

class CardCaptureShare(
    private val model: CurrentAffairsViewModel,
    private val newsId: String,
    private val context: Context,
    private val cardView: View,
    private val placeholder : View
) {
    suspend fun share() {
        kotlin.run {
            val id = newsId
            model.errorState.postValue(Resource.LoadingInstance<String>(id))
            val card = cardView
            val uri = model.renderCard(context, card)
            card.visibility = View.GONE
            model.errorState.postValue(Resource.SuccessInstance(uri, id))
        }
    }
}
