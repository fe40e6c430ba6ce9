/*
 * Produces MD5 digests as lowercase hexadecimal strings.
 */
package com.library.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

    public static String MD5(String text) {
        try {
            // Hashes the UTF-8 bytes of text; a null text throws NullPointerException. Java
            // requires every platform to support MD5 and UTF-8, so the wrapped checked exceptions
            // should not arise.
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff maps negative bytes to 0–255, so -1 prints as ff, and %02x pads 10
            // to 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
