/*
 * Gives a fresh random UUID string on each call and stores nothing.
 */
package device;

import java.util.UUID;

public final class UuidGenerator {

    private UuidGenerator() {
    }

    public static String getUuid() {
        return UUID.randomUUID().toString();
    }
}
