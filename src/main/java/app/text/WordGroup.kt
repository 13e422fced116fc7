/*
 * Pairs a word's text with the glyphs it came from; toString yields only the text.
 */
package app.text

import com.tom_roush.pdfbox.text.TextPosition

data class WordGroup(val word: String, val chars: List<TextPosition>) {
    override fun toString(): String = word
}
