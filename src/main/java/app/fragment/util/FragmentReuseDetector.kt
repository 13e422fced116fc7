package app.fragment.util

import android.util.Log
import androidx.fragment.app.Fragment

/* Utility class for detecting fragment reuse violations */
object FragmentReuseDetector {

    /**
     * Default no-op policy
     */
    @JvmField
    val defaultPolicy = FragmentReusePolicy

    /**
     * Reports an attempt to reuse a fragment under a previous ID
     */
    @JvmStatic
    fun detectReuse(fragment: Fragment, previousFragmentId: String) {
        // The violation is built and passed to logInfo but never thrown.
        val violation = FragmentReuseAttemptViolation(
            fragment,
            "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
        )
        logInfo(violation)

        resolveHost(fragment)
    }

    /**
     * Walks up the parent fragments and resolves the FragmentReusePolicy
     */
    @JvmStatic
    fun resolveHost(fragment: Fragment?): FragmentReusePolicy {
        // Visits the fragment and then each ancestor via h0 until h0 is null. The return is always
        // defaultPolicy, whatever the walk does.
        var currentFragment: Fragment? = fragment
        while (currentFragment != null) {
            if (currentFragment.U()) {
                currentFragment.N()
            }
            currentFragment = currentFragment.h0
        }
        return defaultPolicy
    }

    /**
     * Only touches the violating fragment when debug logging is enabled for the fragment manager
     */
    @JvmStatic
    fun logInfo(violation: FragmentReuseViolation) {
        if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
            violation.fragment.javaClass
        }
    }
}
