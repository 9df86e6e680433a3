/*
 * Holds one ad object together with tracking fields that adapters fill in and the event logger
 * reads; subclasses override price and reset.
 */
package ads;

import java.util.Random;

public class AdWrapper<A> {

    public final A ad;
    public long responseTime;              //竞价请求响应时间
    public String requestId = "";         //请求id
    public String subPlatform = "";       //子平台
    public String trackId = "";
    public String timeStamp = "";

    public AdWrapper(A ad) {
        this.ad = ad;
        int r = new Random().nextInt();
        String curTid = String.valueOf(System.currentTimeMillis());

    }

    /**
     * A default price of 0 passes the adapters' negative-price checks.
     */
    public double getPrice() {
        return 0.0;
    }

    public void resetState() {

    }
}
