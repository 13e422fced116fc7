package listeners

/**
 * A screen that hosts the pre-test form list (TestLoaderActivity): the form rows' spinners reach it
 * through their adapter's host and store the picked option with it.
 */
interface SectionOwner
