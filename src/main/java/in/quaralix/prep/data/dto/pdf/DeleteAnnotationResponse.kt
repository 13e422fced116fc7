/*
 * Holds deleted ids as Long values in a read-only list.
 */
package `in`.quaralix.prep.data.dto.pdf

data class DeleteAnnotationResponse(val deletedIds: List<Long>)
