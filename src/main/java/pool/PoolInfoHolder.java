package pool;

import com.hjq.bean.BankBean;
import com.hjq.http.bean.FreezeInfoBean;
import com.hjq.http.mainfun.MainFun;

/**
 * The user's coin bank as the last freeze-pool request gave it (MainFun.freezePoolInfo fills it).
 * One holder, known to its callers under three names.
 */
public class PoolInfoHolder {

    public static final PoolInfoHolder INSTANCE = new PoolInfoHolder();
    public static final PoolInfoHolder DEFAULT = INSTANCE;
    public static final PoolInfoHolder Pool = INSTANCE;

    private FreezeInfoBean info;

    public void update(FreezeInfoBean info) {
        this.info = info;
    }

    /** server time (ms) at which the bank opens */
    public long getTime() {
        return info == null ? 0 : info.getTime();
    }

    public long getRemainingSeconds() {
        return Math.max(0, (getTime() - MainFun.getInstance().getServerTime()) / 1000);
    }

    public BankBean getBankBean() {
        return info == null || info.getBank() == null ? new BankBean() : info.getBank();
    }

    /** whether the bank is open */
    public boolean getBankName() {
        return info != null && info.isBankOpen();
    }

    public int getBankId() {
        return info == null ? 0 : info.getBankId();
    }
}
