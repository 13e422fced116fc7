/*
 * Turns an HTML string into a flexible wrapping row of native Android views, one child view per
 * top-level node of the parsed body. The constructor reads the styled attributes once and creates
 * the helper builders. renderHtml clears the layout, then sends each element to a handler picked
 * by its tag name: links, embedded web content, images, MathML, tables and plain text. Text nodes
 * and every unmatched tag fall through to the shared text renderer, so content with no special
 * handling still gets shown. Callers must call renderHtml again to replace content, because it
 * rebuilds every child view from scratch.
 */
package `in`.quaralix.prep.views.htmltexview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import kotlin.Function1
import com.google.android.flexbox.FlexboxLayout
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.views.QuaraLixWebView
import java.util.regex.Pattern
import linkclicks.LinkClickHandler
import linkviews.LearnFragment
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode
import renderers.TextRenderer
import app.di.AttrIds
import androidx.core.content.res.ResourcesCompat as TypefaceLoader
import app.di2.ComponentFactory
import app.di2.ImageLoaderProvider
import viewutil.ViewFinder
import webviews.RotationListener

/**
 * A FlexboxLayout that lays out the views built from HTML and wraps them onto new lines as space
 * runs out; every child is created in renderHtml.
 */
class RamzHtmlTextView(context: Context, attributeSet: AttributeSet?) : FlexboxLayout(context,
    attributeSet
) {
    /**
     * Builds the image views for img tags; only the img branch uses it.
     */
    private val imageLoader: ImageLoaderProvider
    private val tableBuilder: ComponentFactory
    /**
     * Has no text size, colour or font arguments, unlike textRenderer. The math branch uses its
     * context, colour, text size and typeface when it styles the TextView it builds.
     */
    private val mathRenderer: TextRenderer
    private val iframeBuilder: RotationListener
    /**
     * Fallback image size in pixels, read from the styled attributes. The img branch passes both
     * values through dpToPx before use.
     */
    private var defaultImageWidth: Int
    private var defaultImageHeight: Int
    /**
     * Renders text nodes, sub, sup, "normal" and every unmatched tag, using the size, colour and
     * font read from the attributes.
     */
    private val textRenderer: TextRenderer
    private val linkBuilder: LearnFragment

    init {
        imageLoader = ImageLoaderProvider(context, 4)
        tableBuilder = ComponentFactory(context, 2)
        mathRenderer = TextRenderer(context)
        iframeBuilder = RotationListener(context, 1)

        defaultImageWidth =50
        defaultImageHeight = 50
        // The typed array must be recycled once all values are read, which happens below; the
        // indices used here line up with the variables they fill.
        val typedArray = context.obtainStyledAttributes(attributeSet, AttrIds.attrIds6)
        val textSize = typedArray.getDimension(4, 16.0f)
        // Turns the pixel dimension back into scaled units by dividing out density and font scale.
        // For example, 32 px at 320 dpi with font scale 1.0 gives 32 / (2 × 1) = 16.
        val textSizeDpi = textSize / (context.resources.displayMetrics.densityDpi / 160.0f * context.resources.configuration.fontScale)

        defaultImageWidth = typedArray.getDimensionPixelSize(2, 50)
        defaultImageHeight = typedArray.getDimensionPixelSize(1, 50)
        val textColor = typedArray.getColor(3, Color.BLACK)
        // Zero means no font attribute was set; the math branch checks for 0 before it loads a
        // typeface.
        val font = typedArray.getResourceId(0, 0)
        typedArray.recycle()

        textRenderer = TextRenderer(context, textSizeDpi, textColor, font)

        linkBuilder = LearnFragment(context)
        // The layout fills the parent's width and wraps its height, so content flows across the
        // full width and grows downward.
        layoutParams = FlexboxLayout.LayoutParams(-1, -2)
        setFlexWrap(1)
        setJustifyContent(0)
        setAlignItems(0)
        setPadding(
            ViewFinder.dpToPx(5, context), ViewFinder.dpToPx(5, context),
            ViewFinder.dpToPx(5, context), ViewFinder.dpToPx(5, context)
        )
    }



    fun setHyperLinkCheck(enableHyperLinkCheck: Boolean) {

    }

    /**
     * Always returning false means the layout never takes touch events from its children. Links,
     * web views and scroll views get their own gestures.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * The image callback is passed only to images that give both width and height. The html string
     * is parsed in full, but only the body's direct child nodes are walked.
     */
    fun renderHtml(itemCallback: Function1<String, Unit>?, html: String) {
        // Clears the views from any earlier call so repeated renders replace the content instead
        // of adding to it.
        removeAllViews()
        val elements = Jsoup.parse(html).body().childNodes()
        // Nodes that are neither Element nor TextNode, such as comments, get no branch and are
        // skipped.
        for (next in elements) {
            if (next is Element) {
                val element: Element = next
                val tagName: String? = element.tag().name
                when (tagName) {
                    "a" -> {
                        // Jsoup returns an empty string for a missing attribute, so a link without
                        // an href yields null here and nothing is added.
                        element.attr("href").let { href ->
                            element.text()
                                .let { text ->
                                    if (href.isNotEmpty()) {
                                        linkBuilder.create(
                                            LinkClickHandler(this, 10),
                                            href,
                                            text
                                        )
                                    } else {
                                        null
                                    }
                                }
                        }?.let {
                            addView(
                                it
                            )
                        }
                    }

                    "div", "iframe", "svg", "video", "websupport" -> {
                        // The element is parsed again on its own so that an iframe nested anywhere
                        // inside it can be found and its size read.
                        val elementHtml: String = next.outerHtml()
                        val iframeDocument: Document = Jsoup.parse(elementHtml)
                        val iframe: Element? = iframeDocument.select("iframe").firstOrNull()
                        val WRAP_CONTENT: Int = -2
                        // The defaults are full parent width and wrapped height. An attribute that
                        // is not a plain integer, such as "100%", fails toIntOrNull and leaves the
                        // default in place.
                        var width: Int = -1
                        var height: Int = WRAP_CONTENT

                        // This is null only when no iframe exists, because Jsoup gives an empty
                        // string for a missing attribute. An empty string then fails toIntOrNull.
                        val widthAttr: String? = iframe?.attr("width")
                            if (widthAttr != null) {
                                widthAttr.toIntOrNull()?.let { width = it }
                            }

                        val heightAttr : String? = iframe?.attr("height")
                            if (heightAttr != null) {
                                heightAttr.toIntOrNull()?.let { height = it }
                            }

                        val context = iframeBuilder.context
                        val quaraLixWebView = QuaraLixWebView(context)
                        quaraLixWebView.setHeadingTextColor("#000000")
                        quaraLixWebView.setParagraphTextColor("#404040")
                        quaraLixWebView.setParagraphTextSize("10px")
                        quaraLixWebView.applyStyle(context)
                        // The parsed width and height go into the layout params as raw pixel
                        // values, with no dp conversion.
                        val layoutParams = FlexboxLayout.LayoutParams(width, height)
                        layoutParams.setMargins(8, 8, 8, 8)
                        quaraLixWebView.setLayoutParams(layoutParams)
                        quaraLixWebView.getSettings().setJavaScriptEnabled(true)
                        // The web view loads the whole outer HTML of the element, not just the
                        // iframe, so any sibling markup inside the div is shown too.
                        quaraLixWebView.loadDataWithBaseURL("baseUrl", elementHtml, "text/html", "UTF-8", null)
                        addView(quaraLixWebView)
                    }

                    "sub", "sup" -> addView(textRenderer.render(next.outerHtml(), true))

                    "img" -> {
                        // The image takes one of three paths. With no width it spans the full
                        // width at the default height. With width and height both set, it gets
                        // both sizes and the item callback. With width but no height, it takes the
                        // full-width path again.
                        val widthAttr: String? = next.attr("width")
                        var imageHeight: Int = defaultImageHeight

                        if (widthAttr == null || widthAttr.isEmpty()) {
                            val attr: String = next.attr("src")
                            addView(
                                imageLoader.createImageView(
                                    attr,
                                    -1,
                                    ViewFinder.dpToPx(imageHeight, context),
                                    null
                                )
                            )
                        } else if (next.attr("height") != null && next.attr("height").isNotEmpty()) {
                            // A non-numeric value falls back to the default. For example,
                            // width="120" and height="abc" give 120 dp by defaultImageHeight dp,
                            // each converted through dpToPx.
                            val num: Int = next.attr("width")
                                .toIntOrNull() ?: defaultImageWidth
                            next.attr("height")
                                .let {
                                    imageHeight = it.toIntOrNull() ?: defaultImageHeight
                                }
                            val attr2: String = next.attr("src")
                            addView(
                                imageLoader.createImageView(
                                    attr2,
                                    ViewFinder.dpToPx(num, context),
                                    ViewFinder.dpToPx(imageHeight, context),
                                    itemCallback
                                )
                            )
                        } else {
                            addView(
                                imageLoader.createImageView(
                                    next.attr("src"),
                                    -1,
                                    ViewFinder.dpToPx(imageHeight, context),
                                    null
                                )
                            )
                        }
                    }

                    "math" -> {
                        // The MathML markup is rewritten into plain text with a chain of regex
                        // passes, each pass run on the output of the one before. Only the leaf
                        // content inside mn and mi tags is matched.
                        val html2: String = next.outerHtml()
                        mathRenderer.let { renderer ->
                            val outerHtml = html2.trim()
                            val context2: Context = renderer.context
                            val mathTextView = TextView(context2)
                            val layoutParams2 = FlexboxLayout.LayoutParams(-2, -2)
                            layoutParams2.setMargins(4, 4, 4, 4)
                            mathTextView.layoutParams = layoutParams2
                            val processedMath = SpannableStringBuilder(outerHtml)

                            // Matches are replaced from the last one backwards so the earlier ranges stay valid.
                            val fractionPattern = Regex("<mfrac>\\s*<mn>\\s*(.*?)\\s*</mn>\\s*<mn>\\s*(.*?)\\s*</mn>\\s*</mfrac>")
                            // Example: <mfrac><mn>1</mn><mn>2</mn></mfrac> becomes "1/2". The
                            // match list is taken before any replacement, which is why the matches
                            // are applied in reverse.
                            fractionPattern.findAll(processedMath.toString()).toList().asReversed().forEach { matchResult ->
                                val numerator = matchResult.groupValues[1].trim()
                                val denominator = matchResult.groupValues[2].trim()
                                val fraction = "$numerator/$denominator"

                                val startIndex = matchResult.range.first
                                val endIndex = matchResult.range.last + 1

                                processedMath.replace(startIndex, endIndex, fraction)
                            }

                            val sqrtPattern = Regex("<msqrt>\\s*<mn>\\s*(.*?)\\s*</mn>\\s*</msqrt>")
                            sqrtPattern.findAll(processedMath.toString()).toList().asReversed().forEach { matchResult ->
                                val radicand = matchResult.groupValues[1].trim()
                                // Example: <msqrt><mn>9</mn></msqrt> becomes "√9".
                                val sqrtExpr = "\u221A" + radicand

                                val startIndex = matchResult.range.first
                                val endIndex = matchResult.range.last + 1

                                processedMath.replace(startIndex, endIndex, sqrtExpr)
                            }

                            val subPattern = Regex("<msub>\\s*<mi>\\s*(.*?)\\s*</mi>\\s*<mn>\\s*(.*?)\\s*</mn>\\s*</msub>")
                            subPattern.findAll(processedMath.toString()).toList().asReversed().forEach { matchResult ->
                                val prefix = matchResult.groupValues[1].trim()
                                val suffix = matchResult.groupValues[2].trim()
                                // The base from mi and the index from mn are joined by
                                // EnumMappers.concat, and the result replaces the whole msub
                                // element.
                                val subscriptExpr = EnumMappers.concat(prefix, suffix)

                                val startIndex = matchResult.range.first
                                val endIndex = matchResult.range.last + 1

                                processedMath.replace(startIndex, endIndex, subscriptExpr)
                            }

                            val cbrtPattern = Regex("<mroot>\\s*<mn>\\s*(.*?)\\s*</mn>\\s*<mn>\\s*(.*?)\\s*</mn>\\s*</mroot>")
                            cbrtPattern.findAll(processedMath.toString()).toList().asReversed().forEach { matchResult ->
                                val xValue = matchResult.groupValues[1].trim()
                                // The first mn is the radicand and the second is the index. For
                                // example, index 3 with radicand 8 gives "∛8", and index 5 gives
                                // "5√8".
                                val yValue = matchResult.groupValues[2].trim()
                                // The second operand is the root index and picks the root sign.
                                val cbrtExpr = when (yValue) {
                                    "2" -> "\u221A"
                                    "3" -> "\u221B"
                                    "4" -> "\u221C"
                                    else -> yValue + "\u221A"
                                } + xValue

                                val startIndex = matchResult.range.first
                                val endIndex = matchResult.range.last + 1

                                processedMath.replace(startIndex, endIndex, cbrtExpr)
                            }

                            // Every superscript is converted, from the last one backwards, after
                            // the subscript and root rewrites above.
                            val supPattern = Regex("<msup>\\s*<mi>\\s*(.*?)\\s*</mi>\\s*<mn>\\s*(.*?)\\s*</mn>\\s*</msup>")
                            // The superscript rewrite runs last, so it sees the text left after
                            // the fraction, root and subscript passes.
                            val supMatches = supPattern.findAll(processedMath.toString()).toList()

                            val mathText: CharSequence
                            // Only the superscript path parses the result as HTML. When there are
                            // no superscripts, the text is kept as written once the math tags are
                            // removed.
                            if (supMatches.isNotEmpty()) {
                                supMatches.asReversed().forEach { supMatch ->
                                val firstWordContent = supMatch.groupValues[1].trim()
                                val superscriptContent = supMatch.groupValues[2].trim()

                                // This builder marks the exponent with superscript and 0.6× size
                                // spans, but the replacement below inserts a tag string instead.
                                val superscriptBuilder = SpannableStringBuilder(firstWordContent)
                                superscriptBuilder.append(superscriptContent)
                                superscriptBuilder.setSpan(
                                    SuperscriptSpan(),
                                    superscriptBuilder.length - superscriptContent.length,
                                    superscriptBuilder.length,
                                    0
                                )
                                superscriptBuilder.setSpan(
                                    RelativeSizeSpan(0.6f),
                                    superscriptBuilder.length - superscriptContent.length,
                                    superscriptBuilder.length,
                                    0
                                )

                                val startIndex = supMatch.range.first
                                val endIndex = supMatch.range.last + 1

                                // Example: <msup><mi>x</mi><mn>2</mn></msup> becomes
                                // "x<sup><small>2</small></sup>" in the text.
                                processedMath.replace(startIndex, endIndex, "$firstWordContent<sup><small>$superscriptContent</small></sup>")
                                }

                                // Removes the bare <math> and </math> tags, along with the
                                // whitespace inside them, before the text is shown.
                                val pattern: Pattern = Pattern.compile("<math>\\s*|\\s*</math>")
                                // The superscripts are written into the text as HTML tags, so
                                // their formatting comes from how the text is parsed as HTML.
                                val spannableString = ViewFinder.htmlToSpanned(
                                    context2,
                                    pattern.matcher(processedMath.toString()).replaceAll("").trim())

                                // Freezes the parsed spans into an immutable SpannedString for the
                                // TextView.
                                mathText = SpannedString.valueOf(spannableString)
                            } else {
                                val pattern: Pattern = Pattern.compile("<math>\\s*|\\s*</math>")
                                mathText = SpannableStringBuilder(
                                    pattern.matcher(processedMath.toString()).replaceAll("").trim())
                            }
                            mathTextView.text = mathText
                            mathTextView.setTextColor(renderer.color)
                            mathTextView.textSize = renderer.textSize
                            mathTextView.gravity = Gravity.CENTER_VERTICAL
                            mathTextView.setPadding(
                                0, ViewFinder.dpToPx(
                                    5,
                                    mathTextView.context
                                ), 0, ViewFinder.dpToPx(5, mathTextView.context)
                            )
                            val font = renderer.typeface
                            // Zero is the "no font" value, so the TextView keeps its default
                            // typeface unless a real font resource id is present.
                            if (font != 0) {
                                mathTextView.typeface =
                                    TypefaceLoader.getFont(mathTextView.context, font)
                            }
                            addView(mathTextView)
                        }
                    }

                    "normal" -> addView(textRenderer.render(next.outerHtml(), false))

                    "table" -> {
                        // The scroll view fills the parent's width while the table inside wraps
                        // its content, so tables wider than the screen scroll sideways.
                        val horizontalScrollView = HorizontalScrollView(tableBuilder.context)
                        horizontalScrollView.layoutParams = FlexboxLayout.LayoutParams(-1, -2)

                        val tableLayout = TableLayout(horizontalScrollView.context)
                        val layoutParams3 = FlexboxLayout.LayoutParams(-2, -2)
                        layoutParams3.setMargins(8, 8, 8, 8)
                        tableLayout.layoutParams = layoutParams3

                        // select("tr") finds rows at any depth, so rows of a table nested inside a
                        // cell are also added to this table.
                        val rows = element.select("tr")
                        for (row in rows) {
                            val tableRow = TableRow(tableLayout.context)
                            val cells = row.select("td, th")

                            for (cell in cells) {
                                val textView = TextView(tableLayout.context)
                                // Each cell's inner HTML is turned into styled text, which keeps
                                // inline formatting such as bold or links.
                                textView.text =
                                    ViewFinder.htmlToSpanned(textView.context, cell.html())

                                textView.setTextColor(Color.BLACK)
                                textView.setPadding(8, 8, 8, 8)

                                // Each cell gets its own drawable with a 2 px black border and 4
                                // px corner radius, so every cell looks boxed.
                                val gradientDrawable = GradientDrawable()
                                gradientDrawable.shape = GradientDrawable.RECTANGLE
                                gradientDrawable.setStroke(2, Color.BLACK)
                                gradientDrawable.cornerRadius = 4.0f
                                textView.background = gradientDrawable

                                tableRow.addView(textView)
                            }
                            tableLayout.addView(tableRow)
                        }

                        horizontalScrollView.addView(tableLayout)
                        addView(horizontalScrollView)
                    }

                    else -> {
                        // Any tag with no branch of its own is rendered by the text renderer in
                        // the same way as "normal".
                        val html3: String = next.outerHtml()
                        addView(textRenderer.render(html3, false))
                    }
                }
            } else if (next is TextNode) {
                val textNode: TextNode = next
                // Whitespace between elements turns into text nodes; trimming and the emptiness
                // check stop those from adding blank views.
                val trim: String = textNode.text().trim()
                if (trim.isNotEmpty()) {
                    addView(textRenderer.render(trim, false))
                }
            }
        }
    }
}
