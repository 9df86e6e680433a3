package manager;

/**
 * 功能开关
 */
public final class FeatureConfig {
    private FeatureConfig() {
    }

    /**
     * 只提现现金 (隐藏金币): 本应用提现消耗金币, 所以关闭
     */
    public static boolean isCashOnly() {
        return false;
    }
}
