/*
 * Per-node callbacks whose behaviour is picked by kind, with the outcome kept in a mutable state
 * holder shared with the creator. Kind 0 records the first callable descriptor that the predicate
 * in context accepts, and beforeChildren returns false once one is held. Kind 1 maps a class's
 * signature to a MemberStatus. Other kinds latch a boolean the first time the predicate matches.
 * result reads the holder back in the shape that kind uses.
 */
package app.download

import builtins.MemberStatus
import builtins.ZoneAddRatingJob
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import graph.FilterBase
import kotlin.jvm.internal.Ref
import signatures.ActivityUtils
import java.io.Serializable

/**
 * Node handler whose behaviour depends on [kind]: 0 keeps the first callable accepted by the
 * predicate, 1 resolves a [MemberStatus] from the class signature, any other kind stops the
 * traversal once the predicate has matched.
 */
class DescriptorFilter : FilterBase {
    @JvmField
    val kind: Int

    @JvmField
    val context: Any?

    @JvmField
    val state: Serializable?

    constructor(context: Any?, state: Serializable?, kind: Int) : super() {
        this.kind = kind
        this.context = context
        this.state = state
    }

    /**
     * This form sets up kind 0, and callableRef receives the first descriptor the predicate
     * accepts.
     */
    constructor(callableRef: Ref.ObjectRef<*>, context: Function1) : super() {
        this.kind = 0
        this.state = callableRef
        this.context = context
    }

    override fun afterChildren(current: Any?) {
        when (this.kind) {
            0 -> {
                val descriptor = current as CallableDescriptor
                val found = this.state as Ref.ObjectRef<Any?>
                // The null check keeps the first match, so later accepted descriptors never
                // replace it, and the predicate is not called once one is held.
                if (found.element == null && (this.context as Function1).invoke(descriptor) as Boolean) {
                    found.element = descriptor
                }
            }
        }
    }

    override fun beforeChildren(current: Any?): Boolean {
        when (this.kind) {
            0 -> {
                current as CallableDescriptor
                val found = this.state as Ref.ObjectRef<*>
                return found.element == null
            }
            1 -> {
                val classDescriptor = current as ClassDescriptor
                val signature = ActivityUtils.signature(classDescriptor, this.context as String)
                val status = this.state as Ref.ObjectRef<Any?>
                // The lists are checked in the order HIDDEN, VISIBLE, DROP, so a signature in
                // several lists gets the earliest one. No match leaves any earlier status
                // untouched.
                if (ZoneAddRatingJob.HIDDEN_SIGNATURES.contains(signature)) {
                    status.element = MemberStatus.HIDDEN
                } else if (ZoneAddRatingJob.VISIBLE_SIGNATURES.contains(signature)) {
                    status.element = MemberStatus.VISIBLE
                } else if (ZoneAddRatingJob.DROP_SIGNATURES.contains(signature)) {
                    status.element = MemberStatus.DROP
                }
                return status.element == null
            }
            else -> {
                val predicate = this.context as Function1
                val result: Boolean = predicate.invoke(current) as Boolean
                val matched = this.state as BooleanArray
                if (result) {
                    matched[0] = true
                }
                // The flag is sticky: once any node has matched, every later call returns false,
                // even when its own predicate fails.
                return !matched[0]
            }
        }
    }

    override fun result(): Any? {
        val value: Any?
        when (this.kind) {
            0 -> {
                val found = this.state as Ref.ObjectRef<*>
                value = found.element as CallableDescriptor?
            }
            1 -> {
                val status = this.state as Ref.ObjectRef<*>
                val memberStatus = status.element as MemberStatus?
                if (memberStatus == null) {
                    // When the signature missed all three lists, NOT_CONSIDERED is reported
                    // instead of null.
                    value = MemberStatus.NOT_CONSIDERED
                } else {
                    value = memberStatus
                }
            }
            else -> {
                val matched = this.state as BooleanArray
                value = matched[0]
            }
        }
        return value
    }

}
