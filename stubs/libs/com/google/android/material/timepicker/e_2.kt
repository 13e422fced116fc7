// Access type: the time-picker part whose deferred refresh app.tasks2.DelayedRunnable kind 16 runs.
package com.google.android.material.timepicker

fun interface e_2 {
    fun m()
}
