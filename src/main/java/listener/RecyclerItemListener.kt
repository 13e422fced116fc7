package listener

/** Owner of a course list shown by HomeListAdapter (the category screen). */
interface RecyclerItemListener
