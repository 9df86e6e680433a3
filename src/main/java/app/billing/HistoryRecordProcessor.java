/*
 * Handles one SKU type's purchase history result on the work executor. processHistory keys the
 * records by SKU and asks configProvider.f() for a second map. If that map is empty it saves at
 * once; otherwise it first requests SKU details for those SKUs through a SkuDetailsUpdater, whose
 * completion callback does the save. saveHistory sets times and writes the map through
 * configProvider.e(). Any updater is registered on the shared tracker inside processHistory,
 * before this processor unregisters, so the tracker cannot empty in between.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.YyyY5YY_2;
import com.yandex.metrica.billing_interface.YyyY5y_2;
import com.yandex.metrica.impl.ob.i;
import com.yandex.metrica.impl.ob.p;
import com.yandex.metrica.impl.ob.q;
import com.yandex.metrica.impl.ob.s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import y555yy55.y555Y55_2;
import y555yy55.y555Y5Y5_2;

import y5yyY5Yy.y5Y55YYY_2;
import y5yyY5Yy.y5Y55Y_2;

public class HistoryRecordProcessor implements y555Y5Y5_2 {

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
    public final y5Y55YYY_2 historyRepository;
    /**
     * PurchaseUpdateProcessor sets this to "inapp" or "subs". saveHistory calls b() on the e()
     * object only for "inapp".
     */
    @NonNull
    public final String skuType;
    @NonNull
    public final ConnectionTracker tracker;

    @VisibleForTesting
    public HistoryRecordProcessor(@NonNull p appSettings, @NonNull Executor workExecutor, @NonNull Executor uiExecutor, @NonNull y555Y55_2 billingClient, @NonNull q idProvider, @NonNull String skuType, @NonNull ConnectionTracker tracker, @NonNull y5Y55YYY_2 historyRepository) {
        storage = appSettings;
        this.workExecutor = workExecutor;
        this.uiExecutor = uiExecutor;
        this.billingClient = billingClient;
        configProvider = idProvider;
        this.skuType = skuType;
        this.tracker = tracker;
        this.historyRepository = historyRepository;
    }

    @UiThread
    @Override
    public void YyyY55y(@NonNull YyyY5YY_2 adError2, @Nullable List<PurchaseHistoryRecord> purchasesList) {
        this.workExecutor.execute(new YyyY5y_2() {
            @Override
            public void YyyY55y() throws Throwable {
                HistoryRecordProcessor.this.processHistory(adError2, purchasesList);
                HistoryRecordProcessor.this.tracker.unregister(HistoryRecordProcessor.this);
            }
        });
    }

    @NonNull
    public final Map<String, y5Y55Y_2> buildRecordMap(@NonNull List<PurchaseHistoryRecord> purchasesList) {
        // The map is keyed by getSku(), so a later record with the same SKU replaces an earlier
        // one. For example, two records both for SKU "a" give a one-entry map holding the second.
        // Each entry carries i.c(skuType), the record's YyyY5YY() and YyyY5Y5(), and 0L as the
        // last argument.
        HashMap<String, y5Y55Y_2> purchaseRecordsMap = new HashMap<String, y5Y55Y_2>();
        for (PurchaseHistoryRecord purchase : purchasesList) {
            com.yandex.metrica.billing_interface.YyyY5YY_2 fromNativePurchaseType = i.c(this.skuType);
            String sku = purchase.getSku();
            String purchaseToken = purchase.YyyY5YY();
            long purchaseTimestamp = purchase.YyyY5Y5();
            purchaseRecordsMap.put(purchase.getSku(), new y5Y55Y_2(fromNativePurchaseType, sku, purchaseToken, purchaseTimestamp, 0L));
        }
        return purchaseRecordsMap;
    }

    @WorkerThread
    public final void processHistory(@NonNull YyyY5YY_2 adError2, @Nullable List<PurchaseHistoryRecord> purchasesList) throws Throwable {
        // Nothing is saved when adError2.YyyY5Y5() is nonzero or when no list was delivered.
        if (adError2.YyyY5Y5() != 0 || purchasesList == null) {
            return;
        }

        final Map<String, y5Y55Y_2> purchaseRecordsMap = buildRecordMap(purchasesList);
        // The f() object gets the stored p, the full map and the e() object, and returns the map
        // that decides between saving now and querying details. The full map is still what gets
        // saved.
        Map<String, y5Y55Y_2> filteredPurchaseMap = this.configProvider
                .f()
                .a(this.storage, purchaseRecordsMap, this.configProvider.e());

        // With nothing returned, no details query is made and the history is saved on this thread.
        // Otherwise the save runs through the callback, which processSkuDetails calls only after a
        // successful, non-empty details result.
        if (filteredPurchaseMap.isEmpty()) {
            this.saveHistory(purchaseRecordsMap, filteredPurchaseMap);
        } else {
            trackAndRun(filteredPurchaseMap, new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    HistoryRecordProcessor.this.saveHistory(purchaseRecordsMap, filteredPurchaseMap);
                    return null;
                }
            });
        }
    }

    public final void trackAndRun(@NonNull final Map<String, y5Y55Y_2> skuDetailsMap, @NonNull Callable<Void> completionCallback) {
        // The query carries this SKU type and the keys of the returned map as the SKUs to look up.
        final com.android.billingclient.api.YyyY5y_2 queryParams = com.android.billingclient.api.YyyY5y_2.YyyY5YY().YyyY5YY(this.skuType).YyyY5Y5(new ArrayList<String>(skuDetailsMap.keySet())).YyyY55y();
        ConnectionTracker connectionTracker = this.tracker;
        Executor executor = this.workExecutor;
        final SkuDetailsUpdater skuDetailsUpdater = new SkuDetailsUpdater(
                this.skuType,
                executor,
                this.billingClient,
                this.configProvider,
                completionCallback,
                skuDetailsMap,
                this.tracker
        );

        // The updater is registered before the UI task is queued, so the tracker stays non-empty
        // while the request is pending. If billingClient.YyyY5Y5() is false, no request is sent
        // and the updater is unregistered on the work executor instead, so the tracker can still
        // empty.
        connectionTracker.register(skuDetailsUpdater);
        this.uiExecutor.execute(new YyyY5y_2() {
            @Override
            public void YyyY55y() throws Throwable {
                if (HistoryRecordProcessor.this.billingClient.YyyY5Y5()) {
                    HistoryRecordProcessor.this.billingClient.YyyY5y(queryParams, skuDetailsUpdater);
                } else {
                    HistoryRecordProcessor.this.workExecutor.execute(new YyyY5y_2() {
                        @Override
                        public void YyyY55y() {
                            HistoryRecordProcessor.this.tracker.unregister(skuDetailsUpdater);
                        }
                    });
                }
            }
        });
    }

    // Records present in the second map are stamped with the current time; the others keep the stored value.
    @VisibleForTesting
    public void saveHistory(@NonNull Map<String, y5Y55Y_2> purchaseRecordMap,
            @NonNull Map<String, y5Y55Y_2> billedHistoryRecordMap) {
        s sessionRecord = this.configProvider.e();
        this.historyRepository.getClass();
        // One timestamp is taken before the loop, so every record found in the second map gets
        // exactly the same value.
        long objectCurrentTimeMillis = System.currentTimeMillis();
        for (y5Y55Y_2 purchaseRecord : purchaseRecordMap.values()) {
            if (billedHistoryRecordMap.containsKey(purchaseRecord.YyyY5Y5)) {
                purchaseRecord.YyyY5y5 = objectCurrentTimeMillis;
            } else {
                // If the e() object has no entry for this key, the record keeps the value it was
                // constructed with.
                y5Y55Y_2 billingInfo = sessionRecord.a(purchaseRecord.YyyY5Y5);
                if (billingInfo != null) {
                    purchaseRecord.YyyY5y5 = billingInfo.YyyY5y5;
                }
            }
        }
        // The whole first map is written, including records whose time was not changed in the
        // loop.
        sessionRecord.a(purchaseRecordMap);
        // b() is called only for the "inapp" type, and only when a() returns false.
        if (!sessionRecord.a() && "inapp".equals(this.skuType)) {
            sessionRecord.b();
        }
    }

}
