/*
 * Reads a cached test record from the database object held in the shared reference and parses its
 * stored JSON into a CacheTestInfo with Moshi. It then passes the result to the activity's view
 * model through loadTestInfo. Failures in the database read or the parsing are logged and
 * swallowed, while coroutine cancellation is rethrown so the enclosing scope can still stop the
 * work.
 */
package app.callbacks

import com.squareup.moshi.Moshi
import `in`.quaralix.prep.data.dto.database.CacheTestInfo
import `in`.quaralix.prep.data.dto.database.TestDataDto
import `in`.quaralix.prep.data.remote.moshiFactories.MyKotlinJsonAdapterFactory
import `in`.quaralix.prep.data.remote.moshiFactories.MyStandardJsonAdapters
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

class LoadTestInfoCoroutine(
    private val dtoRef: Ref.ObjectRef<*>,
    private val activity: TestModuleActivity
) {

    suspend fun run() {
        try {
            // When the reference holds null, result stays null and the parse block below does
            // nothing.
            val result = dtoRef.element?.let { (it as TestDataDto).getAll() }

            // Database load success
            try {
                val builder = Moshi.Builder()
                builder.add(MyKotlinJsonAdapterFactory())
                builder.add(MyStandardJsonAdapters.FACTORY)

                val adapter = builder.build().adapter(CacheTestInfo::class.java)

                if (result?.testDataInfo != null) {
                    val info = adapter.fromJson(result?.testDataInfo) as CacheTestInfo?
                    val t = (activity.viewModel as TestModuleViewModel)
                    // fromJson can return null, for example on a JSON null literal. The !! then
                    // throws, and the inner catch logs it as a parse failure.
                    t.loadTestInfo(info!!)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("LoadTestInfoCoroutine", "Failed to parse cached test info", e)
            }
        } catch (ignore: Exception) {
            // Database load error
            if (ignore is CancellationException) throw ignore
            Log.e("LoadTestInfoCoroutine", "Failed to load test info from database", ignore)
        }
    }
}
