package typemapper

import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmDescriptorTypeWriter
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmTypeFactory
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfiguration
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Maps a Kotlin type to its JVM type with the default type-mapping configuration. kotlin-reflect
 * keeps its mapType function internal, so it is called by reflection.
 */
object TypeMapper {
    private val mapTypeMethod =
        Class.forName("kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt")
            .getMethod(
                "mapType",
                KotlinType::class.java,
                JvmTypeFactory::class.java,
                TypeMappingMode::class.java,
                TypeMappingConfiguration::class.java,
                JvmDescriptorTypeWriter::class.java,
                Function3::class.java,
            )

    private val writeNothing: (KotlinType, Any, TypeMappingMode) -> Unit = { _, _, _ -> }

    @JvmStatic
    fun mapType(type: KotlinType, factory: JvmTypeFactory<JvmType>, mode: TypeMappingMode): JvmType =
        mapTypeMethod.invoke(null, type, factory, mode, TypeMappingConfigurationImpl.INSTANCE, null, writeNothing) as JvmType
}
