package app.sourcevalue

import app.source.ValueSource

/** What PdfActionLambda's mode 1 builds: the source it was given and the flag (always true there). */
class SourceValue(val source: ValueSource, val flag: Boolean)
