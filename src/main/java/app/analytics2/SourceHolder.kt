package app.analytics2

/**
 * The non-null source a kind-0 QuizRecyclerListener is built around. The listener keeps it as its
 * target and reads nothing from it.
 */
class SourceHolder(@JvmField val source: Any)
