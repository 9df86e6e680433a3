package app.config.base;

import java.io.IOException;
import java.io.ObjectOutput;

// A record that is written with the version it was read with.
public abstract class VersionedRecord {
    public final int version;

    public VersionedRecord(int version) {
        this.version = version;
    }

    public abstract void write(ObjectOutput output) throws IOException;
}
