// Stand-in for the MuPDF viewer's SearchTaskResult (not served): the last search hit, shared between
// the search task and the document screen.
package com.artifex.mupdf.viewer

class SearchTaskResult(@JvmField val txt: String, @JvmField val pageNumber: Int) {
    companion object {
        private var singleton: SearchTaskResult? = null

        @JvmStatic
        fun get(): SearchTaskResult? = singleton

        @JvmStatic
        fun set(result: SearchTaskResult?) {
            singleton = result
        }
    }
}
