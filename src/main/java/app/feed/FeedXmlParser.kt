/*
 * Turns a downloaded RSS-style XML string into feed entries grouped under three section names, and
 * reports the result to the activity when there is one. Each item element becomes a FeedModel,
 * filed by its first matching category into an insertion-ordered map, which is returned and passed
 * to the activity. Items with no matching category are dropped, and any exception yields an empty
 * map with a false callback.
 */
package app.feed

import `in`.quaralix.prep.data.dto.feed.FeedModel
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import java.io.StringReader
import java.util.Locale
import java.util.regex.Pattern
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource

class FeedXmlParser(@JvmField val xmlData: String, @JvmField val activity: FeedDetailViewActivity?) {
    /**
     * Keys appear in the order of each section's first item: items tagged e-book, success stories,
     * e-book give the keys E-Books then Success Stories, and each list keeps document order.
     */
    suspend fun parse(): Map<String, List<FeedModel>> {
        val eboksLinkedHashmap = LinkedHashMap<String, MutableList<FeedModel>>()
        val eboksDashboardLinkedHashmap = LinkedHashMap<String, MutableList<FeedModel>>()
        try {
            val dbf = DocumentBuilderFactory.newInstance()
            // Do not resolve external entities from the downloaded feed
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false)
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            } catch (e: ParserConfigurationException) {
                // the platform parser does not support these features
            }
            val db = dbf.newDocumentBuilder()
            val inputSource = InputSource()
            inputSource.characterStream = StringReader(xmlData)

            val doc = db.parse(inputSource)
            val items = doc.getElementsByTagName("item")
            val strategyList: MutableList<FeedModel> = ArrayList()
            val ebooklist: MutableList<FeedModel> = ArrayList()
            val successList: MutableList<FeedModel> = ArrayList()
            val strategyDashboardList: MutableList<FeedModel> = ArrayList()
            val ebookDashboardList: MutableList<FeedModel> = ArrayList()
            val successDashboardList: MutableList<FeedModel> = ArrayList()


            for (i in 0 until items.length) {
                val itemNode = items.item(i)
                if (itemNode.nodeType == Node.ELEMENT_NODE) {
                    val feedModel = FeedModel()
                    val item = itemNode as Element
                    // If an item lacks a title, description, pubDate or content:encoded element,
                    // item(0) is null, and the resulting exception reaches the outer catch and
                    // discards every item parsed so far.
                    feedModel.feedTitle =
                        item.getElementsByTagName("title").item(0).textContent

                    val allItemsInSection = ArrayList<String>()
                    allItemsInSection.add(
                        item.getElementsByTagName("title").item(0).textContent
                    )
                    feedModel.allItemsInSection = allItemsInSection

                    val stringDescription = item.getElementsByTagName("description").item(0).textContent
                    val categoryCount = item.getElementsByTagName("category").length
                    var stringSuccessCategory = ""
                    var stringStrategyCategory = ""
                    var stringEBookCategory = ""
                    // Categories are tested in document order, ignoring case and matching
                    // substrings; the first one that matches any phrase decides the section and
                    // ends the loop, so an item tagged Tips & Tricks before Success Stories lands
                    // in Exam Strategy.
                    for (categoryId in 0 until categoryCount) {
                        if (item.getElementsByTagName("category").item(categoryId).textContent.lowercase(Locale.ROOT)
                                .contains("success stories")
                        ) {
                            stringSuccessCategory = item.getElementsByTagName("category").item(categoryId).textContent
                            break
                        } else if (item.getElementsByTagName("category").item(categoryId).textContent.lowercase(Locale.ROOT)
                                .contains("e-book")
                        ) {
                            stringEBookCategory = item.getElementsByTagName("category").item(categoryId).textContent
                            break
                        } else if (item.getElementsByTagName("category").item(categoryId).textContent.lowercase(Locale.ROOT)
                                .contains("tips & tricks")
                        ) {
                            stringStrategyCategory = item.getElementsByTagName("category").item(categoryId).textContent
                            break
                        }
                    }

                    // Skipped items never reach the pubDate and content:encoded lookups, so only
                    // their title and description have to exist.
                    if ((stringSuccessCategory).isNullOrEmpty() && (stringEBookCategory).isNullOrEmpty() && (stringStrategyCategory).isNullOrEmpty()) {
                        continue
                    }

                    // Drops self-closing image tags from the description, matching non-greedily so
                    // that each tag ends at its own />; the unstripped text is still what the
                    // image URL is taken from below.
                    feedModel.feedDescription = (stringDescription ?: "").replace(Regex("<img?(.+?)?\\s*\\/>"), "")


                    val pubDate = item.getElementsByTagName("pubDate").item(0).textContent

                    // Keeps the first 16 characters, which in RFC 822 dates covers weekday, day,
                    // month and year; a shorter value throws and empties the whole result.
                    feedModel.feedPublishDate = pubDate.substring(0, 16)

                    // The prefixed name is matched literally, since the factory is not set to be
                    // namespace-aware.
                    feedModel.feedContentEncode = item.getElementsByTagName("content:encoded").item(0).textContent

                    // The group stops at the closing quote of the src value, so it captures a
                    // single URL.
                    val matcher = Pattern
                        .compile("src=\"([^\"]*)\" class").matcher(stringDescription)
                    // Only the first src value followed by a space and class is taken; otherwise
                    // feedImageUrl is left unset.
                    if (matcher.find()) {
                        feedModel.feedImageUrl = matcher.group(1)
                    }

                    if (!(stringSuccessCategory).isNullOrEmpty()) {
                        successList.add(feedModel)
                        eboksLinkedHashmap["Success Stories"] = successList
                        // The dashboard copy holds only the first seven items of each section;
                        // later items go to the full list alone.
                        if (successDashboardList.size < 7) {
                            successDashboardList.add(feedModel)
                            eboksDashboardLinkedHashmap["Success Stories"] = successDashboardList
                        }

                    } else if (!(stringEBookCategory).isNullOrEmpty()) {
                        ebooklist.add(feedModel)
                        eboksLinkedHashmap["E-Books"] = ebooklist
                        if (ebookDashboardList.size < 7) {
                            ebookDashboardList.add(feedModel)
                            eboksDashboardLinkedHashmap["E-Books"] = ebookDashboardList
                        }
                    } else if (!(stringStrategyCategory).isNullOrEmpty()) {
                        strategyList.add(feedModel)
                        eboksLinkedHashmap["Exam Strategy"] = strategyList
                        if (strategyDashboardList.size < 7) {
                            strategyDashboardList.add(feedModel)
                            eboksDashboardLinkedHashmap["Exam Strategy"] = strategyDashboardList
                        }
                    }
                }
            }

            // When at least one section is filled, the activity gets true along with the same map
            // that is returned.
            if (eboksLinkedHashmap.isNotEmpty()) {
                activity?.fetchFeedData(true, eboksLinkedHashmap)
            } else {
                activity?.fetchFeedData(false, emptyMap<String, List<FeedModel>>())
            }
            return eboksLinkedHashmap
        } catch (e: Exception) {
            e.printStackTrace()
            activity?.fetchFeedData(false, emptyMap<String, List<FeedModel>>())
            return emptyMap()
        }
    }
}
