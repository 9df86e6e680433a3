package app.device2;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Files the app keeps in its cache folder (channel logos) under a common name prefix.
 */
public class CacheFileChecker {

    public static String key = "cache_";

    public static boolean cacheFileExists(String key, String fileName) {
        File file = new File(Utils.getApp().getCacheDir(), key + fileName);
        return file.isFile() && file.length() > 0;
    }
}
