package app.videodownload.ui

/** The screen that shows the download list; the list adapter keeps it under this type. */
interface DownloadListHost
