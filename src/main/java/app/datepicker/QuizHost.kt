package app.datepicker

/**
 * Marks the screen hosting the quiz pages; the test-list pages take their host as one when they
 * attach.
 */
interface QuizHost
