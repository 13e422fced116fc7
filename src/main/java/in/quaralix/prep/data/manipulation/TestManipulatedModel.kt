/*
 * Holds the state of one test session: the response, the question list in play, the section map,
 * filter data and, for results, the correct and wrong counts, accuracy and a solution list. Each
 * constructor fills a different subset of these fields. speedLimitList is recomputed from
 * restructuredModelList on every read.
 */
package `in`.quaralix.prep.data.manipulation

import `in`.quaralix.prep.data.dto.test.FilterKeys
import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.data.dto.test.TestResponseModel
import java.util.TreeMap

class TestManipulatedModel {

    var visitedQuestionList: ArrayList<Int>? = arrayListOf()
    var restructuredSolutionModelList:ArrayList<TestAppModel>? = arrayListOf()
    var response: TestResponseModel
    var status = false

    var restructuredModelList: ArrayList<TestAppModel>
    var questionSet:TreeMap<Int, SectionKeyValue>
    var correct = 0
    var wrong = 0
    var accuracy: String? = null
    var filterData:ArrayList<FilterKeys>? = null

    /**
     * Speed tests: the size of each timed block, in question order (every question of a block
     * carries its block's size, see TestDataManipulation); null when the list holds no blocks.
     */
    val speedLimitList: List<Int>?
        get() {
            val sizes = ArrayList<Int>()
            var i = 0
            while (i < restructuredModelList.size) {
                val size = restructuredModelList[i].speedSectionSize
                // A size of zero or less ends the walk, so questions after the last block are
                // ignored and i always advances.
                if (size <= 0) break
                sizes.add(size)
                // Jumping by the block size reads only the first question of each block. For
                // example, sizes 3,3,3,2,2 give i = 0, 3, 5 and the list [3, 2].
                i += size
            }
            return if (sizes.isEmpty()) null else sizes
        }

    fun isStatus(): Boolean {
        return status
    }
    fun setResponse1(responseData: TestResponseModel) {
        this.response = responseData
    }
    /**
     * Replacing the list also changes what speedLimitList returns next time.
     */
    fun setResponse2(restructuredModelList: ArrayList<TestAppModel>) {
        this.restructuredModelList = restructuredModelList
    }

    constructor(response: TestResponseModel, restructuredModelList: ArrayList<TestAppModel>, isStatus:Boolean, questionSet: TreeMap<Int, SectionKeyValue>, filterData:ArrayList<FilterKeys>, visitedQuestionList: ArrayList<Int>){
        this.visitedQuestionList = visitedQuestionList
        this.response = response
        this.restructuredModelList = restructuredModelList
        this.questionSet = questionSet
        this.status = isStatus
        this.filterData = filterData
    }
    /**
     * Results constructor: the visited list is always empty here. The counts and accuracy are set
     * only on this path.
     */
    constructor(response: TestResponseModel, restructuredModelList:ArrayList<TestAppModel>, isStatus:Boolean, questionSet:TreeMap<Int, SectionKeyValue>, correct:Int, wrong:Int, accuracy:String, filterData:ArrayList<FilterKeys>, restructuredSolutionModelList:ArrayList<TestAppModel>) : this(response, restructuredModelList, isStatus, questionSet, filterData, arrayListOf()){
        this.restructuredSolutionModelList = restructuredSolutionModelList

        this.visitedQuestionList = arrayListOf()
        this.correct = correct
        this.wrong = wrong
        this.accuracy = accuracy
    }
    /**
     * Leaves status false, filterData null and both lists empty.
     */
    constructor(response:TestResponseModel, restructuredModelList: ArrayList<TestAppModel>, questionSet: TreeMap<Int, SectionKeyValue>) {
        this.response = response
        this.restructuredModelList = restructuredModelList
        this.questionSet = questionSet
    }

}
