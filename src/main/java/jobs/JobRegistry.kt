package jobs

import android.app.job.JobScheduler
import android.content.Context
import app.scheduling.JobInfo2

/**
 * Registry of the app's periodic jobs, keyed by job id. cancelJob drops the entry and cancels
 * the platform job of the same id.
 */
class JobRegistry private constructor(private val context: Context) {

    val jobs: HashMap<Int, JobInfo2> = HashMap()

    fun addJob(job: JobInfo2) {
        jobs[job.jobId] = job
    }

    /** The job that finished last; null until one finishes. */
    var lastDoneJob: JobInfo2? = null

    /** Notes that a job finished, after its entry was renewed or dropped. */
    fun onJobDone(job: JobInfo2) {
        lastDoneJob = job
    }

    fun cancelJob(jobId: Int): Boolean {
        val removed = jobs.remove(jobId) != null
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
        scheduler?.cancel(jobId)
        return removed
    }

    companion object {
        @Volatile
        private var registry: JobRegistry? = null

        @JvmStatic
        fun getInstance(context: Context): JobRegistry =
            registry ?: synchronized(this) {
                registry ?: JobRegistry(context.applicationContext).also { registry = it }
            }
    }
}
