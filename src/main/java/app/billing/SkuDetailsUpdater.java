/*
 * Receives SKU details on the UI thread and processes them on the work executor. Each detail is
 * joined with the history record for its SKU from skuDetailsMap and with the current purchase of
 * that SKU from queryPurchases. This builds one y5Y55YY_2 per matched SKU. The list goes to
 * a(records) on the d() object, cast to v3, and then completionCallback runs;
 * HistoryRecordProcessor uses that callback to save the history. The updater unregisters itself
 * after processing, whether or not it returned early.
 */
package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.YyyY5YY_2;
import com.yandex.metrica.billing_interface.YyyY5Y5_2;
import com.yandex.metrica.billing_interface.YyyY5y_2;
import com.yandex.metrica.impl.ob.i;
import com.yandex.metrica.impl.ob.q;
import com.yandex.metrica.impl.ob.v3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import y555yy55.y555Y55_2;
import y555yy55.y555YYy5_2;

import y5yyY5Yy.y5Y55YY_2;
import y5yyY5Yy.y5Y55Y_2;

public class SkuDetailsUpdater implements y555YYy5_2 {

    @NonNull
    public final Executor workExecutor;
    @NonNull
    public final y555Y55_2 billingClient;
    @NonNull
    public final q configProvider;
    @NonNull
    public final String skuType;
    @NonNull
    public final Callable<Void> completionCallback;
    /**
     * SKU-keyed history records from HistoryRecordProcessor. Details for SKUs not in this map
     * produce no record.
     */
    @NonNull
    public final Map<String, y5Y55Y_2> skuDetailsMap;
    @NonNull
    public final ConnectionTracker tracker;

    public SkuDetailsUpdater(@NonNull String skuType, @NonNull Executor workExecutor, @NonNull y555Y55_2 billingClient, @NonNull q idProvider, @NonNull Callable<Void> completionCallback, @NonNull Map<String, y5Y55Y_2> skuDetailsMap, @NonNull ConnectionTracker tracker) {
        this.skuType = skuType;
        this.workExecutor = workExecutor;
        this.billingClient = billingClient;
        this.configProvider = idProvider;
        this.completionCallback = completionCallback;
        this.skuDetailsMap = skuDetailsMap;
        this.tracker = tracker;
    }

    @UiThread
    @Override
    public void YyyY55y(@NonNull YyyY5YY_2 adError2, @Nullable List<SkuDetails> skuDetailsList) {
        this.workExecutor.execute(new YyyY5y_2() {
            @Override
            public void YyyY55y() throws Throwable {
                SkuDetailsUpdater.this.processSkuDetails(adError2, skuDetailsList);
                SkuDetailsUpdater.this.tracker.unregister(SkuDetailsUpdater.this);
            }
        });
    }

    @WorkerThread
    public final void processSkuDetails(@NonNull YyyY5YY_2 adError2, @Nullable List<SkuDetails> skuDetailsList) throws Throwable {
        // A nonzero code, a missing list or an empty list skips both the record hand-off and
        // completionCallback.
        if (adError2.YyyY5Y5() != 0 || skuDetailsList == null || skuDetailsList.isEmpty()) {
            return;
        }
        // Purchases are queried once per call, not once per SKU.
        Map<String, Purchase> purchaseMap = queryPurchasesMap();
        ArrayList<y5Y55YY_2> records = new ArrayList<y5Y55YY_2>();
        for (SkuDetails skuDetails : skuDetailsList) {
            y5Y55Y_2 skuDetailsRecord = this.skuDetailsMap.get(skuDetails.YyyY5yY());
            String sku = skuDetails.YyyY5yY();
            Purchase purchase = purchaseMap.get(sku);
            // A SKU with no current purchase still gets a record; buildSkuRecord fills the
            // purchase fields with defaults.
            if (skuDetailsRecord != null) {
                records.add(buildSkuRecord(skuDetails, skuDetailsRecord, purchase));
            }
        }
        ((v3) this.configProvider.d()).a(records);
        this.completionCallback.call();
    }

    @NonNull
    public final Map<String, Purchase> queryPurchasesMap() {
        Purchase.PurchasesResult purchasesResult;
        HashMap<String, Purchase> purchaseMap = new HashMap<String, Purchase>();
        y555Y55_2 client = this.billingClient;
        String skuType = this.skuType;
        // Runs synchronously on the work thread. A nonzero response code or a null list gives an
        // empty map, and a repeated SKU keeps the last purchase.
        purchasesResult = client.queryPurchases(skuType);
        List<Purchase> purchasesList = purchasesResult.getPurchasesList();
        if (purchasesResult.getResponseCode() == 0 && purchasesList != null) {
            for (Purchase purchase : purchasesList) {
                purchaseMap.put(purchase.getSku(), purchase);
            }
        }
        return purchaseMap;
    }

    @NonNull
    public final y5Y55YY_2 buildSkuRecord(@NonNull SkuDetails skuDetails, @NonNull y5Y55Y_2 skuDetailsRecord, @Nullable Purchase purchase) {
        // The third argument is always 1. With no purchase, the purchase fields become "", false
        // and "{}". Price, billing type and cycle count depend on whether skuDetails.YyyY55y() is
        // empty.
        y5Y55YY_2 productInfo = new y5Y55YY_2(i.c(skuDetails.YyyY()), skuDetails.YyyY5yY(), 1, skuDetails.YyyY5y5(), skuDetails.YyyY5y(), getPriceMicros(skuDetails), toBillingType(skuDetails), getIntroductoryCycles(skuDetails), YyyY5Y5_2.YyyY55y(skuDetails.YyyY5yy()), purchase != null ? purchase.YyyY5YY() : "", skuDetailsRecord.YyyY5YY, skuDetailsRecord.YyyY5Yy, purchase != null ? purchase.YyyY5y5() : false, purchase != null ? purchase.YyyY55y() : "{}");
        return productInfo;
    }

    public final long getPriceMicros(@NonNull SkuDetails skuDetails) {
        // Returns YyyY5Y5() only when YyyY55y() is empty; any non-empty YyyY55y() gives 0.
        if (skuDetails.YyyY55y().isEmpty()) {
            return skuDetails.YyyY5Y5();
        }
        return 0;
    }

    public final int getIntroductoryCycles(@NonNull SkuDetails skuDetails) {
        int i;
        // A non-empty YyyY55y() gives 1; otherwise the count comes from YyyY5YY().
        if (skuDetails.YyyY55y().isEmpty()) {
            try {
                i = skuDetails.YyyY5YY();
            } catch (Throwable th) {
                // Fallback: read the cycles reflectively as a String.
                try {
                    // The string is parsed as a decimal, so "3" gives 3. A parse failure is caught
                    // by the outer catch and gives 0, as does a null result.
                    String pcycles = (String) SkuDetails.class
                            .getMethod("getIntroductoryPriceCycles")
                            .invoke(skuDetails);
                    if(pcycles != null) {
                        return Integer.parseInt(pcycles);
                    } else {
                        i = 0;
                    }
                } catch (Throwable th1) {
                    i = 0;
                }
            }
            return i;
        } else {
            return 1;
        }
    }

    @NonNull
    public final YyyY5Y5_2 toBillingType(@NonNull SkuDetails skuDetails) {
        // When YyyY55y() is empty, YyyY5Yy() is converted through YyyY5Y5_2.YyyY55y; otherwise
        // YyyY55y() itself is converted.
        if (skuDetails.YyyY55y().isEmpty()) {
            return YyyY5Y5_2.YyyY55y(skuDetails.YyyY5Yy());
        }
        return YyyY5Y5_2.YyyY55y(skuDetails.YyyY55y());
    }

}
