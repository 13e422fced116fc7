/*
 * Acts as a one-argument function whose behavior is fixed by kind, reading everything from
 * owner.binding. Kinds 0 and 1 turn an integer argument into a key path through the bound Store,
 * then resolve that path. Any other kind adapts a Source event for the bound quiz listener.
 */
package app.notification

import app.analytics2.QuizRecyclerListener
import input.Source
import kotlin.jvm.internal.Lambda
import model.Registry
import naming.LiveDataObserver
import navigation.DiscussNavigator
import store.Store
import types.ScalarType

class ResultMapper(@JvmField val owner: DetailHolder,
                           @JvmField val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val keyPath = LiveDataObserver.resolve(owner.binding.source as Store, (p1 as Number).toInt())
                // Local paths are answered by the ComponentHolder itself and all others by its
                // registry.
                return if (keyPath.isLocal) (owner.binding.holder as ComponentHolder).localResolve(keyPath) else DiscussNavigator.lookup((owner.binding.holder as ComponentHolder).registry as Registry, keyPath)
            }
            1 -> {
                val keyPath = LiveDataObserver.resolve(owner.binding.source as Store, (p1 as Number).toInt())
                // Returns null for local paths and for registry results that are not a ScalarType.
                return if (keyPath.isLocal) null else DiscussNavigator.lookup((owner.binding.holder as ComponentHolder).registry as Registry, keyPath) as? ScalarType
            }
            else -> {
                val source = p1 as Source
                return DiscussNavigator.adaptEvent(source, owner.binding.quizListener as QuizRecyclerListener)
            }
        }
    }

}
