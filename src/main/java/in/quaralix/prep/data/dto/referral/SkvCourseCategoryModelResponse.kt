package `in`.quaralix.prep.data.dto.referral

import `in`.quaralix.prep.data.dto.tortera.SkvCourseCategoryModel

/**
 * Wraps one course category model from the tortera package, never null.
 */
data class SkvCourseCategoryModelResponse(
    val skvCourseCategoryModel: SkvCourseCategoryModel
)
