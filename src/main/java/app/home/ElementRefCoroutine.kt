package app.home

import app.events.AppDispatchers as EventBus
import kotlin.jvm.internal.Ref

/**
 * Posts the value currently held by the given reference.
 */
internal suspend fun elementRefCoroutine(elemRef: Ref.ObjectRef<Any>) {
    // Whatever the reference holds at call time is published, so a later reassignment is not seen.
    EventBus.publish(elemRef.element)
}
