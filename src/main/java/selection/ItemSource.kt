package selection

/** The selector whose parameters the entries of a track group are judged against. */
interface ItemSource
