package app.ad.sdk;

/**
 * 数学工具类
 * 提供数学计算相关的工具方法
 */
public class MathUtils {
    
    /**
     * 获取两个double值中的较大值
     * 
     * @param a 第一个值
     * @param b 第二个值
     * @return 较大的值
     */
    public static double max(double a, double b) {
        return a < b ? b : a;
    }
    
    /**
     * 将值限制在指定的最小值和最大值之间
     * 
     * @param value 要限制的值
     * @param min 最小值
     * @param max 最大值
     * @return 限制在[min, max]范围内的值
     */
    public static float clamp(float value, float min, float max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }
    
    /**
     * 返回两个int值中的较大值，但不小于指定的最小值
     * 
     * @param value 要比较的值
     * @param min 最小值
     * @return 较大的值，但不小于min
     */
    public static int atLeast(int value, int min) {
        return clamp(value, min, Integer.MAX_VALUE);
    }
    
    /**
     * 将int值限制在指定的最小值和最大值之间
     * 
     * @param value 要限制的值
     * @param min 最小值
     * @param max 最大值
     * @return 限制在[min, max]范围内的值
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }
    
    /**
     * 将long值限制在指定的最小值和最大值之间
     * 
     * @param value 要限制的值
     * @param min 最小值
     * @param max 最大值
     * @return 限制在[min, max]范围内的值
     */
    public static long clamp(long value, long min, long max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    /**
     * 返回两个long值中的较大值，但不小于指定的最小值
     *
     * @param value 要比较的值
     * @param min 最小值
     * @return 较大的值，但不小于min
     */
    public static long atLeast(long value, long min) {
        return clamp(value, min, Long.MAX_VALUE);
    }
}
