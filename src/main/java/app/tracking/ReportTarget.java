/*
 * Three report targets a SuspendContinuation can carry in reportTarget.
 */
package app.tracking;

public enum ReportTarget {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
