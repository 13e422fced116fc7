package app.features

import java.io.File
import java.io.FilenameFilter

/** Saved instrument reports: kind 3 the crash shield logs, kind 4 the error logs. */
class ReportFileFilter(val kind: Int) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = when (kind) {
        3 -> name.startsWith("shield_log_") && name.endsWith(".json")
        4 -> name.startsWith("error_log_") && name.endsWith(".json")
        else -> name.endsWith(".json")
    }
}
