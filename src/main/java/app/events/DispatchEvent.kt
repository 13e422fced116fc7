package app.events

/** Event on the app event hub posted when a test screen reports an error message (TestModuleViewModel.postError). */
class DispatchEvent
