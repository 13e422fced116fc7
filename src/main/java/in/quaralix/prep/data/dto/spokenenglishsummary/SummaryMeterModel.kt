/*
 * Holds meter data that Moshi maps from JSON keys through its Json annotation, imported here as
 * CallbackHolder; the key "val" fills value.
 */
package `in`.quaralix.prep.data.dto.spokenenglishsummary

import com.squareup.moshi.Json as CallbackHolder

import com.github.anastr.speedviewlib.components.Section

class SummaryMeterModel {
    @CallbackHolder(name = "maxval")
    var maxval: Int = 0
    @CallbackHolder(name = "val")
     var value: Double = 0.0

    @CallbackHolder(name = "points")
    var points: List<Int> = emptyList()
    @CallbackHolder(name = "colors")
    var colors: List<String> = emptyList()
    @CallbackHolder(name = "pretitle")
    var preTitle: String = ""
    @CallbackHolder(name = "title")
    var title: String = ""
    var divisions:MutableList<Float> = ArrayList()

    /**
     * Marked transient, so Moshi leaves it out of JSON and it starts empty.
     */
    @Transient
    var sectionsList:MutableList<Section> = ArrayList()
}
