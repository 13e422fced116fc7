// Access class: Facebook's SensitiveUserDataUtils check (passwords, emails, card numbers ...).
package privacy

import android.view.View
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils

object SensitiveViewCheck {
    @JvmStatic
    fun isSensitive(view: View): Boolean = SensitiveUserDataUtils.isSensitiveUserData(view)
}
