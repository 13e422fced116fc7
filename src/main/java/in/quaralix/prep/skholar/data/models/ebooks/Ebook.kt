package `in`.quaralix.prep.skholar.data.models.ebooks

import A8.i

class Ebook {
    /**
     * Defaults to an empty list, so it is never null unless assigned null.
     */
    @i(name = "files")
    var files: List<EbookFiles> = emptyList()
}
