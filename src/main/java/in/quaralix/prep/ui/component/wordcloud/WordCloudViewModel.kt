package `in`.quaralix.prep.ui.component.wordcloud

import android.content.Context
import androidx.cardview.widget.CardView
import androidx.lifecycle.MutableLiveData as C_2
import app.base.BaseViewModel
import app.ui.injection.WordCloudShareImageTask
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WordCloudViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val wordCloudResult = C_2<Resource<*>>()
    val loadingState = C_2<Boolean>()
    val errorState = C_2<String>()


    /**
     * The capture runs on the Default dispatcher, off the main thread, and the result is returned
     * untyped.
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
}
