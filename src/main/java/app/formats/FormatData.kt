package app.formats

/** The media format a format-changed or sample event carries. */
class FormatData(val mimeType: String?, val bitrate: Int)
