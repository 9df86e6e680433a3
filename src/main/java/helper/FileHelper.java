/*
 * Copies one file to a path, first creating any missing parent folders of the target.
 */
package helper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileHelper {

    /** Copies the file at src to dest; false when it cannot. */
    public static boolean checkFile(String src, String dest) {
        try {
            File target = new File(dest);
            // A bare file name has no parent, so there is no folder to create.
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            // An existing target is overwritten; a missing source throws IOException, which gives
            // false.
            Files.copy(new File(src).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
