/*
 * Rebuilds the fragment's list adapter from the home model held by LargeDataHandler, but only
 * after a successful load; it touches views, so HomeModelLoader runs it on the main dispatcher.
 */
package app.home.tab

import app.binding.SwipeRefreshListBinding2
import dashboard.HomeTabAdapter
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class HomeListRefresher(val success: Boolean, val fragment: HomeTabFragment){

    suspend operator fun invoke(){
        // With a false flag nothing happens, so the refresh spinner is not stopped either.
        if(success){
            try {
                val instance = LargeDataHandler.getInstance()
                // A null handler or a null home model skips the whole update without any error.
                instance?.getHomeModel()?.let { response ->
                    with(fragment.binding as SwipeRefreshListBinding2){
                        secondaryRefresher?.setRefreshing(false)
                        // A null or empty tab list keeps the old adapter, though the spinner has
                        // already been stopped.
                        if (!response.homeTabList.isNullOrEmpty()) {
                            fragment.postAdapter = HomeTabAdapter(fragment.requireContext(), fragment.requireActivity(), response.homeTabList!!, response.zoneHeading, "homeFragment", fragment, null)
                            list.setAdapter(fragment.postAdapter)
                        }

                    }
                }
            } catch (e: Exception) {
                // Any exception, including a failed cast of the binding, is printed and swallowed.
                e.printStackTrace()
            }
        }
    }





}
