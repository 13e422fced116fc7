/*
 * Turns a String into the name-based MD5 UUID of its UTF-8 bytes, and falls back to the decimal
 * hashCode when that throws InternalError.
 */
package app.cache

import kotlin.jvm.functions.Function1
import java.util.UUID

object SafeKeyGenerator : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        val key = value as String
        val uuid = try {
            val uuid = UUID.nameUUIDFromBytes(key.toByteArray(Charsets.UTF_8))
            uuid
        } catch (e: InternalError) {
            key.hashCode().toString()
            null
        }
        return uuid?.toString() ?: key.hashCode().toString()
    }
}
