/*
 * Turns a parsed test response into a flat, ordered list of TestAppModel question items plus the
 * start position of each section, either for taking a test or for reviewing its solutions.
 * getNewTestData walks the sections in the iteration order of the section map's key set and
 * numbers questions with one running counter. It then lays any saved pause state (chosen option,
 * marked flag, last question, remaining time) onto the matching items. getNewSolutionData does the
 * same walk, but first unwraps the encoded answer and option strings in place through
 * decodeBase64, then counts matches and misses and formats an accuracy percentage. Both methods
 * write into the response model they receive and return it inside a TestManipulatedModel, or
 * return null for a null response.
 */
package `in`.quaralix.prep.data.manipulation

import android.util.Base64

import app.config.Constants

import `in`.quaralix.prep.data.dto.test.FilterKeys
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestResponseModel

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale
import java.util.TreeMap

class TestDataManipulation {

    /**
     * Returns null only for a null response; otherwise isStatus is always true, and correct, wrong
     * and accuracy are left to TestManipulatedModel's defaults.
     */
    fun getNewTestData(responseModel: TestResponseModel?): TestManipulatedModel? {

        //Check response is not null
        if (responseModel != null) {

            //Keep the original total time
            responseModel.settings.totalOriginalTime = responseModel.settings.totalTime

            //Get key set of sections
            val keySet = responseModel.sections.keys

            //Create empty list of AppModel
            val listAppModel = ArrayList<TestAppModel>()

            //Section index to section name and position of its first question
            val sectionWiseQuestionFilter = TreeMap<Int, SectionKeyValue>()

            //Filters given for each section of exam(Test)
            val filterKeys = ArrayList<FilterKeys>()

            //Positions of questions restored from pause data
            val listMarkedQuestions = ArrayList<Int>()

            // When pauseData is absent, the restore step below is skipped and every item keeps the
            // state it was built with.
            val pauseData = responseModel.pauseData
            val keySetPause = pauseData?.let { it.tdata.keys }

            val sections = responseModel.sections

            //filter counter
            var counterOngoing = 0

            //Global question counter
            var ques = 0

            // `is` is an index into the key set, and each branch looks the section up again
            // through keySet.toTypedArray(), so the key set's order fixes both question numbering
            // and section positions.
            keySet.indices.forEach { `is` ->
                if (responseModel.isSpeedTestData == 1) {

                    // Speed-test mode is flagged on the shared LargeDataHandler singleton once per
                    // section; with a null instance these calls are skipped silently.
                    LargeDataHandler.instance?.setMessageSelected(responseModel.messageSelected)

                    LargeDataHandler.instance?.setMessageNotSelected(responseModel.messageNotSelected)

                    LargeDataHandler.instance?.speedTest1 = true

                    // In speed-test data each section value holds a Double at index 0, passed to
                    // every item, and the question list at index 1; this branch fills neither
                    // filterKeys nor sectionWiseQuestionFilter, so both come back empty.
                    val section = responseModel.sections[keySet.toTypedArray()[`is`]]
                    val sectionlist = section!![1] as ArrayList<ArrayList<Any>>
                    val sectioNameItem = (responseModel.sections[keySet.toTypedArray()[`is`]]!![0] as Double )
                    val secondLevelSize = sectionlist.size

                    // Each question list carries its id at index 0 and a flag at index 5 that is
                    // compared with the string "1"; a non-String at either index throws
                    // ClassCastException, which nothing in this method catches.
                    for (j in 0 until secondLevelSize) {
                        listAppModel.add(
                            TestAppModel(
                                ques,
                                keySet.toTypedArray()[`is`],
                                sectionlist[j],
                                ques,
                                sectionlist[j][0] as String?,
                                (sectionlist[j][5] as String) == "1",
                                "",
                                sectioNameItem,
                                sectionlist.size)
                        )
                        // ques serves as both the item's position and its number, so positions run
                        // from 0 to n-1 across all sections and are never reset per section.
                        ques++
                    }


                } else {
                    // This branch needs a non-null LargeDataHandler instance, unlike the
                    // speed-test branch.
                    LargeDataHandler.instance!!.speedTest = false

                    val section = sections[keySet.toTypedArray()[`is`]]

                    // offset is this section's start position: the previous section's size plus
                    // the previous offset. With sections of 10, 15 and 20 questions the offsets
                    // are 0, 10 and 25, the same value ques holds when each section starts.
                    val offset = if (`is` != 0) {
                        (responseModel.sections[keySet.toTypedArray()[`is` - 1]] as ArrayList<*>).size + counterOngoing
                    } else {
                        0
                    }

                    // Outside speed-test mode the section value is itself the question list.
                    val sectionlist = section!! as MutableList<MutableList<Any>>


                    filterKeys.add(
                        FilterKeys(
                            keySet.toTypedArray()[`is`],
                            sectionlist.size,
                            offset
                        )
                    )

                    // counterOngoing carries this offset into the next section's sum.
                    counterOngoing = offset

                    // The TreeMap keeps entries sorted by section index, and the stored position
                    // points at the section's first item in listAppModel.
                    sectionWiseQuestionFilter[`is`] =
                        SectionKeyValue(keySet.toTypedArray()[`is`], ques)

                    val secondLevelSize = sectionlist.size
                    for (j in 0 until secondLevelSize) {
                        listAppModel.add(
                            TestAppModel(
                                ques,
                                keySet.toTypedArray()[`is`],
                                sectionlist[j],
                                ques,
                                sectionlist[j][0] as String,
                                (sectionlist[j][5] as String) == "1",
                                "")
                        )
                        ques++
                    }
                }
            }


            if (pauseData != null) {
                try {

                    // Restoring runs only after every item exists, because saved entries are
                    // matched by questionId across the whole flat list.
                    for (i in listAppModel.indices) {

                        // If several items share the last-question id lqn, the last one found
                        // wins.
                        if (listAppModel[i].questionId == pauseData.lqn) {

                            responseModel.switchToQuestion = i
                        }

                        //get pause data question ids and wrok accordingly
                        for (j in 0 until pauseData.tdata.size) {

                            // keySetPause is non-null whenever pauseData is. Each matched position
                            // goes into listMarkedQuestions once, in ascending order, since i only
                            // grows.
                            if (keySetPause!!.toTypedArray()[j] == listAppModel[i].questionId) {

                                if (!listMarkedQuestions.contains(i)) {
                                    listMarkedQuestions.add(i)
                                }

                                // If applying one entry fails, the item may be left partly
                                // updated, and the loop goes on with the next saved entry check.
                                try {
                                    listAppModel[i].setPauseSession(pauseData.tdata[keySetPause.toTypedArray()[j]]!!.sessionInfo)
                                    // optionSelected is stored 1-based, so "2" becomes index 1; an
                                    // empty or non-numeric value (a typed answer) means no option
                                    // and maps to -1. A missing entry throws and the catch skips the
                                    // rest of this entry only.
                                    listAppModel[i].selectionOption = if (pauseData.tdata[keySetPause.toTypedArray()[j]]!!.optionSelected == "") -1 else pauseData.tdata[keySetPause.toTypedArray()[j]]!!.optionSelected.toIntOrNull()?.minus(1) ?: -1
                                    // An item is marked only when the saved status string is
                                    // exactly "11".
                                    listAppModel[i].setMarked(pauseData.tdata[keySetPause.toTypedArray()[j]]!!.getsData() == "11")
                                    // editAnswer keeps the raw saved string, so a typed answer
                                    // survives even though selectionOption is -1 for it.
                                    if (pauseData.tdata[keySetPause.toTypedArray()[j]]!!.optionSelected.isNotEmpty())
                                        listAppModel[i].editAnswer =
                                            pauseData.tdata[keySetPause.toTypedArray()[j]]!!.optionSelected
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Only the first saved entry that matches this id is applied.
                                break
                            }
                        }
                    }

                    // Remaining time replaces totalTime, while totalOriginalTime still holds the
                    // full duration. If this conversion or anything outside the inner try throws,
                    // the outer catch skips the rest, and totalTime keeps its original value.
                    responseModel.settings.totalTime = pauseData.ltime.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            return TestManipulatedModel(
                response = responseModel,
                restructuredModelList = listAppModel,
                isStatus = true,
                questionSet = sectionWiseQuestionFilter,
                filterData = filterKeys,
                visitedQuestionList = listMarkedQuestions,
            )
        } else
            return null
    }

    /**
     * Converts the string to UTF-8 bytes, Base64-decodes them with default flags and reads the
     * result back as UTF-8. Only UnsupportedEncodingException is caught, so an
     * IllegalArgumentException from malformed Base64 reaches the caller's catch, and the caller's
     * value stays unchanged.
     */
    private fun decodeBase64(coded: String): String {
        // Starts empty, so a caught exception yields an empty string.
        var valueDecoded = ByteArray(0)
        try {
            val result1: Charset = Charset.forName("UTF-8")

            val valueDecoded1 = coded.toByteArray(result1)
            valueDecoded = Base64.decode(valueDecoded1, Base64.DEFAULT)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return String(valueDecoded, Charsets.UTF_8)
    }


    /**
     * Follows the same section walk, offsets and numbering as getNewTestData, without speed-test
     * or pause handling, and adds decoding and scoring.
     */
    fun getNewSolutionData(responseModel: TestResponseModel?): TestManipulatedModel? {

        //Check response is not null
        if (responseModel != null) {

            //Get key set of sections
            val keySet = responseModel.sections.keys

            //Create empty list of AppModel
            val listAppModel = ArrayList<TestAppModel>()

            //Create empty list of AppModel
            val listAppModelSaved = ArrayList<TestAppModel>()

            //Section index to section name and position of its first question
            val sectionWiseQuestionFilter = TreeMap<Int, SectionKeyValue>()

            //Filters given for each section of exam(Test)
            val filterKeys = ArrayList<FilterKeys>()

            //Count of answers equal to the solution
            var result = 0

            //Count of other answers not matching Constants.correctType
            var wrong = 0

            //Filter counter processing
            var offset = 0

            //Global question counter
            var ques = 0

            for (`is` in keySet.indices) {

                val section = responseModel.sections[keySet.toTypedArray()[`is`]]

                // offset is reused across iterations as the running start position, just as
                // counterOngoing is in getNewTestData.
                offset = if (`is` != 0) {
                    (responseModel.sections[keySet.toTypedArray()[`is` - 1]] as ArrayList<*>).size + offset
                } else {
                    0
                }

                val sectionlist = section!! as MutableList<MutableList<Any>>

                filterKeys.add(
                    FilterKeys(
                        keySet.toTypedArray()[`is`],
                        sectionlist.size,
                        offset
                    )
                )

                sectionWiseQuestionFilter[`is`] = SectionKeyValue(keySet.toTypedArray()[`is`], ques)

                for (j in sectionlist.indices) {

                    // Index 1 holds option strings and index 2 a list of string lists. In the list
                    // at index 6, entry 1 is decoded, and entries 0 and 2 are compared when
                    // scoring.
                    val inner_list = sectionlist[j][1] as ArrayList<String>

                    val innerInner = sectionlist[j][2] as ArrayList<ArrayList<String>>

                    val inner = sectionlist[j][6] as ArrayList<String>


                    try {
                        // Each encoded value is URL-decoded, its first and last 32 characters are
                        // dropped, and the middle is Base64-decoded. A 100-character value keeps
                        // characters 32 through 67. A value shorter than 64 characters makes
                        // substring throw, and the catch leaves the original string in place.
                        var user_sol = URLDecoder.decode(inner[1], "UTF-8")

                        if (user_sol.isNotEmpty()) {
                            user_sol = user_sol.substring(32, user_sol.length - 32)
                            val decodedBytes = decodeBase64(user_sol)
                            inner[1] = decodedBytes
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Each option string is unwrapped the same way and written back at the same
                    // index.
                    for (mm in inner_list.indices) {
                        try {
                            var user_sol = URLDecoder.decode(inner_list[mm], "UTF-8")
                            if (user_sol.isNotEmpty()) {
                                user_sol = user_sol.substring(32, user_sol.length - 32)
                                val decodedBytes = decodeBase64(user_sol)
                                inner_list[mm] = decodedBytes
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    // Every string in every nested list gets the same unwrapping, one try per
                    // string, so a single bad value doesn't stop the rest.
                    for (mm in innerInner.indices) {
                        for (mn in innerInner[mm].indices) {
                            try {
                                var user_sol = URLDecoder.decode(innerInner[mm][mn], "UTF-8")
                                if (user_sol.isNotEmpty()) {
                                    user_sol = user_sol.substring(32, user_sol.length - 32)
                                    val decodedBytes = decodeBase64(user_sol)
                                    innerInner[mm][mn] = decodedBytes
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                    }

                    // These lists were changed in place, so the writes store the same references,
                    // and the items built below see the decoded text.
                    sectionlist[j][1] = inner_list
                    sectionlist[j][2] = innerInner
                    sectionlist[j][6] = inner

                    // Entry 2 is lowercased with the default locale before it is compared with
                    // Constants.correctType.
                    val isCorrect = inner[2].lowercase(Locale.getDefault()) == Constants.correctType
                    listAppModel.add(
                        TestAppModel(
                            ques,
                            keySet.toTypedArray()[`is`],
                            sectionlist[j],
                            ques,
                            sectionlist[j][0] as String,
                            inner[2],
                            (sectionlist[j][5] as String) == "1",
                            isCorrect)
                    )
                    // A second, separately constructed item with identical arguments goes into the
                    // saved list, so changing fields on one list's items leaves the other's alone,
                    // though both share the same question data.
                    listAppModelSaved.add(
                        TestAppModel(
                            ques,
                            keySet.toTypedArray()[`is`],
                            sectionlist[j],
                            ques,
                            sectionlist[j][0] as String,
                            inner[2],
                            (sectionlist[j][5] as String) == "1",
                            isCorrect)
                    )
                    ques++

                    if (inner[0] == inner[2]) {
                        result++
                    } else if (inner[2].lowercase(Locale.getDefault()) != Constants.correctType) {
                        wrong++
                    }

                }

            }


            // Decode panes
            val paneSetKey = responseModel.panes.keys
            // Pane values get the same unwrapping; a null entry makes URLDecoder.decode fail, the
            // catch runs, and the entry stays null.
            for (i in 0 until responseModel.panes.size) {

                for (j in (responseModel.panes.get(paneSetKey.toTypedArray()[i])!! as List<String>).indices) {
                    try {
                        var answer = URLDecoder.decode((responseModel.panes[paneSetKey.toTypedArray()[i]] as MutableList<String?>)[j], "UTF-8")
                        if (answer.isNotEmpty()) {
                            answer = answer.substring(32, answer.length - 32)
                            val decodedBytes = decodeBase64(answer)
                            (responseModel.panes[paneSetKey.toTypedArray()[i]] as MutableList<String?>)[j] = decodedBytes
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            // Float division: with result 0 and wrong 0 this is 0/0, which gives NaN and shows "0
            // %". Result 7 and wrong 3 give 70.0, shown as "70.00 % " with a trailing space.
            // String.format uses the default locale, so the decimal separator can differ.
            val score = (result * 100.0f) / (result + wrong)

            val resultShow: String =
                if (score.isNaN()) "0 %" else String.format("%.02f", score) + " % "

            // Returns both the item list and its separately built copy, along with the counts and
            // the formatted accuracy.
            return TestManipulatedModel(
                response = responseModel,
                restructuredModelList = listAppModel,
                isStatus = true,
                questionSet = sectionWiseQuestionFilter,
                correct = result,
                wrong = wrong,
                accuracy = resultShow,
                filterData = filterKeys,
                restructuredSolutionModelList = listAppModelSaved
            )
        } else
            return null
    }
}
