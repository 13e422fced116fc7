/*
 * Runs delete() through the TestDataDto held in the reference; when it is null, nothing happens.
 */
package app.callbacks

import `in`.quaralix.prep.data.dto.database.TestDataDto
import kotlin.jvm.internal.Ref

class DeleteTestData(private val dtoHolder: Ref.ObjectRef<TestDataDto>) {
    suspend operator fun invoke() {
        this.dtoHolder.element?.delete()
    }
}
