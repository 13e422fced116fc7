/*
 * Copies test ids from the shared LargeDataHandler home model into ZoneFragment's lists: free
 * tests go into posts and daily free tests into filteredPosts. It then calls updateZoneUi on the
 * main dispatcher with true, or with false after any exception, which is printed. Each list is
 * cleared only when its source exists, so a missing source keeps the list's earlier contents.
 */
package app.zone

import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadFreeTestsJob(private val fragment: ZoneFragment) {
    suspend fun CoroutineScope.run() {
        try {
            val largeDataHandler = LargeDataHandler.getInstance()
            val homeModel = largeDataHandler?.homeModel
            val freeTests = homeModel?.freeTests
            if (freeTests != null) {
                fragment.posts.clear()
                for (test in freeTests) {
                    // Index 2 of each entry is taken as the id and cast to String. Null ids are
                    // skipped, and a non-String value throws into the catch.
                    val testId = test[2]
                    if (testId != null) {
                        fragment.posts.add(testId as String)
                    }
                }
            }

            val largeDataHandler2 = LargeDataHandler.getInstance()
            val homeModel2 = largeDataHandler2?.homeModel
            val testsDailyFree = homeModel2?.testsdailyfree
            if (testsDailyFree != null) {
                fragment.filteredPosts.clear()
                for (test in testsDailyFree) {
                    val testId = test[2]
                    if (testId != null) {
                        fragment.filteredPosts.add(testId as String)
                    }
                }
            }

            withContext(Dispatchers.Main) {
                updateZoneUi(true, fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                updateZoneUi(false, fragment)
            }
        }
    }
}
