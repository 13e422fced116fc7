/*
 * Turns sup and sub tags met during Html parsing into superscript or subscript text at 70% size.
 * An opening tag drops a zero-width marker span at the current end of the output. The matching
 * closing tag removes that marker and styles the text written since then.
 */
package app.html

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import markup.SuperscriptTag
import markup.SubscriptTag
import org.xml.sax.XMLReader
import java.util.Locale

class SupSubTagHandler: Html.TagHandler {
    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader?
    ) {
        // Lowercasing with Locale.ROOT makes SUP and sup match alike; other tags are left
        // untouched.
        if(tag.lowercase(Locale.ROOT) == "sup") {
            if(opening) {
                // SPAN_MARK_MARK keeps the marker's start at the opening position while later text
                // is appended.
                output.setSpan(SuperscriptTag(), output.length, output.length, Spanned.SPAN_MARK_MARK)
            }else{
                replaceSpan(output, SuperscriptTag(), SuperscriptSpan(), RelativeSizeSpan(0.7f))
            }
        }else if(tag.lowercase(Locale.ROOT) == "sub") {
            if(opening) {
                output.setSpan(SubscriptTag(), output.length, output.length, Spanned.SPAN_MARK_MARK)
            }else{
                replaceSpan(output, SubscriptTag(), SubscriptSpan(), RelativeSizeSpan(0.7f))
            }
        }
    }

    companion object {
        // Swaps the marker span of the given kind for the new spans, covering the text up to the end.
        fun replaceSpan(editable: Editable, oldStyleSpan: Any, vararg newSpans: Any) {
            val len = editable.length
            val sps = editable.getSpans(0, editable.length, oldStyleSpan.javaClass)
            // The last marker returned by getSpans is taken as the one this closing tag matches.
            val o = (if(sps.isEmpty()) null else sps.last())
            val start = editable.getSpanStart(o)
            editable.removeSpan(o)
            // An empty range gets no style; for example, a marker at 5 with length 9 styles
            // characters 5 to 8.
            if(start != len) {
                for(sp in newSpans) {
                    // Exclusive bounds stop text appended after the closing tag from joining the
                    // styled range.
                    editable.setSpan(sp, start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
