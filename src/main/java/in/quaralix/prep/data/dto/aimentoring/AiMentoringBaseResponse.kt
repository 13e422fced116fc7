/*
 * Wraps one AIMentorModel as the payload of a mentoring response.
 */
package `in`.quaralix.prep.data.dto.aimentoring

data class AiMentoringBaseResponse(
	val aiMentorModel: AIMentorModel
)
