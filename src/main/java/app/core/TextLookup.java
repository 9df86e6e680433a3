package app.core;

import cipher.DecoderEngine;

import encoding.ByteUtils;

public final class TextLookup {
    public static final DecoderEngine decoder = new DecoderEngine();

    // Decodes a string stored as two encoded parts
    public static String lookup(String system, String hex) {
        return decoder.decode(ByteUtils.toBytes(system, 0), ByteUtils.toBytes(hex, 0));
    }
}
