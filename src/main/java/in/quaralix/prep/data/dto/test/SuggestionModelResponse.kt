/*
 * Wraps one SuggestionResponse under the property suggestionResponse; compares by that value.
 */
package `in`.quaralix.prep.data.dto.test

data class SuggestionModelResponse(val suggestionResponse: SuggestionResponse)
