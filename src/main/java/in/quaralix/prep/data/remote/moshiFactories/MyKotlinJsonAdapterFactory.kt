package `in`.quaralix.prep.data.remote.moshiFactories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.Type

/**
 * Reads and writes Kotlin classes (Moshi's own class adapter refuses them). When moshi-kotlin's
 * KotlinJsonAdapterFactory is on the class path it does the work; otherwise the class is read
 * field by field: the wire name is the @Json name of the property (or field), else the field
 * name; a missing or null value keeps the field's default.
 */
class MyKotlinJsonAdapterFactory : JsonAdapter.Factory {
    private val delegate: JsonAdapter.Factory? = try {
        Class.forName("com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory")
            .getDeclaredConstructor().newInstance() as JsonAdapter.Factory
    } catch (e: ReflectiveOperationException) {
        null
    }

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (delegate != null) return delegate.create(type, annotations, moshi)
        if (annotations.isNotEmpty()) return null
        val raw = com.squareup.moshi.Types.getRawType(type)
        if (raw.isInterface || raw.isEnum || raw.isArray || raw.isPrimitive || !raw.isAnnotationPresent(Metadata::class.java)) return null
        if (Util.isPlatformType(raw) || raw.getAnnotation(com.squareup.moshi.JsonClass::class.java)?.generateAdapter == true) return null
        return FieldsAdapter<Any>(raw, bindings(type, raw, moshi)).nullSafe()
    }

    private class Binding(val name: String, val field: Field, val adapter: JsonAdapter<Any?>)

    private fun bindings(type: Type, raw: Class<*>, moshi: Moshi): Map<String, Binding> {
        val out = LinkedHashMap<String, Binding>()
        var c: Class<*>? = raw
        while (c != null && c != Any::class.java && !Util.isPlatformType(c)) {
            val declared = c.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            val fromConstructor = constructorNames(c, declared)
            for (f in declared) {
                val name = fromConstructor[f] ?: wireName(c, f)
                if (out.containsKey(name)) continue
                f.isAccessible = true
                val fieldType = Util.resolve(type, raw, f.genericType)
                out[name] = Binding(name, f, moshi.adapter(fieldType))
            }
            c = c.superclass
        }
        return out
    }

    /**
     * @Json names on constructor parameters (a Kotlin class's primary constructor lists its
     * properties in field order, so parameter j belongs to field j when their types agree).
     */
    private fun constructorNames(c: Class<*>, fields: List<Field>): Map<Field, String> {
        val out = HashMap<Field, String>()
        for (ctor in c.declaredConstructors) {
            val types = ctor.parameterTypes
            val notes = ctor.parameterAnnotations
            for (j in types.indices) {
                if (j >= fields.size || types[j] != fields[j].type) break
                notes[j].filterIsInstance<Json>().firstOrNull()?.let { out[fields[j]] = it.name }
            }
        }
        return out
    }

    /** The @Json name: on the field, or on the Kotlin property (its synthetic "$annotations" method). */
    private fun wireName(owner: Class<*>, f: Field): String {
        f.getAnnotation(Json::class.java)?.let { return it.name }
        val cap = f.name.replaceFirstChar { it.uppercaseChar() }
        for (m in listOf("get$cap\$annotations", "${f.name}\$annotations", "is$cap\$annotations")) {
            try {
                owner.getDeclaredMethod(m).getAnnotation(Json::class.java)?.let { return it.name }
            } catch (e: NoSuchMethodException) {
            }
        }
        return f.name
    }

    private class FieldsAdapter<T>(private val raw: Class<*>, private val fields: Map<String, Binding>) : JsonAdapter<T>() {
        @Suppress("UNCHECKED_CAST")
        private fun newInstance(): T = try {
            raw.getDeclaredConstructor().apply { isAccessible = true }.newInstance() as T
        } catch (e: NoSuchMethodException) {
            // No no-argument constructor: allocate without running one (defaults are lost).
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, raw) as T
        }

        override fun fromJson(reader: JsonReader): T? {
            val value = newInstance()
            reader.beginObject()
            while (reader.hasNext()) {
                val binding = fields[reader.nextName()]
                if (binding == null || reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                }
                binding.field.set(value, binding.adapter.fromJson(reader))
            }
            reader.endObject()
            return value
        }

        override fun toJson(writer: JsonWriter, value: T?) {
            writer.beginObject()
            for (b in fields.values) {
                writer.name(b.name)
                b.adapter.toJson(writer, b.field.get(value))
            }
            writer.endObject()
        }

        override fun toString() = "MyKotlinJsonAdapter(${raw.name})"
    }
}
