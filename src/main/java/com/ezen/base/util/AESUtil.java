/*
 * Encrypts a string with AES in CFB mode under a fixed key and IV, then encodes the bytes as
 * URL-safe Base64 without padding or line breaks. Null or empty input, and any encryption failure,
 * returns the input unchanged.
 */
package com.ezen.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private static final String ALGORITHM = "AES";
    /**
     * CFB needs no padding, so output length equals the UTF-8 input length: 5 bytes encrypt to 5
     * bytes, then 7 Base64 characters.
     */
    private static final String TRANSFORMATION = "AES/CFB/NoPadding";
    private static final String IV = "YOUR_AES_IV_16B!";
    private static final String DEFAULT_KEY = "YOUR_AES_KEY_16B";

    public static String encrypt(String data) {
        if (data == null || data.isEmpty()) {
            return data;
        }
        try {
            IvParameterSpec iv = new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(DEFAULT_KEY.getBytes(StandardCharsets.UTF_8), ALGORITHM);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the caller gets back the original text rather than
        // ciphertext.
        return data;
    }
}
