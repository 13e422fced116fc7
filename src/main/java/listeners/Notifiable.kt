package listeners

/** Told that its data changed. */
interface Notifiable {
    fun notifyChanged()
}
