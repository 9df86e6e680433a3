/*
 * Gives a new random UUID string on each call.
 */
package app.ad.events;

import java.util.UUID;

public final class UuidGenerator {
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
