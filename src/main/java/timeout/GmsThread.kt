package timeout

import app.bridge.CompatBridge

/** The watchdog thread: hands each expired node its timeout, and ends once the queue stays idle. */
class GmsThread(name: String) : Thread(name) {
    override fun run() {
        while (true) {
            try {
                var expired: TimeoutNode?
                TimeoutNode.lock.lock()
                try {
                    expired = CompatBridge.awaitTimeout()
                    if (expired === TimeoutNode.head) {
                        TimeoutNode.head = null
                        return
                    }
                } finally {
                    TimeoutNode.lock.unlock()
                }
                expired?.timedOut()
            } catch (ignored: InterruptedException) {
            }
        }
    }
}
