/*
 * Copies index 2 of each freeTests and testsdailyfree row into pendingPosts and hiddenPosts, then
 * hands the outcome to HomeListRefresher on the main dispatcher.
 */
package app.home.tab

import `in`.quaralix.prep.data.dto.home.HomeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeModelLoader(private val model: HomeModel, private val fragment: HomeTabFragment) {
    suspend operator fun invoke(){
        try {
            val freeTest = model.freeTests

            // A null list leaves the previous pendingPosts as they were, while a present one
            // replaces them.
            if (freeTest!=null){
                fragment.pendingPosts.clear()
                for (i in freeTest){
                    // A row shorter than three items or a non-String at index 2 throws, leaving
                    // the list partly filled.
                    fragment.pendingPosts.add(i[2] as String)
                }
            }

            val dailyTest = model.testsdailyfree

            if (dailyTest!=null){
                fragment.hiddenPosts.clear()
                for (i in dailyTest){
                    fragment.hiddenPosts.add(i[2] as String)
                }

            }

            withContext(Dispatchers.Main) { HomeListRefresher(true, fragment).invoke() }
        }
        catch (e : Exception ){
            e.printStackTrace()
            // The false flag makes the refresher leave the list and spinner unchanged.
            withContext(Dispatchers.Main) { HomeListRefresher(false, fragment).invoke() }
        }
    }
}
