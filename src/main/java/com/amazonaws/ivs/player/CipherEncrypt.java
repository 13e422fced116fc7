/*
 * Encrypts and decrypts byte arrays with AES-GCM under a random 128-bit key made for each
 * instance. encrypt's output is the input decrypt expects, and only the same instance can decrypt
 * it, because the key is never exposed.
 */
package com.amazonaws.ivs.player;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class CipherEncrypt {
    private final Key secretKey;

    public CipherEncrypt() {
        // 16 random bytes give AES-128.
        final byte[] secret = new byte[16];
        new SecureRandom().nextBytes(secret);
        this.secretKey = new SecretKeySpec(secret, "AES");
    }

    public byte[] decrypt(byte[] ciphertext) throws Exception {
        // AES in GCM mode with a random 12-byte IV placed before the ciphertext.
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // 128 is the tag length in bits. A 20-byte plaintext encrypts to 12 + 20 + 16 = 48 bytes;
        // decrypt passes the 36 bytes after the IV to doFinal, which checks the tag and returns 20
        // bytes.
        cipher.init(Cipher.DECRYPT_MODE, this.secretKey, new GCMParameterSpec(128, ciphertext, 0, 12));
        return cipher.doFinal(ciphertext, 12, ciphertext.length - 12);
    }

    public byte[] encrypt(byte[] plaintext) throws Exception {
        final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        final byte[] iv = new byte[12];
        // A fresh IV on each call keeps GCM from reusing an IV under the same key.
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, this.secretKey, new GCMParameterSpec(128, iv));
        final byte[] body = cipher.doFinal(plaintext);
        final byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return out;
    }
}
