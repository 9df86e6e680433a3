package y555yy55;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.YyyY5YY_2;
import com.android.billingclient.api.YyyY5y_2;

import java.util.ArrayList;

// Stand-in for Google Play Billing (v3, obfuscated names): BillingClient. Billing is not rebuilt: the
// client connects at once and answers unpaid: no purchase history, no SKU details, no purchases.
public class y555Y55_2 {
    private boolean ready;

    public static Builder YyyY5YY(Context context) {
        return new Builder();
    }

    // startConnection
    public void YyyY5yY(y555Y55Y_2 listener) {
        ready = true;
        listener.YyyY55y(new YyyY5YY_2(0));
    }

    // isReady
    public boolean YyyY5Y5() {
        return ready;
    }

    // queryPurchaseHistoryAsync
    public void YyyY5Yy(String skuType, y555Y5Y5_2 listener) {
        listener.YyyY55y(new YyyY5YY_2(0), new ArrayList<>());
    }

    // querySkuDetailsAsync
    public void YyyY5y(YyyY5y_2 params, y555YYy5_2 listener) {
        listener.YyyY55y(new YyyY5YY_2(0), new ArrayList<>());
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new YyyY5YY_2(0), new ArrayList<>());
    }

    // endConnection
    public void YyyY55y() {
        ready = false;
    }

    public static class Builder {
        // setListener
        public Builder YyyY5YY(y555YY55_2 listener) {
            return this;
        }

        // enablePendingPurchases
        public Builder YyyY5Y5() {
            return this;
        }

        // build
        public y555Y55_2 YyyY55y() {
            return new y555Y55_2();
        }
    }
}
