/*
 * Holds one shared single-thread executor, so submitted tasks run one at a time in submission
 * order.
 */
package ads.identifier;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
}
