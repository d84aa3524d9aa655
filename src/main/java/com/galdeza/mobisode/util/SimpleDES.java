/*
 * Encrypts UTF-8 text with DES in ECB mode and PKCS5 padding, and returns the ciphertext as
 * single-line Base64.
 */
package com.galdeza.mobisode.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加密（DES/ECB/PKCS5Padding，UTF-8 明文，取密钥前 8 字节，结果为 Base64）
 */
public class SimpleDES {

    public static String encrypt(String plain, String key) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // Only the first 8 key bytes are used. A key shorter than 8 UTF-8 bytes makes the key
            // spec throw, and that error comes out wrapped in a RuntimeException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(utf8), 0, 8, "DES"));
            // NO_WRAP keeps the Base64 output free of line breaks.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(utf8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
