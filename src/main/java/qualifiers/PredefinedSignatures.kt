@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package qualifiers

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedFunctionEnhancementInfo

/** kotlin-reflect's table of JDK methods with known nullability, read through a static by R8. */
object PredefinedSignatures {
    @JvmField
    val BY_SIGNATURE: Map<String, PredefinedFunctionEnhancementInfo> = PredefinedEnhancementInfoKt.getPREDEFINED_FUNCTION_ENHANCEMENT_INFO_BY_SIGNATURE()
}
