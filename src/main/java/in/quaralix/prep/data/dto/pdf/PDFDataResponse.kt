/*
 * Wraps a mutable ArrayList of strings, exposed as responseList.
 */
package `in`.quaralix.prep.data.dto.pdf

import java.util.ArrayList

data class PDFDataResponse(val responseList: ArrayList<String>)
