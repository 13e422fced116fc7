/*
 * Carries one mutable download key string, which has no default.
 */
package `in`.quaralix.prep.data.dto.ebooksofflinedownloads

data class RefreshLessonDownloads(
   var downloadkey:String
)
