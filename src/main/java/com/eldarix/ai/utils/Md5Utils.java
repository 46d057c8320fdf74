/*
 * Builds lowercase hex MD5 digests of a string, of raw bytes, of a request-signing string and of a
 * password plus salt. The signing string is built from sorted parameters wrapped in a key.
 * bytes2Hex renders every digest as 32 lowercase hex characters, and encode and makeMd5Sum return
 * null for null input.
 */
package com.eldarix.ai.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TreeMap;

public class Md5Utils {
    public static String encode(String text) {
        if (text == null) {
            return null;
        }

        byte[] data = text.getBytes();
        String md5 = makeMd5Sum(data);

        return md5;
    }

    public static String makeMd5Sum(byte[] source) {
        if (source == null) {
            return null;
        }

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");

            md5.update(source);

            byte[] data = md5.digest();

            return bytes2Hex(data);
        } catch (NoSuchAlgorithmException e) {
        }
        // Reached only when MD5 is unavailable, so callers get null instead of an exception.
        return null;
    }

    private static String bytes2Hex(byte[] b) {
        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Bytes 0–15 give one hex digit, so a leading 0 keeps each byte at two characters:
            // 0x0A becomes "0a". Negative bytes are masked to 128–255 and already give two digits,
            // e.g. -1 becomes "ff".
            if (b[i] >= 0 && b[i] < 16) {
                ret.append("0");
            }
            ret.append(Integer.toHexString(0xFF & b[i]));
        }
        return ret.toString();
    }

    /**
     * 根据参数生成签名.<br>
     * signKey + 按参数名字典序拼接的参数名和参数值 + signKey，再取MD5 <br>
     */
    public static String md5Signature(TreeMap<String, String> params, String signKey) {
        // The buffer starts with signKey, then gets the name/value pairs, then signKey again:
        // params {b=2, a=1} with key K hash "Ka1b2K" as UTF-8. A null params map returns null.
        StringBuffer orgin = getBeforeSign(params, new StringBuffer(signKey));
        if (orgin == null) {
            return null;
        }
        // 加入签名key
        orgin.append(signKey);
        String result;
        try {
            result = bytes2Hex(MessageDigest.getInstance("MD5").digest(orgin.toString().getBytes("utf-8")));
        } catch (Exception e) {
            throw new RuntimeException("sign error !");
        }
        return result;
    }

    /**
     * 按参数名排序拼接参数名和参数值
     */
    private static StringBuffer getBeforeSign(TreeMap<String, String> params, StringBuffer orgin) {
        if (params == null) {
            return null;
        }
        // Copying into a fresh TreeMap re-sorts keys by natural order even if the caller's map
        // used its own comparator; a null value is appended as the text "null".
        TreeMap<String, String> p = new TreeMap<String, String>();
        p.putAll(params);
        for (String s : p.keySet()) {
            orgin.append(s).append(p.get(s));
        }
        return orgin;
    }

    public static void main(String[] args) {
        String password = "663254";

        System.out.println(Md5Utils.encode(password).toUpperCase());
    }

    public static String genSalt(String md5Passwd) {
        return encode(md5Passwd + "0vBJXfRQ*xf5I]dGA6;^[#~{*+ne;~/s*tcED:|jt@+2Z/lkD|+~wl|uP#&>vf%".toString());
    }

    // md5(md5Passwd + salt)
    public static String genPasswd(String md5Passwd, String salt) {
        String passwd;
        // An empty or null salt hashes md5Passwd alone; otherwise the salt is appended before
        // hashing.
        if (!TextUtils.isEmpty(salt)) {
            passwd = md5Passwd + salt;
        } else {
            passwd = md5Passwd;
        }
        passwd = encode(passwd);
        return passwd;
    }
}
