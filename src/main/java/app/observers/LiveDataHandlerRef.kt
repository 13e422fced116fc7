package app.observers

import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.edge.LiveClassDataModelResponse
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.edge2.EdgeFragment

/**
 * A bound reference to a screen's response handler, used as a LiveData observer (R8 merged the
 * references into one class; kind picks the handler). Kind 7: the Edge live-class tab's
 * handleEdgeLiveClassDataResponse.
 */
class LiveDataHandlerRef(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            else -> (receiver as EdgeFragment).handleEdgeLiveClassDataResponse(value as Resource<LiveClassDataModelResponse>)
        }
    }
}
