package `in`.quaralix.prep.launcher

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The start command (README): runs [LaunchScreen] under Robolectric, which starts the manifest's launcher
 * activity (or -Dlaunch.activity, with -Dlaunch.uri and -Dlaunch.extras), prints the visible view tree and
 * writes a screenshot to target/screenshots.
 */
fun main() {
    try {
        Class.forName("in.quaralix.prep.App")
    } catch (e: ClassNotFoundException) {
        println("The program can't start yet: in.quaralix.prep.App, the manifest's application, is not in the build (see README).")
        exitProcess(2)
    }
    val result = JUnitCore.runClasses(LaunchScreen::class.java)
    result.failures.forEach { println("launch failed: ${it.message}\n${it.trace}") }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
