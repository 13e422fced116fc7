/*
 * Wraps one FormSubmitResponse under the property singleExamSubmitDataResponse; compares by that
 * value.
 */
package `in`.quaralix.prep.data.dto.test

data class FormSingleModelResponse(val singleExamSubmitDataResponse: FormSubmitResponse)
