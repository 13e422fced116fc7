package app.dispatch3

import com.google.common.util.concurrent.AbstractFuture

/** A future completed from outside, with a value or an exception. */
class TaskResult : AbstractFuture<Any?>() {
    public override fun set(value: Any?): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}
