/*
 * Holds one feed entry's title, description, publish date, image URL, encoded content and section
 * items as mutable properties that start empty rather than null. Kotlin already generates
 * accessors for each property, so the explicit get and set methods carry a suffix to avoid
 * clashing with them. Both routes read and write the same backing fields, so either one sees the
 * other's changes.
 */
package `in`.quaralix.prep.data.dto.feed

import java.io.Serializable

/**
 * Java serialization needs every field value to be serializable, including whatever List instance
 * is assigned to allItemsInSection.
 */
class FeedModel : Serializable {
    var feedTitle: String = ""
    var feedDescription: String = ""
    var feedPublishDate: String = ""
    var feedImageUrl: String = ""
    var feedContentEncode: String = ""
    /**
     * Shared emptyList() default keeps this non-null when never set.
     */
    var allItemsInSection: List<String> = emptyList()

    fun getAllItemsInSection1(): List<String> {
        return allItemsInSection
    }

    fun getFeedContentEncode1(): String {
        return feedContentEncode
    }

    fun getFeedDescription1(): String {
        return feedDescription
    }

    fun getFeedImageUrl1(): String {
        return feedImageUrl
    }

    fun getFeedPublishDate1(): String {
        return feedPublishDate
    }

    fun getFeedTitle1(): String {
        return feedTitle
    }

    /**
     * Stores the caller's list reference as it is, so later changes to a mutable list passed in
     * show through here.
     */
    fun setAllItemsInSection1(allItemsInSection: List<String>) {
        this.allItemsInSection = allItemsInSection
    }

    fun setFeedContentEncode1(feedContentEncode: String) {
        this.feedContentEncode = feedContentEncode
    }

    fun setFeedDescription1(feedDescription: String) {
        this.feedDescription = feedDescription
    }

    fun setFeedImageUrl1(feedImageUrl: String) {
        this.feedImageUrl = feedImageUrl
    }

    fun setFeedPublishDate1(feedPublishDate: String) {
        this.feedPublishDate = feedPublishDate
    }

    fun setFeedTitle1(feedTitle: String) {
        this.feedTitle = feedTitle
    }
}
