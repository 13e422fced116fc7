package descriptors

/** Describes one element; holders are matched against it by equality. */
interface Descriptor
