/*
 * Encrypts and decrypts byte arrays with AES-GCM under a random 128-bit key made per instance, so
 * data round-trips only through the same object. encrypt puts a fresh 12-byte IV before the
 * ciphertext and 128-bit tag, so 5 bytes in give 12 + 5 + 16 = 33 out.
 */
package com.amazonaws.ivs.broadcast;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class CipherEncrypt
{
    private final Key secretKey;

    public CipherEncrypt() {
        byte[] keyBytes = new byte[16];
        new SecureRandom().nextBytes(keyBytes);
        this.secretKey = new SecretKeySpec(keyBytes, "AES");
    }

    public byte[] decrypt(byte[] cipherText) throws Exception {
        // AES in GCM mode with a random 12-byte IV placed before the ciphertext; encrypt and
        // decrypt must keep the same transformation and layout.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, cipherText, 0, 12));
        // Tampered bytes or output from another instance make doFinal throw instead of returning
        // data.
        return cipher.doFinal(cipherText, 12, cipherText.length - 12);
    }

    public byte[] encrypt(byte[] text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
        byte[] body = cipher.doFinal(text);
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return out;
    }
}
