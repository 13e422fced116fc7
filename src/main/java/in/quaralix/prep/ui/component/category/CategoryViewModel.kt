/*
 * Holds the category screen's LiveData: messageData carries error descriptions looked up by code
 * through errorManager, and searchResults carries search outcomes for the activity. Searching is
 * handed to SearchCategoriesTask together with this view model.
 */
package `in`.quaralix.prep.ui.component.category

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.category.SearchCategoriesTask
import app.config.ValueBox
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.category.SearchCategoryModel
import `in`.quaralix.prep.data.error.Error

class CategoryViewModel(val dataRepository: DataRepositorySource) : BaseViewModel() {

    val messageData = MutableLiveData<ValueBox<String?>?>()

    // Search Results
    val searchResults = MutableLiveData<Resource<*>>()

    /**
     * Sets the value directly with LiveData.setValue, so callers must be on the main thread.
     */
    fun postErrorMessage(errorCode: Int) {
        val error: Error = errorManager.getError(errorCode)
        messageData.value = ValueBox(error.description)
    }

    /** Searches the categories for [query]; Loading and then the answer arrive in searchResults. */
    suspend fun loadCategoriesList(query: String) = SearchCategoriesTask(this, query).run()
}
