/*
 * Calls AnalyticsLogger.postLoading on the view model's nativePlayerData, then collects
 * getNativePlayerData(command) into a LiveClassFetcher with code 8; run suspends until that flow
 * completes.
 */
package app.resource.observers

import app.auth.LiveClassFetcher
import `in`.quaralix.prep.data.DataRepositorySource
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel
import app.injection.AnalyticsLogger

class NativePlayerCoroutine(
	val receiver: IVSViewModel,
	val command: String
) {
	suspend fun run() {
		AnalyticsLogger.postLoading(null, 1, null, receiver.nativePlayerData)
		val repository: DataRepositorySource = receiver.dataRepository
		repository.getNativePlayerData(command).collect(LiveClassFetcher(receiver, 8))
	}
}
