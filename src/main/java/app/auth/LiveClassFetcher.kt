package app.auth

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a repository flow into the view-model state its [kind] names; kind 8 is the IVS
 * player's lesson data (NativePlayerCoroutine).
 */
class LiveClassFetcher(private val receiver: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            8 -> (receiver as IVSViewModel).nativePlayerData.postValue(value as Resource<*>)
        }
    }
}
