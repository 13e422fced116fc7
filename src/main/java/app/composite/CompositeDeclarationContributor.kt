/*
 * Implements DeclarationContributor by delegating each call to a list of contributors, but every
 * method iterates over emptyList, so no delegate is ever called. The collect methods therefore
 * leave the caller's result exactly as passed in. The get methods each return a new, empty
 * ArrayList. The methods are independent of one another, with no shared state and no required call
 * order. Each one needs a ContextReceiver in scope at the call site.
 */
package app.composite

import app.consumers.PropertyConsumer
import app.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import app.resolver.ContextReceiver
import mediaplayer.ClassConstructorDescriptor

class CompositeDeclarationContributor : DeclarationContributor {

    /**
     * The context receiver is required by the interface signature; nothing in this body reads it.
     */
    context(ContextReceiver)
    override fun collectPackageMembers(
        thisDescriptor: ClassDescriptor,
        result: ArrayList<Any>
    ) {
        // With an empty list the loop body never runs, so result keeps whatever the caller already
        // put in it.
        for (contributor in emptyList<DeclarationContributor>()) {
            contributor.collectPackageMembers(thisDescriptor, result)
        }
    }

    context(ContextReceiver)
    override fun collectFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<Any>
    ) {
        for (contributor in emptyList<DeclarationContributor>()) {
            contributor.collectFunctions(thisDescriptor, name, result)
        }
    }

    context(ContextReceiver)
    override fun collectProperties(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: PropertyConsumer
    ) {
        for (contributor in emptyList<DeclarationContributor>()) {
            contributor.collectProperties(thisDescriptor, name, result)
        }
    }

    /**
     * Unlike the other collectors, this takes a ClassConstructorDescriptor, as
     * getNestedClassifierNames does too.
     */
    context(ContextReceiver)
    override fun collectNestedClassifiers(
        thisDescriptor: ClassConstructorDescriptor,
        name: Name,
        result: ArrayList<Any>
    ) {
        for (contributor in emptyList<DeclarationContributor>()) {
            contributor.collectNestedClassifiers(thisDescriptor, name, result)
        }
    }

    /**
     * A fresh list is built per call, so callers may modify the returned list without affecting
     * later calls.
     */
    context(ContextReceiver)
    override fun getFunctionNames(
        thisDescriptor: ClassDescriptor
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (contributor in emptyList<DeclarationContributor>()) {
            result.addAll(contributor.getFunctionNames(thisDescriptor))
        }
        return result
    }

    context(ContextReceiver)
    override fun getPropertyNames(
        thisDescriptor: ClassDescriptor
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (contributor in emptyList<DeclarationContributor>()) {
            result.addAll(contributor.getPropertyNames(thisDescriptor))
        }
        return result
    }

    context(ContextReceiver)
    override fun getNestedClassifierNames(
        thisDescriptor: ClassConstructorDescriptor
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (contributor in emptyList<DeclarationContributor>()) {
            result.addAll(contributor.getNestedClassifierNames(thisDescriptor))
        }
        return result
    }
}
