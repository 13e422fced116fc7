// Access class: FullyDrawnReporter's posted report (private there): once no reporter is left, reports
// the activity fully drawn and tells the reporter's listeners.
package androidx.activity

class k_2(@JvmField val reporter: FullyDrawnReporter, @JvmField val reportFullyDrawn: () -> Unit) {
    companion object {
        @JvmStatic
        fun a(report: k_2) {
            if (!report.reporter.isFullyDrawnReported) {
                report.reportFullyDrawn()
                report.reporter.fullyDrawnReported()
            }
        }
    }
}
