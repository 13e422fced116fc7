package com.amazonaws.ivs.broadcast;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key is random per instance and never stored, so data encrypted by one instance can only be
 * decrypted by that same instance.
 */
class CipherEncrypt
{
    private final Key secretKey;

    public CipherEncrypt() {
        byte[] keyBytes = new byte[16];
        new SecureRandom().nextBytes(keyBytes);
        this.secretKey = new SecretKeySpec(keyBytes, "AES");
    }

    public byte[] decrypt(byte[] cipherText) throws Exception {
        // The bare "AES" transformation uses the provider's default mode and padding; encrypt and
        // decrypt must keep the same string.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(cipherText);
    }

    public byte[] encrypt(byte[] text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(text);
    }
}
