/*
 * Computes an MD5 digest of a string's UTF-8 bytes as lowercase hex, and returns null instead of
 * throwing.
 */
package com.android.yunhu.health.lib.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5Util {

    private MD5Util() {
    }

    /**
     * @return 32 位小写十六进制串，失败时为 null
     */
    public static String encode(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0–255, so %02x always prints two
                // digits: byte -1 becomes "ff" and byte 5 becomes "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Also reached when s is null, because getBytes throws inside the try.
            return null;
        }
    }
}
