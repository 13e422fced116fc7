@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package javaload

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.load.java.JavaNullabilityAnnotationSettingsKt
import kotlin.reflect.jvm.internal.impl.name.FqName

/** The default report level of a nullability annotation package, kept by R8 as a static lambda. */
object ReportLevels {
    @JvmField
    val LEVEL_FOR_NAME: (FqName) -> ReportLevel = { name -> JavaNullabilityAnnotationSettingsKt.getDefaultReportLevelForAnnotation(name, KotlinVersion.CURRENT) }
}
