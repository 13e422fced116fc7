package app.fragment.util

import androidx.fragment.app.Fragment

/* Base violation raised for a fragment */
abstract class FragmentReuseViolation(
    fragment: Fragment,
    message: String
) : RuntimeException(message) {

    /**
     * Set once in the constructor, and never null because the parameter is non-null.
     */
    val fragment: Fragment

    init {
        this.fragment = fragment
    }
}
