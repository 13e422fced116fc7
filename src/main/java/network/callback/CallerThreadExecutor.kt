package network.callback

import java.util.concurrent.Executor

/** Runs each task on the thread that hands it over. */
object CallerThreadExecutor : Executor {
    @JvmField
    val INSTANCE: Executor = this

    override fun execute(command: Runnable) {
        command.run()
    }
}
