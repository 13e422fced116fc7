/*
 * Acts as a URL callback: mode 0 removes the URL's entry from the store behind owner's secondary
 * reference, and any other mode saves an expiry time under that URL in the store's prefs.
 */
package app.cache2

import app.messaging.AppComponents
import app.counter.CounterRef
import app.cache.ListItemBinding

class UrlExpiryAction(
    private val owner: AppComponents,
    private val mode: Int,
) : (String) -> Unit {
    /**
     * Evaluates to 1,209,600,000 ms, or fourteen days; the Int product 86,400,000 fits before the
     * Long factor widens it.
     */
    private val fourteenDaysInMillis: Long = 1000 * 60 * 60 * 24 * 14L

    override fun invoke(url: String) {
        when (mode) {
            0 -> ((owner.secondary as CounterRef).store as ListItemBinding).remove(url)
            // When prefs is null the chain stops quietly and nothing is saved.
            1 -> ((owner.secondary as CounterRef).store as ListItemBinding).prefs?.edit()?.putLong(
                url,
                System.currentTimeMillis().plus(fourteenDaysInMillis)
            )?.apply()
            else -> ((owner.secondary as CounterRef).store as ListItemBinding).prefs?.edit()?.putLong(
                url,
                System.currentTimeMillis().plus(fourteenDaysInMillis)
            )?.apply()
        }
    }
}
