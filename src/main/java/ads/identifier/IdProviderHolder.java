package ads.identifier;

/**
 * desc IdProvider 的持有者
 */
public class IdProviderHolder {
    public static boolean initialized; // 初始化
    public static IdProvider provider; // 具体的Provider
}
