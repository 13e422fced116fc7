/*
 * Wraps a plain string under the property suggestionResponse; compares by that value.
 */
package `in`.quaralix.prep.data.dto.test

data class ReportErrorModelResponse(val suggestionResponse: String)
