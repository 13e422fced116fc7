package home

import android.content.Context

/**
 * The owner of a list of attempted-test rows that ClickListenerAdapter (case 2) serves: like
 * DelegatingRunnable, but the exam name comes from element 0. Only the context the click needs is
 * held.
 */
class SlotInitializer(val context: Context)
