package y555yy55;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.YyyY5YY_2;

import java.util.List;

// Stand-in for Google Play Billing (v3, obfuscated names): PurchaseHistoryResponseListener.
public interface y555Y5Y5_2 {
    void YyyY55y(YyyY5YY_2 result, List<PurchaseHistoryRecord> history);
}
