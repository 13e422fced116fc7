@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contexts

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureBuildingUtilsKt

/** kotlin-reflect's resolver-context and signature helpers, outlined as statics by R8. */
object ContextUtils {
    /** A child context whose default type qualifiers also take in these annotations. */
    @JvmStatic
    fun withAnnotations(context: LazyJavaResolverContext, annotations: Annotations): LazyJavaResolverContext =
        ContextKt.copyWithNewDefaultTypeQualifiers(context, annotations)

    /** The "owner/Name.method(desc)" key under which predefined enhancements are stored. */
    @JvmStatic
    fun signatureOf(classDescriptor: ClassDescriptor, jvmDescriptor: String): String =
        MethodSignatureBuildingUtilsKt.signature(SignatureBuildingComponents.INSTANCE, classDescriptor, jvmDescriptor)
}
