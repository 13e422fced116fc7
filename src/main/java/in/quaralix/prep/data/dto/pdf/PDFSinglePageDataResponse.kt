/*
 * Despite the name responseList, this holds a single String, not a list.
 */
package `in`.quaralix.prep.data.dto.pdf

data class PDFSinglePageDataResponse(val responseList: String)
