/*
 * Builds disk cache keys from request keys by hashing them.
 */
package com.quarero.healthclass.api.cache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheUtils {

    /**
     * Lowercase MD5 hex of key, which DiskLruCache accepts as a key ([a-z0-9_-]{1,120}).
     */
    public static String hashKeyForDisk(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // MD5 yields 16 bytes, printed as 32 lowercase hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // The fallback keeps to the allowed characters: a hashCode of -123 becomes "_123".
            return String.valueOf(key.hashCode()).replace('-', '_');
        }
    }
}
