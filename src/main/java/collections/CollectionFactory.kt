package collections

/** Creates an empty collection of the kind the factory stands for. */
interface CollectionFactory {
    fun newCollection(): Any
}
