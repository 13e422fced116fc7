package bytes

/** The concatenation of two byte strings, balanced by depth against Fibonacci minimum lengths. */
class RopeByteString(@JvmField val left: ByteString, @JvmField val right: ByteString) : ByteString() {
    @JvmField
    val totalLength: Int = left.size() + right.size()

    private val depth: Int = maxOf(left.treeDepth(), right.treeDepth()) + 1

    override fun size(): Int = totalLength

    override fun treeDepth(): Int = depth

    /** A rope of depth d is balanced when it holds at least the d-th Fibonacci number of bytes. */
    override fun isBalanced(): Boolean = totalLength >= minLengthByDepth[depth]

    companion object {
        /** Fibonacci numbers 1, 2, 3, 5 ... up to Int.MAX_VALUE, which closes the table. */
        @JvmField
        val minLengthByDepth: IntArray = run {
            val numbers = ArrayList<Int>()
            var f1 = 1
            var f2 = 1
            while (f2 > 0) {
                numbers.add(f2)
                val next = f1 + f2
                f1 = f2
                f2 = next
            }
            numbers.add(Int.MAX_VALUE)
            numbers.toIntArray()
        }
    }
}
