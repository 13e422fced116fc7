/*
 * Shows the answer choices of one quiz question in a RecyclerView and marks them correct or wrong
 * once an answer is known. Options come either as per-language HTML lists or as URL-encoded
 * strings, and an empty option list turns the question into a single free-text field.
 * getItemViewType picks one of four layouts from the selected and correct answers.
 * onCreateViewHolder inflates that layout, and onBindViewHolder fills in the letter label, the
 * HTML and the state of the text field. setSelectedAnswer switches the adapter into results mode
 * and redraws every row, while AnswerEditorListener reads isEditable, canSubmit, questionId and
 * answerListener from it when text is submitted.
 */
package app.quiz

import app.config.Constants
import app.discuss.EmptyTextWatcher
import app.discuss.ParentTouchListener
import app.holders.EditTextViewHolder
import app.holders.HtmlTextViewHolder
import listeners.AnswerSubmitListener
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.remote.EnumMappers

import java.net.URLDecoder

class AnswerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * The outer list has one entry per option, and each inner list holds that option's text per
   * language, read at languageIndex when it has more than one entry. An empty outer list means a
   * free-text question.
   */
  private var options: ArrayList<ArrayList<String>>? = null
  private var languageIndex: Int = 0
  /**
   * Holds a 1-based option number as a string ("2" for the second row),
   * Constants.NOT_ATTEMPTED_ANSWER, or the typed text of a free-text question. It is always
   * compared to correctAnswer by string equality.
   */
  private var selectedAnswer: String? = null
  private var answered: Boolean = false
  private val correctAnswer: String?
  var isEditable: Boolean = false
  val isPreview: Boolean
  private val contentType: Int
  private var selectedPosition: Int = -1
  /**
   * Starts as the inverse of isPreview and, once true, stays true, since only setSelectedAnswer
   * changes it.
   */
  private var resultsMode: Boolean = false
  var answerListener: AnswerSubmitListener? = null
  var questionId: Int = 0
  var canSubmit: Boolean = false

  val context: Context?
  private var decodedOptions: List<String?>? = null

  constructor(
    options: ArrayList<ArrayList<String>>?,
    languageIndex: Int,
    selectedAnswer: String?,
    correctAnswer: String?,
    isEditable: Boolean,
    isPreview: Boolean,
    questionId: Int,
    answerListener: AnswerSubmitListener?,
    canSubmit: Boolean,
    context: FragmentActivity?,
    contentType: Int
  ) {
    resultsMode = !isPreview
    this.options = options
    this.languageIndex = languageIndex
    this.selectedAnswer = selectedAnswer
    this.correctAnswer = correctAnswer
    this.isEditable = isEditable
    this.isPreview = isPreview
    this.contentType = contentType
    this.answerListener = answerListener
    this.questionId = questionId
    this.canSubmit = canSubmit
    this.context = context
  }

  /**
   * Used for URL-encoded option strings. It passes isPreview as false, so the adapter starts
   * editable and in results mode, with no listener, questionId 0 and submission off.
   */
  constructor(
    decodedOptions: List<String?>?,
    selectedAnswer: String?,
    correctAnswer: String,
    context: FragmentActivity?,
    contentType: Int
  ) : this(
    null, 0,
    selectedAnswer, correctAnswer, true, false, 0, null, false,
    context, contentType
  ) {
    this.decodedOptions = decodedOptions
  }

  override fun getItemCount(): Int {
    return when {
      decodedOptions != null -> decodedOptions!!.size
      // An empty option list yields one row, the free-text field that getItemViewType reports as
      // type 3. A null list with no decoded options yields no rows.
      options != null && options!!.size == 0 -> 1
      else -> options?.size ?: 0
    }
  }

  // View types: 0 plain option, 1 correct answer, 2 wrong answer, 3 text answer field
  override fun getItemViewType(position: Int): Int {
    val answer = correctAnswer
    val options = options

    // Preview mode highlights only the selected row. With selectedAnswer "2" and correct "3",
    // position 1 gives "2" and type 2, and position 2 gives type 0.
    if (!resultsMode)
    {
      return if (isPreview) {
        if (options != null && options.size == 0) {
          3
        } else {
          val aid = Integer.toString(position + 1)
          if (aid == selectedAnswer) {
            if (aid == answer) {
              1
            } else {
              2
            }
          } else {
            0
          }
        }
      } else if (position == selectedPosition) {
        if (options != null && options.size == 0) {
          3
        } else {
          val aid = Integer.toString(position + 1)
          if (aid == answer) {
            1
          } else {
            2
          }
        }
      } else { // Some other Option
        0
      }
    } else {
      // A read-only results view shows every option as plain, without marking anything right or
      // wrong.
      if (!isEditable) {
        return if (options != null && options.size == 0) {
          3
        } else {
          0
        }
      }

      if (options != null && options.size == 0) {
        return 3
      }

      // An unattempted question reveals nothing, so no row is marked correct.
      if (selectedAnswer == Constants.NOT_ATTEMPTED_ANSWER) {
        return 0
      }

      // Editable results always mark the correct row and, if the pick differs, the picked row too.
      // With selected "2" and correct "4", position 3 gives type 1, position 1 gives type 2 and
      // every other row gives type 0.
      val currAnswerVal = "${position + 1}"

      if (currAnswerVal == answer) {
        return 1
      }

      if (answer != selectedAnswer) {
        if (selectedAnswer == currAnswerVal) {
          return 2
        }
      }
      return 0
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    if (holder is HtmlTextViewHolder) {
      // The letter label is indexed by position outside the try below, so the row count has to
      // stay within Constants.LETTER_OPTIONS.
      val option = Constants.LETTER_OPTIONS[position]
      val iHolder = holder
      iHolder.optionLabel.text = option

      val ct = contentType
      val decodedOptions = decodedOptions
      val richTextView = iHolder.richText
      val htmlTextView = iHolder.htmlText

      // Decoded options are URL-decoded as UTF-8 before rendering. Raw options are rendered as
      // they are. Any exception leaves the row blank.
      if (decodedOptions != null) {
        try {
          // contentType 0 renders into the plain HTML TextView. Any other value hides it and uses
          // the rich view instead, which reports tapped images through ImageUrlCallback.
          if (ct == 0) {
            htmlTextView.visibility = View.VISIBLE
            richTextView.visibility = View.GONE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              // URLDecoder turns '+' into a space and throws on a malformed percent escape, and
              // the catch below turns that into a blank row.
              htmlTextView.text = HtmlCompat.fromHtml(URLDecoder.decode(decodedOptions[position], "UTF-8"), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
              htmlTextView.text = Html.fromHtml(URLDecoder.decode(decodedOptions[position], "UTF-8"))
            }
          } else {
            htmlTextView.visibility = View.GONE
            richTextView.visibility = View.VISIBLE
            richTextView.renderHtml(ImageUrlCallback(this, 1), URLDecoder.decode(decodedOptions[position], "UTF-8"))
          }
        } catch (e: Exception) {
          // Rendering errors leave the row blank
          htmlTextView.visibility = View.VISIBLE
          richTextView.visibility = View.GONE
          htmlTextView.text = ""
        }
      } else {
        val options = options
        try {
          if (ct == 0) {
            htmlTextView.visibility = View.VISIBLE
            richTextView.visibility = View.GONE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              val text: String
              // With more than one entry the languageIndex entry is shown, otherwise the only one.
              // A null list or an out-of-range index throws and is caught below.
              if (options!![position].size > 1) {
                text = options[position][languageIndex]
              } else {
                text =  options[position][0]
              }
              htmlTextView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
              val text: String
              if (options!![position].size > 1) {
                text = options[position][languageIndex]
              } else {
                text =  options[position][0]
              }
              @Suppress("DEPRECATION")
              htmlTextView.text = Html.fromHtml(text)
            }
          } else {
            htmlTextView.visibility = View.GONE
            richTextView.visibility = View.VISIBLE

            val uri: String
            if (options!![position].size > 1) {
              uri = options[position][languageIndex]
            } else {
              uri =  options[position][0]
            }
            richTextView.renderHtml(ImageUrlCallback(this, 0), uri)
          }
        } catch (e: Exception) {
          // Rendering errors leave the row blank
          htmlTextView.visibility = View.VISIBLE
          richTextView.visibility = View.GONE
          htmlTextView.text = ""
        }
      }
    } else if (holder is EditTextViewHolder) {
      val evHolder = holder
      val editText = evHolder.editText

      // An editable field is enabled only while submission is allowed. A read-only field stays
      // enabled until answered is set.
      if (isEditable) {
        if (canSubmit) {
          editText.isEnabled = true
        } else {
          editText.isEnabled = false
        }
      } else {
        if (answered) {
          editText.isEnabled = false
        } else {
          editText.isEnabled = true
        }
      }
      // Set on every bind so the listener targets the holder that now shows this adapter's data.
      // setOnEditorActionListener replaces any earlier listener.
      editText.setOnEditorActionListener(AnswerEditorListener(adapter = this, viewHolder = evHolder))
      editText.setOnTouchListener(ParentTouchListener(2))

      // The filled-in answer is coloured by exact string match with correctAnswer, so any
      // difference in case or spacing counts as wrong.
      if (isEditable) {
        if (selectedAnswer == Constants.NOT_ATTEMPTED_ANSWER) {
          editText.background = AppCompatResources.getDrawable(editText.context, R.drawable.quest_edittext_edit_bg)
          editText.setText("")
        } else {
          editText.setText(selectedAnswer)
          if (selectedAnswer == correctAnswer) {
            editText.background = AppCompatResources.getDrawable(editText.context, R.drawable.correct_answer)
          } else {
            editText.background = AppCompatResources.getDrawable(editText.context, R.drawable.wrong_answer)
          }
        }
      } else {
        if (answered) {
          editText.setText(selectedAnswer)
          if (selectedAnswer == correctAnswer) {
            editText.background = AppCompatResources.getDrawable(editText.context, R.drawable.correct_answer)
          } else {
            editText.background = AppCompatResources.getDrawable(editText.context, R.drawable.wrong_answer)
          }
        } else {
          editText.background = AppCompatResources.getDrawable(editText.context, R.drawable.quest_edittext_edit_bg)
          editText.setText("")
        }
      }
    }
  }

  override fun onCreateViewHolder(parentView: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The parent handed to onCreateViewHolder is always the RecyclerView itself.
    val parent = parentView as RecyclerView

    val holder = when (viewType) {
      0 -> HtmlTextViewHolder(EnumMappers.inflateView(parent, R.layout.quiz_option_text_imgsupport, parent, false))
      // The watcher is added once, at creation, because addTextChangedListener accumulates
      // watchers and recycled holders are bound many times.
      3 -> EditTextViewHolder(EnumMappers.inflateView(parent, R.layout.quiz_option_edittext, parent, false)).also {
        it.editText.addTextChangedListener(EmptyTextWatcher(1))
      }
      // Type 1 uses the correct-answer layout, while type 2 and any other value fall through to
      // the wrong-answer layout.
      1 -> HtmlTextViewHolder(EnumMappers.inflateView(parent, R.layout.quiz_option_text_imgsupport_correctans, parent, false))
      else -> HtmlTextViewHolder(EnumMappers.inflateView(parent, R.layout.quiz_option_text_imgsupport_wrongans, parent, false))
    }

    return holder
  }

  /**
   * Forces editable results mode, so getItemViewType then reveals the correct and wrong rows.
   * notifyDataSetChanged is needed because the rows' view types change, not only their contents.
   */
  fun setSelectedAnswer(selectedUserAnswer: String) {
    selectedAnswer = selectedUserAnswer

    if (!isEditable) {
      isEditable = true
    }

    if (!resultsMode) {
      resultsMode = true
    }

    notifyDataSetChanged()
  }
}
