package cipher;

/** Placeholder for the hidden-string decoder behind TextLookup: hands back its first argument, decodes nothing. */
public final class DecoderEngine {
    public String decode(byte[] data, byte[] key) {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
