// Access class: datatransport's ExecutionModule executor factory under the name the app imports.
package runtime

import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory

class SourceModule {
    companion object {
        @JvmField
        val INSTANCE: ExecutionModule_ExecutorFactory = ExecutionModule_ExecutorFactory.create()
    }
}
