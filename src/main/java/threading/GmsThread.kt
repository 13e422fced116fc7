package threading

/** Idle thread that only carries a context class loader for dynamically loaded modules. */
class GmsThread(group: ThreadGroup, name: String) : Thread(group, name) {
    override fun run() {
        val lock = Object()
        synchronized(lock) {
            while (true) {
                try {
                    lock.wait()
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }
}
