/*
 * Pairs a Moshi-read tab title with a nullable list of LiveCourseModel items.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json as i
import `in`.quaralix.prep.data.dto.home.LiveCourseModel

class LiveCourseTabModel
{
    @i(name = "title")
    var title: String = ""

    @i(name = "data")
    var data: List<LiveCourseModel>? = null
}
