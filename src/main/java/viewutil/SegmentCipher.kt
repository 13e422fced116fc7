package viewutil

import android.content.Context
import prefs.PreferenceHelper
import security.CryptoKeys
import javax.crypto.Cipher

/**
 * Runs a video segment through the user's AES/CTR stream (the same keys DecryptingDataSource
 * plays saved videos with); CTR is its own inverse, so a stored segment read back through the
 * player comes out as it was fetched.
 */
fun ByteArray.decrypt(context: Context): ByteArray {
    val secret = PreferenceHelper.getData(0, context, "LoginPref", "base.ob.dw", "")
    val email = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getString("email", "")
    val cipher = Cipher.getInstance("AES/CTR/NoPadding")
    cipher.init(Cipher.DECRYPT_MODE, CryptoKeys.deriveKey(secret, email), CryptoKeys.deriveIv(secret, email))
    return cipher.doFinal(this)
}
