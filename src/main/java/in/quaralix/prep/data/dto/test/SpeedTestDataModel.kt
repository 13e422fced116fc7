/*
 * Pairs a nullable TestAppModel list with a nullable TestManipulatedModel; either may be absent.
 */
package `in`.quaralix.prep.data.dto.test

import `in`.quaralix.prep.data.manipulation.TestManipulatedModel

data class SpeedTestDataModel(
    val testAppModels: List<TestAppModel>?,
    val testManipulatedModel: TestManipulatedModel?,

)
