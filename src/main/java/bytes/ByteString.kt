package bytes

/**
 * A byte string as the rope balancer sees it (protobuf's own ByteString keeps isBalanced protected
 * and its rope class private): a size, a tree depth and whether the tree is balanced.
 */
abstract class ByteString {
    abstract fun size(): Int

    open fun treeDepth(): Int = 0

    open fun isBalanced(): Boolean = true
}
