package app.download

import descriptors.DeclarationDescriptor
import kotlin.jvm.internal.Lambda

/**
 * Maps a declaration to its containing declaration.
 */
object ElementMapper : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Throws ClassCastException for anything but a DeclarationDescriptor.
        return (p1 as DeclarationDescriptor).containingDeclaration
    }
}
