package crashfiles

import java.io.File
import java.io.FilenameFilter

/** Report files in the instrument directory; kind 1 accepts crash logs. */
class CrashFileFilter(val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = when (kind) {
        1 -> name.startsWith("crash_log_") && name.endsWith(".json")
        else -> name.endsWith(".json")
    }
}
