/*
 * Reads an entire InputStream into a String, 4096 characters at a time, until read returns -1.
 */
package app.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

// Utility class for handling input streams.
public class StreamUtil {
    public static String readStream(InputStream inputStream) throws IOException
    {
        StringWriter writer = new StringWriter();
        // An InputStreamReader with no charset decodes with the platform default charset.
        Reader reader = new InputStreamReader(inputStream);
        char[] buffer = new char[4096];

        int charsRead;
        while (-1 != (charsRead = reader.read(buffer))) {
            writer.write(buffer, 0, charsRead);
        }
        return writer.toString();
    }
}
