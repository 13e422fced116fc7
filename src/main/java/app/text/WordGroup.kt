package app.text

import pdftext.TextGlyph

/**
 * toString gives only the word text, not the glyph list.
 */
data class WordGroup(val word: String, val chars: List<TextGlyph>) {
    override fun toString(): String = word
}
