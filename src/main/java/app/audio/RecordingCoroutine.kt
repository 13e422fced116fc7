/*
 * Runs the given recorder's recordLoop, suspending until that loop ends.
 */
package app.audio

suspend fun recordingCoroutine(recorder: AudioRecorder) {
    recorder.recordLoop()
}
