/*
 * Binds the question palette for the test screens: each row shows a question's number, and its
 * background and text colour show the question's state. vType picks one row kind for every row,
 * number-only cells or rows with the question text, and sType picks the colouring rules, 0 for the
 * test screen and 1 for the solution screen. A row whose questionIndex equals currIndex gets the
 * current variant of its background. Each row gets a QuestionClickListener built from this
 * adapter, its position and a 0 or 1 flag for its kind, and onQuestionSelected posts the chosen
 * questionIndex to one of two view model fields by sType.
 */
package app.test.filter

import android.view.ViewGroup
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.Constants
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.test.TestAppModel
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * count sets the number of rows apart from list and must not exceed list.size, since
 * onBindViewHolder reads list[pos] outside any try; currIndex is a questionIndex, not a position.
 */
class TestQuestionAdapter(
    private val context: Context,
    private val count: Int,
    private val list: List<TestAppModel>,
    private val currIndex: Int,
    private val vType: Int,
    private val sType: Int,
    private val language_type: Int,
    markedReviewQuestions: ArrayList<String>?,
    private val viewModel: TestModuleViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null argument becomes an empty list. Entries are strings of questionIndex, so question 7
     * is marked when the list holds "7".
     */
    private val marked_quest: ArrayList<String> = markedReviewQuestions ?: ArrayList()

    override fun getItemCount(): Int {
        return count
    }

    /**
     * Every row has the same type: vType 1 gives the text row, and any other value gives the
     * number-only cell.
     */
    override fun getItemViewType(position: Int): Int {
        return if (vType == 1) 1 else 0
    }

    /**
     * The shown number is pos + 1 while the current check uses questionIndex, so a filtered list
     * of questions with indices 4 and 9 shows 1 and 2, and currIndex 9 highlights the second row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val questionNo: Int = list[pos].questionIndex
        if (holder is QuestionNumberHolder) {
            val binding = holder
            binding.number.text = "" + (pos + 1)
            binding.rlQuesListItemLayout.setOnClickListener(
                QuestionClickListener(
                    this,
                    pos,
                    0
                )
            )
            // Colour errors are only printed; because holders are recycled, a row that fails keeps
            // the background of its previous binding.
            val v = binding.number
            try {
                if (sType == 0) {
                    // Checks run in order, so a favourite question shows the favourite style even
                    // when answered or marked, and an answered one beats a mark. Any
                    // selectionOption other than -1 counts as answered.
                    if (list[pos].isFavorite) {
                        if (questionNo == currIndex) {
                            v.setBackgroundResource(R.drawable.bg_favourite_current)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        } else {
                            v.setBackgroundResource(R.drawable.bg_favourite_done)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        }
                    } else if (list[pos].selectionOption != -1) {
                        if (questionNo == currIndex) {
                            v.setBackgroundResource(R.drawable.bg_ques_list_item_new_mano_current)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        } else {
                            v.setBackgroundResource(R.drawable.bg_ques_list_item_new_mano_done)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        }
                    } else if (marked_quest.contains("" + questionNo)) {

                        if (questionNo == currIndex) {
                            v.setBackgroundResource(R.drawable.bg_favourite_mano_current)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        } else {
                            v.setBackgroundResource(R.drawable.bg_favourite_mano_done)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        }
                    } else {
                        // Untouched questions are the only ones in this branch with black text.
                        if (questionNo == currIndex) {
                            v.setBackgroundResource(R.drawable.bg_ques_list_item_current)
                            v.setTextColor(context.resources.getColor(R.color.black))
                        } else {
                            v.setBackgroundResource(R.drawable.bg_ques_list_item_new)
                            v.setTextColor(context.resources.getColor(R.color.black))
                        }
                    }
                } else if (sType == 1) {
                    // An empty answer is shown with the untouched background.
                    if (list[pos].answer.isEmpty()) {
                        v.setBackgroundResource(if (questionNo == currIndex) R.drawable.bg_ques_list_item_current else R.drawable.bg_ques_list_item_new)
                        v.setTextColor(context.resources.getColor(R.color.black))
                    } else {
                        // The answer is compared, ignoring case, with the first element of
                        // testInfo entry 6; if that entry is not an ArrayList, the cast throws and
                        // the catch below skips the colouring.
                        if (list[pos].answer.equals(
                                (list[pos].testInfo.get(6) as ArrayList<Any?>)[0].toString(), ignoreCase = true
                            )
                        ) {
                            if (questionNo == currIndex) {
                                v.setBackgroundResource(R.drawable.bg_ques_list_item_new_mano_current)
                                v.setTextColor(context.resources.getColor(R.color.white))
                            } else {
                                v.setBackgroundResource(R.drawable.bg_ques_list_item_new_mano_done)
                                v.setTextColor(context.resources.getColor(R.color.white))
                            }
                        } else if (list[pos].answer.equals(Constants.skipped, ignoreCase = true)) {
                            if (questionNo == currIndex) {
                                v.setBackgroundResource(R.drawable.bg_ques_list_item_current)
                                v.setTextColor(context.resources.getColor(R.color.black))
                            } else {
                                v.setBackgroundResource(R.drawable.bg_ques_list_item_new)
                                v.setTextColor(context.resources.getColor(R.color.black))
                            }
                        } else {
                            if (questionNo == currIndex) {
                                v.setBackgroundResource(R.drawable.bg_favourite_mano_current)
                                v.setTextColor(context.resources.getColor(R.color.white))
                            } else {
                                v.setBackgroundResource(R.drawable.bg_favourite_mano_done)
                                v.setTextColor(context.resources.getColor(R.color.white))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is QuestionTextHolder) {
            // With more than one entry, language_type picks the text, so ["A", "B"] with
            // language_type 1 shows "B"; a single entry is used for every language. A
            // language_type past the end throws outside any try.
            var question = (list[pos].testInfo.get(3) as ArrayList<*>)
            var listItem: String
            listItem = if (question.size > 1) {
                question.get(language_type) as String
            } else {
                question.get(0) as String
            }
            val questionText = holder.questionText
            // Both branches decode the same way: the text is URL-decoded, then parsed as HTML and
            // reduced to plain text, so "%3Cb%3EQ1%3C%2Fb%3E" becomes "<b>Q1</b>" and then "Q1".
            // Only UnsupportedEncodingException is caught; a malformed escape throws
            // IllegalArgumentException out of the bind.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    listItem = Html.fromHtml(URLDecoder.decode(listItem, "UTF-8")).toString()
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    listItem = Html.fromHtml(URLDecoder.decode(listItem, "UTF-8")).toString()
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
            questionText.text = listItem
            val qNumber = "" + (pos + 1)
            val v = holder.number
            v.text = qNumber
            // Same state rules as the number-only cell above, applied to this row's number view.
            try {
                if (sType == 0) {
                    if (list[pos].isFavorite) {
                        if (questionNo == currIndex) {
                            v.setBackgroundResource(R.drawable.bg_favourite_current)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        } else {
                            v.setBackgroundResource(R.drawable.bg_favourite_done)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        }
                    } else if (list[pos].selectionOption != -1) {
                        if (questionNo == currIndex) {
                            v.setBackgroundResource(R.drawable.bg_ques_list_item_new_mano_current)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        } else {
                            v.setBackgroundResource(R.drawable.bg_ques_list_item_new_mano_done)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        }
                    } else if (marked_quest.contains("" + questionNo)) {
                        if (questionNo == currIndex) {
                            v.setBackgroundResource(R.drawable.bg_favourite_mano_current)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        } else {
                            v.setBackgroundResource(R.drawable.bg_favourite_mano_done)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        }
                    } else {
                        if (questionNo == currIndex) {
                            v.setBackgroundResource(R.drawable.bg_ques_list_item_current)
                            v.setTextColor(context.resources.getColor(R.color.black))
                        } else {
                            v.setBackgroundResource(R.drawable.bg_ques_list_item_new)
                            v.setTextColor(context.resources.getColor(R.color.black))
                        }
                    }
                } else if (sType == 1) {
                    // Here the empty check, the match with testInfo entry 6 and the skipped check
                    // form one chain, with the same outcomes as in the number-only cell.
                    if (list[pos].answer.isEmpty()) {
                        v.setBackgroundResource(if (questionNo == currIndex) R.drawable.bg_ques_list_item_current else R.drawable.bg_ques_list_item_new)
                        v.setTextColor(context.resources.getColor(R.color.black))
                    } else if (list[pos].answer.equals(
                            (list[pos].testInfo.get(6) as ArrayList<Any?>)[0].toString(), ignoreCase = true
                        )
                    ) {
                        if (questionNo == currIndex) {
                            v.setBackgroundResource(R.drawable.bg_ques_list_item_new_mano_current)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        } else {
                            v.setBackgroundResource(R.drawable.bg_ques_list_item_new_mano_done)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        }
                    } else if (list[pos].answer.equals(Constants.skipped, ignoreCase = true)) {
                        if (questionNo == currIndex) {
                            v.setBackgroundResource(R.drawable.bg_ques_list_item_current)
                            v.setTextColor(context.resources.getColor(R.color.black))
                        } else {
                            v.setBackgroundResource(R.drawable.bg_ques_list_item_new)
                            v.setTextColor(context.resources.getColor(R.color.black))
                        }
                    } else {
                        if (questionNo == currIndex) {
                            v.setBackgroundResource(R.drawable.bg_favourite_mano_current)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        } else {
                            v.setBackgroundResource(R.drawable.bg_favourite_mano_done)
                            v.setTextColor(context.resources.getColor(R.color.white))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The listener is set after colouring, so a caught colour error still leaves the row
            // clickable; this row passes 1 where the number-only cell passes 0.
            holder.rlQuesListLayout.setOnClickListener(
                QuestionClickListener(
                    this,
                    pos,
                    1
                )
            )
        }
    }

    /**
     * viewType 1 inflates the text row and binds its number, question text and container views by
     * id; any other value inflates the number-only cell with its number and container.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.row_ques_list_item_new, parent, false)
            val holder = QuestionTextHolder(view)
            holder.number = view.findViewById(R.id.rowQuestionListItemTV)
            holder.questionText = view.findViewById(R.id.rowQuestionListItemTV_)
            holder.rlQuesListLayout = view.findViewById(R.id.rlQuesListItemLayout_)
            holder
        } else {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.row_ques_list_item_new_, parent, false)
            val holder = QuestionNumberHolder(view)
            holder.number = view.findViewById(R.id.rowQuestionListItemTV)
            holder.rlQuesListItemLayout = view.findViewById(R.id.rlQuesListItemLayout)
            holder
        }
    }

    /** Jumps to the question at [pos]: the test screen (sType 0) closes its drawer and jumps on the view model's
     * section marks, the solution screen on its section list. */
    fun onQuestionSelected(pos: Int) {
        // Posts questionIndex rather than pos, so observers get the model's index. postValue
        // delivers later on the main thread, and only the last value posted before delivery
        // reaches observers.
        if (sType == 0) viewModel.sectionMarks.postValue(list[pos].questionIndex)
        else viewModel.sectionList.postValue(list[pos].questionIndex)
    }
}
