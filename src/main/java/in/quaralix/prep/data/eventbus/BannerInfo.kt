package `in`.quaralix.prep.data.eventbus

/**
 * A tapped home banner: its type picks the screen, url and tab name carry the target, position the
 * index into the tab's list.
 */
class BannerInfo(
    var type: Int,
    var url: String?,
    var tabName: String?,
    var position: Int,
    var sectionName: String?,
)
