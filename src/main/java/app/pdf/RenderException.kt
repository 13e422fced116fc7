package app.pdf

/** A page of the PDF viewer that could not be rendered, with the failure as its cause. */
class RenderException(@JvmField val page: Int, cause: Throwable) : Exception(cause)
