/*
 * Data class pairing a reflection Name with a signature string, compared by both.
 */
package melvarex

import kotlin.reflect.jvm.internal.impl.name.Name

data class NameAndSignature(
    val name: Name,
    val signature: String
)
