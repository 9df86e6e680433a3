/*
 * Resolves three things once, when the class is first initialized: a class named by StringDecoder,
 * an instance made with its no-argument constructor, and its Context-taking ID method. It stores
 * them in static fields that ReflectIdProvider reads.
 */
package ads.identifier;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

import decoding.StringDecoder;

/**
 * desc 反射辅助类，维护获取ID所需的反射对象
 */
public class ReflectHelper {

    // 此处我们需要持有三个重要的对象：
    public static Class<?> providerClass; // 1、提供ID的类
    public static Object providerInstance; // 2、该类对应的实例
    public static Method idMethod; // 3、获取ID的具体方法


    // 我们获取 反射需要的对象 providerClass、providerInstance、idMethod 静态代码块里初始化
    static {
        try {
            providerClass = Class.forName(StringDecoder.decode("", "")); // 1、加载类
            providerInstance = providerClass.newInstance(); // 2、获取类对应的实例
            // getMethod throws if a method is absent, and the catch skips the remaining steps. A
            // failure here therefore leaves idMethod null while providerClass and providerInstance
            // stay set.
            providerClass.getMethod(StringDecoder.decode("", ""), Context.class); // 3、检查方法是否存在
            idMethod = providerClass.getMethod(StringDecoder.decode("", ""), Context.class); // 4、再获取获取ID的具体方法
            providerClass.getMethod(StringDecoder.decode("", ""), Context.class); // 5、检查方法是否存在
            providerClass.getMethod(StringDecoder.decode("", ""), Context.class); // 6、检查方法是否存在
        } catch (Exception e) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
        }
    }


}
