/*
 * Mutable download state whose numeric fields all start at -1 rather than zero.
 */
package `in`.quaralix.prep.data.dto.download

class Download {
    var progress = -1
    var currentFileSize = -1
    var totalFileSize = -1
    var path: String = ""

    var url: String = ""
}
