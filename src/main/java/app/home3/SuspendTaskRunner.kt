/*
 * Holds a FileUtils task and its input until run executes it.
 */
package app.home3

import app.util.FileUtils

class SuspendTaskRunner(private val task: FileUtils, private val input: Any?) {
    suspend fun run(): Any = task.execute(input)
}
