package melvarex

import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmTypeFactory

/** kotlin-reflect's JVM type factory; its class is package-private, so it is looked up by name. */
object TypeMapping {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val INSTANCE: JvmTypeFactory<JvmType> =
        Class.forName("kotlin.reflect.jvm.internal.impl.load.kotlin.JvmTypeFactoryImpl")
            .getField("INSTANCE").get(null) as JvmTypeFactory<JvmType>
}
