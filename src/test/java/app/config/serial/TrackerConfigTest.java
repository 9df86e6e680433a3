/*
 * Round-trips a TrackerConfig through Java object streams. The test writes the fields by hand in
 * the order the reading constructor takes them and reads a config from them. It then writes that
 * config back with write, reads it again and compares the two.
 */
package app.config.serial;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TrackerConfigTest {

    @Test
    public void aWrittenConfigReadsBackTheSame() throws Exception {
        // The writes below must match the constructor's read order field by field; one out of
        // place shifts every later value or ends the stream early.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeUTF("app");
        out.writeUTF("kind");
        out.writeInt(1);
        out.writeInt(2);
        out.writeLong(1700000000000L);
        out.writeUTF("unit-1");
        out.writeUTF("maxRewardVideo");
        out.writeInt(3);
        out.writeFloat(0.5f);
        out.writeInt(10);
        out.writeInt(5);
        out.writeInt(30);
        out.writeBoolean(true);
        out.writeDouble(0.25);
        out.writeBoolean(true);
        out.close();
        TrackerConfig config = new TrackerConfig(0, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));

        ByteArrayOutputStream written = new ByteArrayOutputStream();
        ObjectOutputStream again = new ObjectOutputStream(written);
        config.write(again);
        again.close();
        TrackerConfig read = new TrackerConfig(0, new ObjectInputStream(new ByteArrayInputStream(written.toByteArray())));

        assertEquals(config, read);
        // The double written as 0.25 comes back as the weight of the first entry, so the entry
        // data survived both passes.
        assertEquals(0.25, read.entries.iterator().next().weight, 0);
    }
}
