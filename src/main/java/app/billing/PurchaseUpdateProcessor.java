/*
 * Serves as the connection callback for a billing client. The connection result arrives on the UI
 * thread and moves to the work executor. If adError2.YyyY5Y5() is zero, one purchase history
 * request is started for "inapp" and one for "subs". Each request gets its own
 * HistoryRecordProcessor, registered on the shared ConnectionTracker before the request is queued
 * on the UI executor. The tracker then calls YyyY55y on the client once every processor has
 * unregistered.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.android.billingclient.api.YyyY5YY_2;
import com.yandex.metrica.billing_interface.YyyY5y_2;
import com.yandex.metrica.impl.ob.p;
import com.yandex.metrica.impl.ob.q;

import java.util.Arrays;
import java.util.concurrent.Executor;

import y555yy55.y555Y55Y_2;
import y555yy55.y555Y55_2;

import y5yyY5Yy.y5Y55YYY_2;

public class PurchaseUpdateProcessor implements y555Y55Y_2 {

    @NonNull
    public final p storage;
    @NonNull
    public final Executor workExecutor;
    @NonNull
    public final Executor uiExecutor;
    @NonNull
    public final y555Y55_2 billingClient;
    @NonNull
    public final q configProvider;
    @NonNull
    public final ConnectionTracker tracker;

    @VisibleForTesting
    public PurchaseUpdateProcessor(@NonNull p appSettings, @NonNull Executor workExecutor, @NonNull Executor uiExecutor, @NonNull y555Y55_2 billingClient, @NonNull q idProvider, @NonNull ConnectionTracker tracker) {
        this.storage = appSettings;
        this.workExecutor = workExecutor;
        this.uiExecutor = uiExecutor;
        this.billingClient = billingClient;
        this.configProvider = idProvider;
        this.tracker = tracker;
    }

    @UiThread
    @Override
    public void YyyY55y(@NonNull YyyY5YY_2 adError2) {
        this.workExecutor.execute(new YyyY5y_2() {
            @Override
            public void YyyY55y() throws Throwable {
                PurchaseUpdateProcessor.this.queryAllSkuTypes(adError2);
            }
        });
    }

    @UiThread
    @Override
    public void onBillingServiceDisconnected() {
    }

    @WorkerThread
    public final void queryAllSkuTypes(@NonNull YyyY5YY_2 adError2) throws Throwable {
        // A nonzero result skips both queries, and nothing is registered on the tracker.
        if (adError2.YyyY5Y5() != 0) {
            return;
        }

        // Two iterations, each with its own processor and a fresh y5Y55YYY_2.
        for (final String type : Arrays.asList("inapp", "subs")) {
            final HistoryRecordProcessor processor = new HistoryRecordProcessor(
                    this.storage,
                    this.workExecutor,
                    this.uiExecutor,
                    this.billingClient,
                    this.configProvider,
                    type,
                    this.tracker,
                    new y5Y55YYY_2()
            );
            // Registering before the UI task is queued means the entry exists before any callback
            // for this request can remove it.
            this.tracker.register(processor);
            this.uiExecutor.execute(new YyyY5y_2() {
                @Override
                public void YyyY55y() throws Throwable {
                    // When billingClient.YyyY5Y5() is false, no history request is made and the
                    // processor is unregistered on the work executor, the same executor where the
                    // other unregister calls run.
                    if (PurchaseUpdateProcessor.this.billingClient.YyyY5Y5()) {
                        PurchaseUpdateProcessor.this.billingClient.YyyY5Yy(type, processor);
                    } else {
                        PurchaseUpdateProcessor.this.workExecutor.execute(new YyyY5y_2() {
                            @Override
                            public void YyyY55y() {
                                PurchaseUpdateProcessor.this.tracker.unregister(processor);
                            }
                        });
                    }
                }
            });
        }
    }
}
