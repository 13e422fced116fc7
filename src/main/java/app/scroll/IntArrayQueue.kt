package app.scroll

/** Growable circular queue of ints (media3's CircularIntArray); capacity stays a power of two. */
class IntArrayQueue {
    @JvmField var head = 0
    @JvmField var tail = 0
    @JvmField var elements = IntArray(16)
    @JvmField var mask = 15

    fun addLast(value: Int) {
        elements[tail] = value
        tail = (tail + 1) and mask
        if (tail == head) {
            // Full: double the array, unrolling the wrapped part to the front.
            val size = elements.size
            val grown = IntArray(size * 2)
            val right = size - head
            System.arraycopy(elements, head, grown, 0, right)
            System.arraycopy(elements, 0, grown, right, head)
            head = 0
            tail = size
            elements = grown
            mask = grown.size - 1
        }
    }

    fun clear() {
        tail = head
    }
}
