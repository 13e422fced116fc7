/*
 * Wraps one AddPhoneModel value as the payload of a response.
 */
package `in`.quaralix.prep.data.dto.addphone

data class AddPhoneModelResponse(
	val addPhoneModel: AddPhoneModel
)
