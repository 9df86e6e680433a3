package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.YyyY5YY_2;

import java.util.List;

import y555yy55.y555YY55_2;

/**
 * Listener passed to the client builder. Its callback ignores both the result and the purchase
 * list.
 */
public class NoOpPurchaseListener implements y555YY55_2 {
    @Override
    @UiThread
    public void YyyY55y(@NonNull YyyY5YY_2 adError2, @Nullable List<Purchase> list) {
        
    }
}
