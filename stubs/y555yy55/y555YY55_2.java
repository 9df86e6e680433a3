package y555yy55;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.YyyY5YY_2;

import java.util.List;

// Stand-in for Google Play Billing (v3, obfuscated names): PurchasesUpdatedListener.
public interface y555YY55_2 {
    void YyyY55y(YyyY5YY_2 result, List<Purchase> purchases);
}
