package app.callbacks

import A8.G_2
import A8.J_2
import `in`.quaralix.prep.data.dto.database.CacheTestInfo
import `in`.quaralix.prep.data.dto.database.TestDataDto
import `in`.quaralix.prep.data.remote.moshiFactories.MyKotlinJsonAdapterFactory
import `in`.quaralix.prep.data.remote.moshiFactories.MyStandardJsonAdapters
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.test.TestModuleActivity
import kotlin.jvm.internal.Ref

class LoadTestInfoCoroutine(
    private val dtoRef: Ref.ObjectRef<*>,
    private val activity: TestModuleActivity
) {

    suspend fun run() {
        try {
            val result = dtoRef.element?.let { (it as TestDataDto).getAll() }

            // Database load success
            try {
                val builder = G_2(0, 0.toByte())
                builder.a(MyKotlinJsonAdapterFactory())
                builder.a(MyStandardJsonAdapters.FACTORY)

                val adapter = J_2(builder).b(CacheTestInfo::class.java, B8.c_2.a, null)

                if (result?.testDataInfo != null) {
                    val info = adapter.fromJson(result?.testDataInfo) as CacheTestInfo?
                    val t = (activity.viewModel as TestModuleViewModel)
                    t.loadTestInfo(info!!)
                }
            } catch (e: Exception) {
            }
        } catch (ignore: Exception) {
            // Database load error
        }
    }
}
