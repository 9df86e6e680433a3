package y555yy55;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.YyyY5YY_2;

import java.util.List;

// Stand-in for Google Play Billing (v3, obfuscated names): SkuDetailsResponseListener.
public interface y555YYy5_2 {
    void YyyY55y(YyyY5YY_2 result, List<SkuDetails> details);
}
