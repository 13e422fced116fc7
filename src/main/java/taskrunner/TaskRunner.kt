package taskrunner

import com.google.android.gms.gcm.OneoffTask

/** Whether a one-off task can run here. */
interface TaskRunner {
    fun isTaskSupported(task: OneoffTask): Boolean
}
