package app.source

/**
 * The source type PdfActionLambda's merged mode 1 takes (an R8-merged branch from code this tree
 * does not name); nothing in the app calls members on it.
 */
interface ValueSource
