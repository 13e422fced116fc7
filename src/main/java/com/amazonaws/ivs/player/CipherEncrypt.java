package com.amazonaws.ivs.player;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key is random per instance and never stored, so data encrypted here can only be decrypted by
 * the same instance.
 */
class CipherEncrypt {
    private final Key secretKey;

    public CipherEncrypt() {
        final byte[] secret = new byte[16];
        new SecureRandom().nextBytes(secret);
        this.secretKey = new SecretKeySpec(secret, "AES");
    }

    public byte[] decrypt(byte[] ciphertext) throws Exception {
        // Plain "AES" leaves the mode and padding to the provider's default.
        final Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, this.secretKey);
        return cipher.doFinal(ciphertext);
    }

    public byte[] encrypt(byte[] plaintext) throws Exception {
        final Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, this.secretKey);
        return cipher.doFinal(plaintext);
    }
}
