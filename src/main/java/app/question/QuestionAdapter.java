/*
 * Shows one question's texts as RecyclerView rows, taken either from a list of text lists, where
 * answerIndex picks among alternatives, or from a flat list of strings. getItemViewType picks a
 * plain row (0), the row at highlightPosition (1), or, when the list of lists is empty, a single
 * answer-entry row (2); onCreateViewHolder builds the matching holder and onBindViewHolder fills
 * it. Each text is URL-decoded as UTF-8, then shown through Html in a plain TextView when
 * doublespacedparagraphs is zero, or else by the HTML view with a TextCallback. The answer row
 * reports typing to answerListener through AnswerTextWatcher and AnswerEditorActionListener.
 */
package app.question;

import touch.TouchBlocker;

import app.adapters.DialogClickListener;
import app.config.Constants;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import textutil.HtmlFormatter;
import listeners.AnswerSubmitListener;
import app.holders.EditTextViewHolder;
import viewholders.HtmlTextViewHolder;
import viewholders.QuestionTextViewHolder;

import in.quaralix.prep.data.remote.EnumMappers;
import in.quaralix.prep.views.htmltexview.RamzHtmlTextView;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public final class QuestionAdapter extends Adapter {

    /**
     * Context that TextCallback passes to ImageViewer.show.
     */
    public final Context END;
    /**
     * List of text lists; set only by the first constructor and null in flat mode.
     */
    public ArrayList items;
    /**
     * Text preloaded into the answer field each time that row is bound.
     */
    public String answerText;
    public AnswerSubmitListener answerListener;
    /**
     * questionId goes out with every answer report; answerIndex picks the alternative in
     * multi-text rows; highlightPosition is the row given view type 1.
     */
    public int questionId, answerIndex, highlightPosition;
    /**
     * Zero selects plain TextView rendering; any other value selects the HTML view.
     */
    public final int doublespacedparagraphs;
    /**
     * Flat list of strings; set only by the second constructor, and when non-null it takes
     * priority over items.
     */
    public List htmlItems;

    // Each item is a list of texts; answerIndex picks the text when a list holds more than one.
    public QuestionAdapter(ArrayList list, int setmaxlines, int position, int item_id, String text, AnswerSubmitListener listener, Context context, int firstlinemillimeter) {
        super();
        items = list;
        // setmaxlines is stored as the row index to highlight.
        highlightPosition = setmaxlines;
        answerIndex = position;
        questionId = item_id;
        answerText = text;
        answerListener = listener;
        this.END = context;
        doublespacedparagraphs = firstlinemillimeter;
    }

    // Each item is a single text.
    public QuestionAdapter(ArrayList list, int setmaxlines, Context context, int doubleSpacePercent) {
        super();
        highlightPosition = setmaxlines;
        // items stays null here, so getItemViewType never returns 2 and no answer row appears;
        // answerListener also stays null.
        htmlItems = list;
        this.END = context;
        doublespacedparagraphs = doubleSpacePercent;
    }

    @Override
    public final int getItemCount() {
        int size;

        // Flat mode wins whenever htmlItems is set. Example: items empty gives a count of 1, so
        // the lone answer row can show; three text lists give 3.
        if (htmlItems != null) {
            size = htmlItems.size();
        } else if (items != null && items.size() == 0) {
            size = 1;
        } else {
            size = items.size();
        }
        return size;
    }

    @Override
    public final int getItemViewType(int i) {
        // An empty list of lists turns the only row into the answer row, whatever the position.
        if (items != null && items.size() == 0) {
            return 2;
        }
        // Example: highlightPosition 2 makes row 2 type 1 and every other row type 0; a value
        // outside the row range highlights nothing.
        if (i == highlightPosition) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder dcollectionViewHolder, int i) {
        // HtmlTextViewHolder and QuestionTextViewHolder rows are filled the same way; only the
        // TextCallback kind given to the HTML view differs (0 or 1 here, 2 or 3 below).
        if (dcollectionViewHolder instanceof HtmlTextViewHolder) {
            HtmlTextViewHolder htmltextviewholder = (HtmlTextViewHolder) dcollectionViewHolder;

            try {
                if (htmlItems == null) {
                    if (doublespacedparagraphs == 0) {
                        TextView textView = htmltextviewholder.textView;
                        // One of the two views is hidden and the other shown on every bind,
                        // because a reused holder may have been left in the other mode.
                        htmltextviewholder.htmlTextView.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        String html;
                        // A row with several alternatives shows the one at answerIndex; a row with
                        // one text always shows index 0. Example: answerIndex 2 on a four-text row
                        // shows its third text.
                        if (((ArrayList) this.items.get(i)).size() > 1) {
                            html = (String) ((ArrayList) this.items.get(i)).get(this.answerIndex);
                        } else {
                            html = (String) ((ArrayList) this.items.get(i)).get(0);
                        }

                        // API 24 and above goes through HtmlFormatter; older versions use the
                        // one-argument Html.fromHtml.
                        if (Build.VERSION.SDK_INT >= 24) {
                            // Decoding first turns '+' into a space and %XX escapes into UTF-8
                            // characters before parsing; a malformed escape throws into the catch
                            // below, so setText is skipped for that bind.
                            textView.setText(HtmlFormatter.fromHtml(URLDecoder.decode(html, "UTF-8")));
                        } else {
                            textView.setText(Html.fromHtml(URLDecoder.decode(html, "UTF-8")));
                        }
                    } else {
                        RamzHtmlTextView htmlView = htmltextviewholder.htmlTextView;
                        htmltextviewholder.textView.setVisibility(View.GONE);
                        htmlView.setVisibility(View.VISIBLE);
                        String html;
                        if (((ArrayList) this.items.get(i)).size() > 1) {
                            html = (String) ((ArrayList) this.items.get(i)).get(this.answerIndex);
                        } else {
                            html = (String) ((ArrayList) this.items.get(i)).get(0);
                        }
                        String decoded = URLDecoder.decode(html, "UTF-8");
                        // The HTML view calls this callback with a String, which opens through the
                        // adapter's context.
                        htmlView.renderHtml(new TextCallback(this, 0), decoded);
                    }
                } else if (doublespacedparagraphs == 0) {
                    TextView textView = htmltextviewholder.textView;
                    htmltextviewholder.htmlTextView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    String html;
                    html = (String) htmlItems.get(i);
                    if (Build.VERSION.SDK_INT >= 24) {
                        textView.setText(HtmlFormatter.fromHtml(URLDecoder.decode(html, "UTF-8")));
                    } else {
                        textView.setText(Html.fromHtml(URLDecoder.decode(html, "UTF-8")));
                    }
                } else {
                    RamzHtmlTextView htmlView = htmltextviewholder.htmlTextView;
                    htmltextviewholder.textView.setVisibility(View.GONE);
                    htmlView.setVisibility(View.VISIBLE);
                    String decoded = URLDecoder.decode((String) htmlItems.get(i), "UTF-8");
                    htmlView.renderHtml(new TextCallback(this, 1), decoded);
                }
            } catch (Exception exception) {
                // failures while filling the text are ignored; the label is still set
            }
            // The position indexes Constants.LABELS, and this line is outside the try, so
            // positions must stay below that array's length.
            htmltextviewholder.labelView.setText(Constants.LABELS[i]);
        }
        if (dcollectionViewHolder instanceof QuestionTextViewHolder) {
            QuestionTextViewHolder questiontextviewholder = (QuestionTextViewHolder) dcollectionViewHolder;

            try {
                if (htmlItems == null) {
                    if (doublespacedparagraphs == 0) {
                        TextView textView = questiontextviewholder.textView;
                        questiontextviewholder.htmlTextView.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        String html;
                        if (((ArrayList) items.get(i)).size() > 1) {
                            html = (String) ((ArrayList) items.get(i)).get(answerIndex);
                        } else {
                            html = (String) ((ArrayList) items.get(i)).get(0);
                        }

                        if (Build.VERSION.SDK_INT >= 24) {
                            textView.setText(HtmlFormatter.fromHtml(URLDecoder.decode(html, "UTF-8")));
                        } else {
                            textView.setText(Html.fromHtml(URLDecoder.decode(html, "UTF-8")));
                        }
                    } else {
                        RamzHtmlTextView htmlView = questiontextviewholder.htmlTextView;
                        questiontextviewholder.textView.setVisibility(View.GONE);
                        htmlView.setVisibility(View.VISIBLE);
                        String html;
                        if (((ArrayList) items.get(i)).size() > 1) {
                            html = (String) ((ArrayList) items.get(i)).get(answerIndex);
                        } else {
                            html = (String) ((ArrayList) items.get(i)).get(0);
                        }
                        String decoded = URLDecoder.decode(html, "UTF-8");
                        htmlView.renderHtml(new TextCallback(this, 2), decoded);
                    }
                } else if (doublespacedparagraphs == 0) {
                    TextView textView = questiontextviewholder.textView;
                    questiontextviewholder.htmlTextView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    String html;
                    html = (String) htmlItems.get(i);
                    if (Build.VERSION.SDK_INT >= 24) {
                        textView.setText(HtmlFormatter.fromHtml(URLDecoder.decode(html, "UTF-8")));
                    } else {
                        textView.setText(Html.fromHtml(URLDecoder.decode(html, "UTF-8")));
                    }
                } else {
                    RamzHtmlTextView htmlView = questiontextviewholder.htmlTextView;
                    questiontextviewholder.textView.setVisibility(View.GONE);
                    htmlView.setVisibility(View.VISIBLE);
                    String decoded = URLDecoder.decode((String) htmlItems.get(i), "UTF-8");
                    htmlView.renderHtml(new TextCallback(this, 3), decoded);
                }
            } catch (Exception exception) {
                // failures while filling the text are ignored; the label is still set
            }
            questiontextviewholder.labelView.setText(Constants.LABELS[i]);
        } else if (dcollectionViewHolder instanceof EditTextViewHolder) {
            EditTextViewHolder edittextviewholder = (EditTextViewHolder) dcollectionViewHolder;
            // A new listener and touch handler are set on every bind; the text watcher is added
            // once, when the holder is created, since addTextChangedListener adds rather than
            // replaces.
            edittextviewholder.editText.setOnEditorActionListener(new AnswerEditorActionListener(this, edittextviewholder));
            // The action view's click handling is delegated to a DialogClickListener built with
            // kind 1 and this holder.
            DialogClickListener onClickListener = new DialogClickListener(this, 1, edittextviewholder);
            edittextviewholder.actionView.setOnClickListener(onClickListener);
            edittextviewholder.editText.setOnTouchListener(new TouchBlocker(1));

            // setText also fires the AnswerTextWatcher added when the holder was created, so every
            // bind reports answerText, or an empty string, as a non-final answer.
            if (answerText != null && answerText.length() > 0) {
                edittextviewholder.editText.setText(answerText);
            } else {
                // Clearing explicitly keeps a reused holder from showing text left from an earlier
                // bind.
                edittextviewholder.editText.setText("");
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) { RecyclerView recyclerView = (RecyclerView) parent;
        View view;

        // View type 0 gets the plain row layout, 1 the highlighted row layout, and any other value
        // the answer-entry layout.
        if (i == 0) {
            view = EnumMappers.inflateView(recyclerView, 2131559006, recyclerView, false);

            return new HtmlTextViewHolder(view);
        } else if (i == 1) {
            view = EnumMappers.inflateView(recyclerView, 2131559009, recyclerView, false);

            // HtmlTextViewHolder finds its own views; for the highlighted holder the label, text
            // and HTML views are assigned here from the inflated layout.
            QuestionTextViewHolder questiontextviewholder = new QuestionTextViewHolder(view);
            questiontextviewholder.labelView = (TextView) view.findViewById(2131363323);
            questiontextviewholder.textView = (TextView) view.findViewById(2131361943);
            questiontextviewholder.htmlTextView = (RamzHtmlTextView) view.findViewById(2131362685);
            return questiontextviewholder;
        } else {
            view = EnumMappers.inflateView(recyclerView, 2131559027, recyclerView, false);

            EditTextViewHolder edittextviewholder = new EditTextViewHolder(view);
            edittextviewholder.editText.addTextChangedListener(new AnswerTextWatcher(this, edittextviewholder));
            return edittextviewholder;
        }
    }

}
