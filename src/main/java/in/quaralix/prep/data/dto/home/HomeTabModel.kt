/*
 * Moshi-mapped home section (annotations imported as CallbackHolder) carrying a heading, layout
 * strings, discussion posts and raw items. setLiveClassList turns those items into LiveCourseModel
 * rows in liveClassList, which has no JSON name and is filled only by that call.
 */
package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json as CallbackHolder
import `in`.quaralix.prep.data.dto.discuss.Post

class HomeTabModel {
    @CallbackHolder(name = "columns")
    var columns: String = ""

    @CallbackHolder(name = "heading")
    var heading: String = ""

    @CallbackHolder(name = "url")
    var discussPostUrl: String = ""

    @CallbackHolder(name = "large")
    var largeIconType: String = ""

    @CallbackHolder(name = "type")
    var type: String = ""

    @CallbackHolder(name = "viewall")
    var viewall: Int = 0

    @CallbackHolder(name = "result")
    var discussPosts: List<Post>? = null

    @CallbackHolder(name = "items")
    var itemList: List<HomeTabItemData>? = null
    /**
     * Stays null until setLiveClassList finishes its loop without an exception.
     */
    var liveClassList: List<LiveCourseModel>? = null

    /**
     * Builds one LiveCourseModel per item, in input order. The heading parameter shadows the
     * heading property and is used only as the fallback title.
     */
    fun setLiveClassList(itemList: List<HomeTabItemData>, heading: String) {

        val liveClassList = ArrayList<LiveCourseModel>()
        try {
            for (dataItem in itemList) {
                val tempData = LiveCourseModel()
                val examsList = dataItem.examslist
                // An item without examslist still adds a LiveCourseModel with its defaults (title
                // "", cellType -1). For example, items [A with exams and a blank title, B without
                // exams] give [A titled with heading, B default].
                if (examsList != null) {
                    tempData.examslist = examsList
                    // A missing or blank item title falls back to the section heading
                    if (dataItem.title == null || dataItem.title!!.isBlank()) {
                        tempData.title = heading
                    } else {
                        tempData.title = dataItem.title!!
                    }
                    tempData.cellType = dataItem.type
                }
                liveClassList.add(tempData)
            }

            // Assigned only after every item is converted. If any step throws, the catch keeps the
            // earlier list, or null.
            this.liveClassList = liveClassList

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
