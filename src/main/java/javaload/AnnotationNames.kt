@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package javaload

import kotlin.reflect.jvm.internal.impl.load.java.JavaNullabilityAnnotationSettingsKt
import kotlin.reflect.jvm.internal.impl.name.FqName

/** The annotation package whose report level decides strict mode, read through a static by R8. */
object AnnotationNames {
    @JvmField
    val PRIMARY: FqName = JavaNullabilityAnnotationSettingsKt.getJSPECIFY_ANNOTATIONS_PACKAGE()
}
