/*
 * Makes a random UUID install id on first request and keeps it in the "install_id" preferences
 * file; also builds random alphanumeric strings from one SecureRandom.
 */
package app.device2;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.UUID;

// Install id of this app (made once, then kept) and random text for request padding.
public class IdUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * synchronized so two first calls can't each make and store a different UUID; apply writes to
     * disk later but updates the in-memory value at once for the next read.
     */
    public static synchronized String getId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("install_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    public static String randomString(int length) {
        StringBuilder text = new StringBuilder(length);
        // Each character is one of the 62 letters and digits in CHARS; a length of 0 gives "" and
        // a negative length throws from the StringBuilder constructor.
        for (int i = 0; i < length; i++) text.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return text.toString();
    }
}
