/*
 * A FileProvider subclass that adds nothing of its own.
 */
package `in`.quaralix.prep.utils

import androidx.core.content.FileProvider

class DownloadsFileProvider() : FileProvider()
