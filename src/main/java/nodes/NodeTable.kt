package nodes

/** A table of nodes; size is their count. */
interface NodeTable {
    val size: Int
}
