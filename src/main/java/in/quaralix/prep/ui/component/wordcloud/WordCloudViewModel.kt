/*
 * View model for the word cloud screens. It exposes three LiveData outputs: the list screen
 * observes wordCloudResult, and the comments below route the details loading to loadingState and
 * the share image to errorState. The work runs as tasks launched in viewModelScope, so clearing
 * the view model cancels it.
 */
package `in`.quaralix.prep.ui.component.wordcloud

import android.content.Context
import androidx.cardview.widget.CardView
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.ui.injection.WordCloudShareImageTask
import app.ui.injection.WordCloudDetailsTask
import app.ui.injection.WordCloudLoadImageTask
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WordCloudViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    @JvmField
    val wordCloudResult = MutableLiveData<Resource<*>>()
    @JvmField
    val loadingState = MutableLiveData<Any>()
    val errorState = MutableLiveData<Any>()


    /**
     * Captures the card off the main thread on Dispatchers.Default and returns the result as an
     * untyped value.
     */
    suspend fun captureCard(context: Context, card: CardView): Any {
        return withContext(
            Dispatchers.Default) {
            WordCloudShareImageTask(
                card,
                context
            ).captureCard()
        }
    }

    /** Loads a month's word cloud pages from [url]; the loading state and result go to loadingState. */
    fun loadWordCloudDetails(url: String, month: String) {
        viewModelScope.launch { WordCloudDetailsTask(this@WordCloudViewModel, url, month).fetchDetails() }
    }

    /** Renders the card to a shared image; the loading state and the image Uri go to errorState. */
    fun prepareShareLink(id: String, context: Context, card: CardView, shareImageView: View) {
        viewModelScope.launch { WordCloudLoadImageTask(this@WordCloudViewModel, id, context, card, shareImageView).loadImage() }
    }

    companion object {
        /**
         * A static wrapper for callers that need a JVM static entry point. It delegates to the
         * instance method.
         */
        @JvmStatic
        suspend fun captureCard(model: WordCloudViewModel, context: Context, card: CardView): Any =
            model.captureCard(context, card)
    }
}
