/*
 * Declares a subclass of CommonDataObjects that adds no members of its own.
 */
package `in`.quaralix.prep.data.dto.playerview

import `in`.quaralix.prep.data.dto.CommonDataObjects

class LiveStreamRatingFeedbackResponseModel :CommonDataObjects() {
}
