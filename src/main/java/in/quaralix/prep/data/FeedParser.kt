package `in`.quaralix.prep.data

import android.util.Xml
import `in`.quaralix.prep.data.dto.feed.FeedModel
import org.xmlpull.v1.XmlPullParser
import java.io.StringReader

/**
 * Reads an RSS 2.0 document into FeedModels grouped by the app's feed sections (the keys its screens
 * open: "Success Stories", "E-Books", "Exam Strategy" for the tips & tricks posts; "Latest" when none).
 */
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
                    "category" -> if (item != null) category = section(parser.nextText(), category)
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

    /** The section an item's category names, as app.feed.FeedXmlParser sorts them; the first match counts. */
    private fun section(name: String, current: String): String {
        if (current != "Latest") return current
        val lower = name.lowercase()
        return when {
            "success stories" in lower -> "Success Stories"
            "e-book" in lower -> "E-Books"
            "tips & tricks" in lower -> "Exam Strategy"
            else -> current
        }
    }
}
