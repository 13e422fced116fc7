/*
 * Supplies a pager with one QuestionFragment per question, taken either from a list of test models
 * or from one date's quiz data, as usesTestModels selects. The size of the chosen list gives the
 * page count, and titles come from the question index or the question text. Each fragment receives
 * its index, the total count and the flag through its arguments bundle rather than the question
 * itself.
 */
package app.quiz

import app.config.Constants
import app.solution.QuestionFragment
import app.util.StringBuilders

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import `in`.quaralix.prep.data.dto.currentaffairs.QuizOnDateModel
import `in`.quaralix.prep.data.dto.test.TestAppModel

class QuizPagerAdapter(
	fm: FragmentManager?,
	context: Context?,
	private val usesTestModels: Boolean,
	private val testModels: List<TestAppModel>?,
	private val quizOnDate: QuizOnDateModel?
) : FragmentStatePagerAdapter(fm!!, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  override fun getCount(): Int {
    var i = 0
    i = if (usesTestModels) {
      testModels!!.size
    } else {
      quizOnDate?.qdata!!.size
    }
    return i
  }

	override fun getPageTitle(position: Int): CharSequence {
    return if (usesTestModels) {
      "${testModels?.get(position % testModels.size)?.questionIndex}"
    } else {
      StringBuilders.appendOrDefault(StringBuilder(), quizOnDate?.qdata?.get(position % quizOnDate.qdata!!.size)?.qtext, "")
    }
	}

	override fun getItem(position: Int): Fragment {
    return if (usesTestModels) {
      // Adding the size before taking the modulo keeps the index in range. With 5 questions,
      // position 2 gives 7 % 5 = 2, and the second modulo leaves it unchanged.
      val listSize = testModels!!.size + position

      val pos = listSize % testModels.size
      val i = pos % testModels.size
      val size = testModels.size

      val bundle = Bundle()
      bundle.putInt("positionAdaptor", i)
      bundle.putInt("total_index", size)
      bundle.putBoolean(Constants.KEY_USES_TEST_MODELS, usesTestModels)
      val fragment: Fragment = QuestionFragment()
      fragment.arguments = bundle
      fragment
    } else {
      // The same index arithmetic applies to the date quiz. A null qdata throws here, and an empty
      // one would divide by zero.
      val listSize = quizOnDate!!.qdata?.size!! + position
      val pos = listSize % quizOnDate.qdata!!.size

      val i = pos % quizOnDate.qdata!!.size
      val size = quizOnDate.qdata!!.size

      val bundle = Bundle()
      bundle.putInt("positionAdaptor", i)
      bundle.putInt("total_index", size)
      bundle.putBoolean(Constants.KEY_USES_TEST_MODELS, usesTestModels)
      val fragment: Fragment = QuestionFragment()
      fragment.arguments = bundle
      fragment
    }
  }
}
