/*
 * Supplies a per-thread Random by returning ThreadLocalRandom.current() each time random is read.
 */
package app.random

import platform.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSourceBase() {
    override val random: Random get() {
        return ThreadLocalRandom.current()
    }
}
