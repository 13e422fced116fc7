/*
 * Calls delete() on the referenced TestDataDto, and skips the call while the reference holds null.
 */
package app.callbacks

import `in`.quaralix.prep.data.dto.database.TestDataDto
import kotlin.jvm.internal.Ref

class DeleteAllTestData(private val dtoHolder: Ref.ObjectRef<TestDataDto>) {
    suspend operator fun invoke() {
        this.dtoHolder.element?.delete()
    }
}
