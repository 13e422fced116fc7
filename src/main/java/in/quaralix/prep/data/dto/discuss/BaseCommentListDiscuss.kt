package `in`.quaralix.prep.data.dto.discuss

import A8.i

/**
 * A null result means "result" was absent, which differs from an empty list.
 */
class BaseCommentListDiscuss {
    @i(name = "result")
    var result: List<CommonComment>? = null

    @i(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null
}
