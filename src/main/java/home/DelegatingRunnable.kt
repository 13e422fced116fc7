package home

import android.content.Context

/**
 * The owner of a list of attempted-test rows that ClickListenerAdapter (case 1) serves: a row
 * whose status is 1 opens its summary, with the exam name from element 1. Only the context the
 * click needs is held.
 */
class DelegatingRunnable(val context: Context)
