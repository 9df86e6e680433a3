package y5yyY5Yy;

import com.yandex.metrica.billing_interface.YyyY5YY_2;

// Stand-in for Yandex AppMetrica billing internals (obfuscated names): a billing-history record (type, sku, token,
// purchase time, send time).
public class y5Y55Y_2 {
    public final YyyY5YY_2 YyyY55y;
    public final String YyyY5Y5;
    public final String YyyY5YY;
    public final long YyyY5Yy;
    public long YyyY5y5;

    public y5Y55Y_2(YyyY5YY_2 type, String sku, String token, long purchaseTime, long sendTime) {
        YyyY55y = type;
        YyyY5Y5 = sku;
        YyyY5YY = token;
        YyyY5Yy = purchaseTime;
        YyyY5y5 = sendTime;
    }
}
