/*
 * Runs a category search through the view model's repository. It publishes Loading to
 * searchResults first, then each state the returned flow emits.
 */
package app.category

import android.content.Context
import app.config.SessionManager
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.category.CategoryViewModel

class SearchCategoriesTask(private val viewModel: CategoryViewModel, private val query: String) {

    suspend fun run() {
        viewModel.searchResults.value = Resource.Loading<Any>()
        // A missing SessionManager instance or stored token makes the session "uauth=null",
        // because StringBuilder appends a null string as "null".
        val session = StringBuilder()
            .append("uauth=")
            .append(if (SessionManager.getInstance() != null) App.getAppContext().getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getString("token", null) else null)
            .toString()
        val flow = viewModel.dataRepository.requestCategorySearch(session, query)
        // Each result goes to searchResults.
        flow.collect { viewModel.searchResults.value = it }
    }
}
