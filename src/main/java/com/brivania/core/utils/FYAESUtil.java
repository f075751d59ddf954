/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding and returns the UTF-8 plaintext.
 */
package com.brivania.core.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FYAESUtil {

    /**
     * Key and IV are both the first 16 bytes of key. "" on any failure.
     */
    public static String aesCBCEDecrypt(String base64Text, String key) {
        try {
            // copyOf cuts a longer key to 16 bytes and pads a shorter one with zero bytes, so a
            // 10-byte key gets 6 zero bytes appended.
            byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            // Bad Base64, wrong padding or a null key all throw inside the try, so every such case
            // ends in the empty string.
            return new String(cipher.doFinal(Base64.decode(base64Text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
