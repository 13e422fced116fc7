package `in`.quaralix.prep.skholar.data.models.ebooks

import A8.i

class EbookFiles {
    /**
     * Both default to "" when their keys are absent.
     */
    @i(name = "url")
    var url: String = ""
    @i(name = "titletext")
    var titletext: String = ""

}
