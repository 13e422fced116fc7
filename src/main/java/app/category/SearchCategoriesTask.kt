package app.category

import app.config.SessionManager
import app.model.ModelAction
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.category.CategoryViewModel

class SearchCategoriesTask(private val viewModel: CategoryViewModel, private val query: String) {

    suspend fun run() {
        // Loading is posted before the request, so observers show progress at once.
        viewModel.searchResults.value = Resource.Loading()
        val session = StringBuilder()
            .append("uauth=")
            .append(if (SessionManager.getInstance().token != null) SessionManager.buildSession(App.getAppContext()) else null)
            .toString()
        val flow = viewModel.dataRepository.requestCategorySearch(session, query)
        // Results are collected through ModelAction with code 21.
        flow.collect(ModelAction(viewModel, 21))
    }
}
