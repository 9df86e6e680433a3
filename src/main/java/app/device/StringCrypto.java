package app.device;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// The request and answer cipher of the app's API server: AES with a key made from the key text (its
// MD5), cipher text as Base64. The request body wraps the payload between a uuid and its reverse.
public class StringCrypto {
    // random padding on each side of the wrapped payload, and the uuid length
    private static final int PADDING = 8;
    private static final int UUID_LENGTH = 36;

    public static String encryptString(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // null when the text is not a cipher text of this key
    public static String decryptString(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String reverseString(String text) {
        return new StringBuilder(text).reverse().toString();
    }

    // the payload between the leading padding + uuid and the reversed uuid + trailing padding; null if too short
    public static String extractBetweenMarkers(String text) {
        int edge = PADDING + UUID_LENGTH;
        if (text == null || text.length() <= 2 * edge) return null;
        return text.substring(edge, text.length() - edge);
    }

    private static SecretKeySpec keyOf(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
