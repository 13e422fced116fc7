/*
 * Resolves a sender id from a FirebaseApp's options at construction and reads the private
 * preferences file com.google.android.gms.appid. getStoredId returns a saved id, and generateFid
 * derives a short id from a saved RSA public key. Both lock on the preferences object, so their
 * reads are serialized with other code that locks it.
 */
package installation;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class AppIdentityStore {

    public final String appId;
    public final SharedPreferences prefs;

    public static final String[] SCOPES = { "*", "FCM", "GCM", "" };

    /**
     * FirebaseApp's getters check that the app is not deleted before each read, so no field is read from an app that fails
     * that check.
     */
    public AppIdentityStore(FirebaseApp app) {
        this.prefs = app.getApplicationContext().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        FirebaseOptions options = app.getOptions();
        // The GCM sender id wins when it is set; the application id is parsed only when it is
        // null.
        String appId = options.getGcmSenderId();
        if (appId == null) {
            appId = options.getApplicationId();
            // Application ids of the form "1:<number>:..." carry the project number in the second part.
            if (appId.startsWith("1:") || appId.startsWith("2:")) {
                String[] split = appId.split(":");
                // Example: "1:1234:android:abcd" gives "1234", while "1:1234:android" has three
                // parts and gives null; ids not starting with 1: or 2: are kept whole.
                if (split.length != 4) {
                    appId = null;
                }
                else {
                    appId = split[1];
                    if (appId.isEmpty()) {
                        appId = null;
                    }
                }
            }
        }
        this.appId = appId;
    }

    public final String getStoredId() {
        synchronized (prefs) {
            return prefs.getString("|S|id", null);
        }
    }

    public final String generateFid() {
        synchronized (prefs) {
            String string = prefs.getString("|S||P|", null);
            if (string != null) {
                Key publicKey = null;
                try {
                    // Flag 8 is URL_SAFE; a bad Base64 string or key spec leaves publicKey null,
                    // so null is returned.
                    byte[] decode = Base64.decode(string, 8);
                    publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode));
                } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
                    e.toString();
                }
                if (publicKey == null) {
                    return null;
                }
                byte[] encoded = publicKey.getEncoded();
                try {
                    byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
                    // Keeps the low four bits and sets the high nibble to 7, so 0xAB becomes 0x7B.
                    digest[0] = (byte) ((digest[0] & 0x0F) + 112);
                    // Encodes only the first 8 digest bytes with URL_SAFE, NO_WRAP and NO_PADDING
                    // (11), giving 11 characters that start with c, d, e or f.
                    return Base64.encodeToString(digest, 0, 8, 11);
                } catch (NoSuchAlgorithmException unused) {
                    return null;
                }
            } else {
                return null;
            }
        }
    }
}
