package hooks

/** Marks a holder that takes part in task hooks. */
interface TaskHook
