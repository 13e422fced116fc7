/*
 * Marks the home state as loading, then suspends while the repository's home data flow for a
 * category is collected into HomeResourceCollector with code 7.
 */
package app.home

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class HomeDataLoader(
    private val swipeRefresh: Boolean,
    private val model: HomeViewModel,
    private val category: String,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke() {
        // The loading tag is "swipe" for a swipe refresh and empty otherwise.
        if (swipeRefresh) {
            model.homeState02.value = Resource.LoadingInstance<Any>("swipe")
        } else {
            model.homeState02.value = Resource.LoadingInstance<Any>("")
        }
        model.dataRepository.requestHomeData(category, forceRefresh).collect(HomeResourceCollector(model, 7))
    }
}
