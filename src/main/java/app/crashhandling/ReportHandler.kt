package app.crashhandling

/** The key under which the crash reporter tracks failures of the record comparators. */
class ReportHandler
