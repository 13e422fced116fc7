package app.sourceimpl

import app.source.ValueSource

/** The concrete [ValueSource] PdfActionLambda's mode-1 constructor accepts. */
class ValueSourceImpl : ValueSource
