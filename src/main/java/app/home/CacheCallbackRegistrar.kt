/*
 * Registers a pair of HomeViewModel callbacks on a CallbackBuilder, chosen by the case index given
 * at construction. Each pair goes to fold with the error handler first and the success handler
 * second, and each handler names a view-model method by its name and JVM signature.
 */
package app.home

import app.quavenor.steps.ResourceResultHandler
import either.CallbackBuilder
import `in`.quaralix.prep.ui.component.home.HomeViewModel

class CacheCallbackRegistrar(private val model: HomeViewModel, private val caseIndex: Int) : (CallbackBuilder) -> Unit {
    override fun invoke(builder: CallbackBuilder) {
        // Index 0 picks the read-from-cache handlers, which CacheFetchTask uses. Any other value,
        // negatives included, picks the write-cache handlers.
        when (caseIndex) {
            0 -> {
                builder.fold(
                    ResourceResultHandler(1, model, HomeViewModel::class.java, "onGetSingleFromCacheError", "onGetSingleFromCacheError(Ljava/lang/Exception;)V", 0, 23),
                    ResourceResultHandler(1, model, HomeViewModel::class.java, "onGetSingleFromCacheSuccess", "onGetSingleFromCacheSuccess(Lin/quaralix/prep/data/dto/home/HomeModel;)V", 0, 24)
                )
            }
            else -> {
                builder.fold(
                    ResourceResultHandler(1, model, HomeViewModel::class.java, "onSetDataCacheError", "onSetDataCacheError(Ljava/lang/Exception;)V", 0, 25),
                    ResourceResultHandler(1, model, HomeViewModel::class.java, "onSetDataCacheSuccess", "onSetDataCacheSuccess(Z)V", 0, 26)
                )
            }
        }
    }
}
