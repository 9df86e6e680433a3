/*
 * Static helpers that turn date strings into millisecond timestamps, format the current local
 * time, return the currency unit from MainFun, and format amounts through a DecimalFormat pattern.
 * transText handles amount strings by parsing them with BigDecimal and passing the value to
 * qianWeiFenge.
 */
package com.hjq.util;

import android.text.format.DateFormat;

import com.hjq.http.mainfun.MainFun;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import decoder.StringDecoder;

public class TransferUtil {

    /**
     * Returns 0 when the text does not match the pattern. An invalid pattern throws from the
     * constructor, outside the try, and reaches the caller.
     */
    public static Long dateToStamp(String date,String formats) {
        long l = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formats);
        try {
            Date e = simpleDateFormat.parse(date);
            assert e != null;
            l = e.getTime();
        } catch (Exception e) {
        }
        return l;
    }

    /**
     * 获取货币单位
     */
    public static String getMonetaryUnit() {
        return MainFun.getInstance().getMoneyUnit();
    }

    /**
     * 获取当地时间
     *
     * @param pattern 格式比如： yyyy-MM-dd HH:mm:ss
     */
    public static String getNowTime(String pattern) {
        String now = DateFormat.format(pattern, System.currentTimeMillis()).toString();
        return now;
    }

    public static String qianWeiFenge(double value) {
        DecimalFormat myformat = new DecimalFormat(StringDecoder.decode("", ""));
        return myformat.format(value);
    }

    public static String transText(String amountStr) {
        try {
            BigDecimal bigDecimal = new BigDecimal(amountStr);
            // Trailing zeros are dropped before formatting, so "12.50" becomes 12.5. Passing
            // through double can lose digits on very long amounts.
            double parseDouble = bigDecimal.stripTrailingZeros().doubleValue();
            return qianWeiFenge(parseDouble);
        } catch (Exception e) {
            e.printStackTrace();
            // Unparsable input such as "abc" comes back unchanged, and null input makes the
            // BigDecimal constructor throw, so null is returned.
            return amountStr;
        }
    }

}
