/*
 * Carries the recording step's setup parsed from JSON: banner, instructions, duration limits,
 * button labels, questions and the submit URL.
 */
package `in`.quaralix.prep.data.dto.brinerex.record

import com.squareup.moshi.Json as i

class BrineRexModel {
    @i(name = "banner")
    var banner: BrineRexBanner? = null

    @i(name = "instructions")
    var instructions: Instructions? = null

    /**
     * Duration bounds stay null when their keys are absent, and nothing here checks that the
     * minimum is below the maximum.
     */
    @i(name = "maxduration")
    var maxduration: Int? = null

    @i(name = "maxdurationtext")
    var maxdurationtext: String? = null

    @i(name = "minduration")
    var minduration: Int? = null

    @i(name = "mindurationtext")
    var mindurationtext: String? = null

    @i(name = "nextbuttontext")
    var nextbuttontext: String? = null

    @i(name = "premium")
    var premium = 0

    @i(name = "recordbuttontext")
    var recordbuttontext: String? = null

    @i(name = "reviewtext")
    var reviewText: String? = null

    @i(name = "submiturl")
    var submiturl: String? = null

    /**
     * Elements stay untyped, so Moshi yields maps, lists, strings, numbers or booleans as sent.
     */
    @i(name = "paymentinfo")
    var paymentInfo = listOf<Any?>()

    /**
     * The default text survives only when the key is missing; an explicit JSON null replaces it.
     */
    @i(name = "loadingtext")
    var loadingtext: String? = "Uploading Audio..."

    @i(name = "loadingcompletedtext")
    var loadingCompletetext: String? = "Please wait while your audio is being analyzed.."

    @i(name = "questions")
    var questions = listOf<Question>()

    @i(name = "questionscreentitle")
    var questionScreenTitle = ""

    @i(name = "questionscreensubtitle")
    var questionScreenSubtitle = ""
}
