// The transport runtime's work initializer, as app.tasks2.DelayedRunnable kind 7 names it.
package work

typealias WorkScheduler = scheduling.FlushTask
