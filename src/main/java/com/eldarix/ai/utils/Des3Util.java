/*
 * Encrypts UTF-8 text with Triple DES (CBC, PKCS5 padding) and returns it as Base64, and decode
 * reverses both steps. Each call builds a new Cipher from the fixed key and IV, so concurrent
 * callers share no cipher state. Any failure, such as input that is not valid Base64 or whose
 * padding does not check out, is logged and returned as an empty string instead of thrown.
 */
package com.eldarix.ai.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加解密（与服务端约定的密钥和向量）
 */
public class Des3Util {

    private static final String SECRET_KEY = "eldarix-ai-3des-key-2024!";
    private static final String IV = "eldarix1";

    public static String encode(String plainText) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(data);
        } catch (Exception e) {
            LogUtils.e("Des3Util encode: " + e.getMessage());
            return "";
        }
    }

    public static String decode(String encryptText) {
        try {
            byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encryptText));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("Des3Util decode: " + e.getMessage());
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // DESedeKeySpec uses the first 24 bytes of the key's UTF-8 form and throws if there are
        // fewer. The IV must encode to exactly 8 bytes, the DES block size.
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(spec),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
