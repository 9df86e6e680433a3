package y555yy55;

import com.android.billingclient.api.YyyY5YY_2;

// Stand-in for Google Play Billing (v3, obfuscated names): BillingClientStateListener.
public interface y555Y55Y_2 {
    void YyyY55y(YyyY5YY_2 result);

    void onBillingServiceDisconnected();
}
