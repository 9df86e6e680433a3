package encoding;

/** Text to bytes for TextLookup's placeholder decoder. */
public final class ByteUtils {
    public static byte[] toBytes(String text, int flags) {
        return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
