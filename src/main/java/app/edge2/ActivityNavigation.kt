package app.edge2

import android.app.Activity
import android.content.Intent
import java.io.Serializable

/**
 * Starts [target] with each pair of [extras] as an intent extra. With [singleTop] a screen already on
 * top is reused, so a double tap does not stack two copies.
 */
fun Activity.startNewActivityA(target: Class<*>, singleTop: Boolean, extras: Map<String, Any?>) {
    val intent = Intent(this, target)
    if (singleTop) intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    for ((key, value) in extras) {
        when (value) {
            null -> {}
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is List<*> -> intent.putStringArrayListExtra(key, ArrayList(value.map { it?.toString() }))
            is Serializable -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
    }
    startActivity(intent)
}
