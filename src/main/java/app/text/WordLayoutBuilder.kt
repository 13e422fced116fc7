/*
 * Turns one line of PDFBox text positions into PdfWord objects. invoke splits the glyphs into
 * words at blank glyphs, and getCharsMap turns each word's glyphs into padded PdfChar boxes plus
 * the word's box. invoke then derives the line's box from the first and last word. Results come
 * back as string-keyed maps holding "WORDS" or "CHARS", "POSITION" and "SIZE". The word and char
 * counters are instance fields that advance per item and are never reset, so calls on one instance
 * keep numbering where the previous call stopped.
 */
package app.text

import android.graphics.PointF

import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PdfChar
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PdfWord
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Size

import com.tom_roush.pdfbox.text.PDFTextStripper
import com.tom_roush.pdfbox.text.TextPosition

import kotlin.math.max
import kotlin.math.min

/**
 * 한 줄의 문자들을 단어(PdfWord)로 묶고, 각 단어와 줄 전체의 위치와 크기를 계산한다.
 */
class WordLayoutBuilder internal constructor(
    private val pageIndex: Int, private var lineIndex: Int, private var wordIndex: Int,
    private var charIndex: Int
) : PDFTextStripper() {
    private val buffer = ArrayList<Any>()

    /**
     * A blank glyph closes the current word and stays inside it, so "ab c" yields groups "ab " and
     * "c"; glyphs after the last blank form the final group. Returns null for an empty list, the
     * only input that yields no words.
     */
    operator fun invoke(chars: MutableList<TextPosition>): HashMap<String, Any>? {
        val result = HashMap<String, Any>()
        var word = ""
        val pdfWords = ArrayList<PdfWord>()
        val pdfChars = ArrayList<TextPosition>()
        val wordGroups = ArrayList<WordGroup>()
        for (glyph in chars) {
            pdfChars.add(glyph)
            word = setWordString(word, glyph)
            if (glyph.unicode.isBlank()) {
                wordGroups.add(WordGroup(word, pdfChars.toList()))
                pdfChars.clear()
                word = ""
            }
        }
        if (pdfChars.isNotEmpty()) {
            wordGroups.add(WordGroup(word, pdfChars.toList()))
        }
        for (wordGroup in wordGroups) {
            val charsMap = getCharsMap(wordGroup.chars)
            if (charsMap != null) {
                val pdfCharList = charsMap["CHARS"] as List<PdfChar>
                val position = charsMap["POSITION"] as PointF
                val size = charsMap["SIZE"] as Size
                val pdfWord = PdfWord(wordIndex, lineIndex, wordGroup.word, position, size)
                pdfWord.characters.addAll(pdfCharList)
                pdfWords.add(pdfWord)
                // wordIndex advances only after a word is built, so getCharsMap has already
                // stamped the current value on this word's chars.
                wordIndex++
            }
        }
        if (pdfWords.isNotEmpty()) {
            val word1Word = pdfWords[0]
            val word2Word = pdfWords[pdfWords.lastIndex]
            // Only the first and last words count: first at (10,100) sized 20x12 and last at
            // (80,98) sized 30x14 give top 98, bottom 112, height 14 and width 80+30-10=100.
            val topFirst = min(word1Word.getPosition().y, word2Word.getPosition().y)
            val heightTop = max(
                (word1Word.getPosition().y + word1Word.size.height),
                (word2Word.getPosition().y + word2Word.size.height)
            )
            val height = (heightTop - topFirst)
            val widthEnd = (word2Word.getPosition().x + word2Word.size.width)
            val widthStart = word1Word.getPosition().x
            val width = (widthEnd - widthStart)
            result["WORDS"] = pdfWords
            result["POSITION"] = PointF(word1Word.getPosition().x, topFirst)
            result["SIZE"] = Size(width, height.toFloat())
            return result
        }
        return null
    }

    /**
     * Only the glyph's first character decides direction: a right-to-left glyph is placed before
     * the word built so far, anything else after it.
     */
    private fun setWordString(word: String, glyph: TextPosition): String {
        // 오른쪽에서 왼쪽으로 쓰는 문자는 단어 앞에 붙인다.
        return if (Character.getDirectionality(glyph.unicode[0]) == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
            Character.getDirectionality(glyph.unicode[0]) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC ||
            Character.getDirectionality(glyph.unicode[0]) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING ||
            Character.getDirectionality(glyph.unicode[0]) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE
        ) {
            (glyph.unicode + word)
        } else {
            word + glyph.unicode
        }
    }

    private fun getCharsMap(chars: List<TextPosition>?): HashMap<String, Any>? {
        var result: HashMap<String, Any>? = HashMap<String, Any>()
        val pdfChars = ArrayList<PdfChar>()
        val position = PointF()
        for (glyph in chars!!) {
            // note : 실제 font 의 height 보다 0.4 많게 계산하라.
            // additionalPosHeight 만큼 위의 y 위치를 늘리고, 아래의 y 위치를 줄인다.
            val additionalPosHeight = (glyph.height * 0.4f)
            // With height 10 and yDirAdj 200 the pad is 4, so the top y is 200-10-4=186, the
            // bottom y is endY-4 and the stored height is 10+8=18.
            val topPosition = PointF((glyph.xDirAdj), (glyph.yDirAdj - glyph.height - additionalPosHeight))
            val bottomPosition = PointF((glyph.xDirAdj), (glyph.endY - additionalPosHeight))
            val width = glyph.widthDirAdj
            val height = (glyph.height + additionalPosHeight * 2)
            val pdfChar = PdfChar(
                charIndex, lineIndex, wordIndex, glyph.unicode,
                topPosition, bottomPosition, Size(width, height),
                pageIndex
            )
            pdfChars.add(pdfChar)
            charIndex++
        }
        // As with the line, the word box comes from the first and last chars only, and an empty
        // list gives null instead of a map.
        if (pdfChars.isNotEmpty()) {
            val c1Char = pdfChars[0]
            val c2Char = pdfChars[pdfChars.lastIndex]
            val topFirst = min(c1Char.getTopPosition().y, c2Char.getTopPosition().y)
            val heightTop = max(
                (c1Char.getTopPosition().y + c1Char.size.height),
                (c2Char.getTopPosition().y + c2Char.size.height)
            )
            val height = (heightTop - topFirst)
            val widthEnd = (c2Char.getTopPosition().x + c2Char.size.width)
            val widthStart = c1Char.getTopPosition().x
            val width = (widthEnd - widthStart)
            position[c1Char.getTopPosition().x] = topFirst
            result!!["CHARS"] = pdfChars
            result["POSITION"] = position
            result["SIZE"] = Size(width, height.toFloat())
        } else {
            result = null
        }
        return result
    }
}
