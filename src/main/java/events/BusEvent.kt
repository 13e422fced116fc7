package events

/**
 * Event on the app event hub asking the open mock test pages to reload their exam
 * (ExamLoadStarter); it carries no data.
 */
class BusEvent
