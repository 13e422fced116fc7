/*
 * Moshi-mapped live-course row with titles, two buttons with untyped actions, a cell type and
 * nested footer entries. HomeTabModel.setLiveClassList also builds these from home items.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as CallbackHolder

class LiveCourseModel {
    @CallbackHolder(name = "title")
    var title: String = ""

    /**
     * An empty list by default, so callers can iterate it without a null check.
     */
    @CallbackHolder(name = "examslist")
    var examslist: List<Any> = emptyList()

    @CallbackHolder(name = "maintitle")
    var mainText: String = ""

    @CallbackHolder(name = "subtitle")
    var subTitleText: String = ""

    @CallbackHolder(name = "buttontext1")
    var buttonTextOne: String = ""

    @CallbackHolder(name = "buttontext2")
    var buttonTextTwo: String = ""

    @CallbackHolder(name = "buttonurl1")
    var buttonUrlOneAction : Any? = null

    @CallbackHolder(name = "buttonurl2")
    var buttonUrlTwoAction: Any? = null

    /**
     * -1 means no type was parsed or copied in.
     */
    @CallbackHolder(name = "type")
    var cellType: Int = -1

    @CallbackHolder(name = "data")
    var footerDataList: List<LiveClassFooterModel>? = null
}
