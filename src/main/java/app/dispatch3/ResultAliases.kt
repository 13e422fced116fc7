package app.dispatch3

import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.ListenableFuture

/** A future of combined task results. */
typealias CombinedResult = ListenableFuture<*>

/** A future of a session command's result. */
typealias DispatchResult = ListenableFuture<SessionResult>
