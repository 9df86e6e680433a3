/*
 * Turns any text into the 32-character lower-case hex MD5 of its UTF-8 bytes, as used by
 * AppSignature.
 */
package app.ad.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
    /** MD5 of the text, in lower-case hex. */
    public static String digestString(String text) {
        try {
            // String.valueOf turns a null text into "null", so null is hashed like that word
            // instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // %02x keeps leading zeros, so each of the 16 bytes gives exactly two characters; byte
            // 0x0a becomes "0a".
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
