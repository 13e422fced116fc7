/*
 * Inserts one TestDataInfo built from testId and questionData through the referenced TestDataDto;
 * when the reference holds null, nothing is built or inserted.
 */
package app.callbacks

import `in`.quaralix.prep.data.dto.database.TestDataDto
import `in`.quaralix.prep.data.dto.database.TestDataInfo
import kotlin.jvm.internal.Ref

class InsertTestData(private val dtoHolder: Ref.ObjectRef<TestDataDto>, private val testId: String, private val questionData: String) {
    suspend operator fun invoke() {
        this.dtoHolder.element?.insertAll(TestDataInfo(this.testId, this.questionData))
    }
}
