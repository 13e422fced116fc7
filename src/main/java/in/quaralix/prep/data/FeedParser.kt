package `in`.quaralix.prep.data

import android.util.Xml
import `in`.quaralix.prep.data.dto.feed.FeedModel
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/** Reads an RSS 2.0 document into FeedModels grouped by item category ("Latest" when none). */
object FeedParser {
    fun parse(xml: String): Map<String, List<FeedModel>> {
        val sections = LinkedHashMap<String, MutableList<FeedModel>>()
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(StringReader(xml))
        var item: FeedModel? = null
        var category = "Latest"
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "item" -> { item = FeedModel(); category = "Latest" }
                    "title" -> item?.feedTitle = parser.nextText()
                    "description" -> item?.feedDescription = parser.nextText()
                    "pubDate" -> item?.feedPublishDate = parser.nextText()
                    "content:encoded" -> item?.feedContentEncode = parser.nextText()
                    "category" -> if (item != null) category = parser.nextText()
                    "enclosure", "media:content" -> item?.feedImageUrl = parser.getAttributeValue(null, "url") ?: ""
                }
            } else if (event == XmlPullParser.END_TAG && parser.name == "item" && item != null) {
                sections.getOrPut(category) { ArrayList() }.add(item)
                item = null
            }
            event = parser.next()
        }
        for (list in sections.values) {
            val titles = list.map { it.feedTitle }
            for (model in list) model.allItemsInSection = titles
        }
        return sections
    }
}
