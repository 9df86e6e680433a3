/*
 * Wraps one MMKV store opened with a fixed ID as a set of static key-value helpers. getInstance
 * builds the singleton lazily, and every static method reaches the store through getMmkv. encode
 * sends each supported boxed type, String or byte array to its own MMKV call and stores any other
 * object as its toString text. Lists are written as Gson JSON strings and rebuilt by decodeList.
 * The read methods pass default values such as false, 0, an empty string or an empty set.
 */
package com.hjq.util;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import decoder.StringDecoder;

public class SPUtils {

    public static SPUtils instance;

    /**
     * Created once with the singleton, so every static helper reads and writes this same store.
     */
    public final MMKV mmkv = MMKV.Yyyy555(StringDecoder.decode("", ""));

    public static SPUtils getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) {
                    instance = new SPUtils();
                }
            }
        }
        return instance;
    }

    public static MMKV getMmkv() {
        return getInstance().mmkv;
    }

    public static void clearAll() {
        getMmkv().clearAll();
    }

    public static void removeKey(String key) {
        getMmkv().Yyyy55Y(key);
    }

    public static void encode(String key, Object obj) {
        // A null value is ignored and leaves any existing entry unchanged; removeKey is the way to
        // delete one.
        if (obj == null) return;
        // Types not tested here, such as Short or a custom object, fall to the toString branch.
        // For example, encode("k", (short) 5) stores the text "5", which only decodeString reads
        // back.
        if (obj instanceof String) {
            getMmkv().YyyYy5y(key, (String) obj);
        } else if (obj instanceof Integer) {
            getMmkv().YyyYy55(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            getMmkv().YyyYyY5(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            getMmkv().YyyYYyy(key, (Float) obj);
        } else if (obj instanceof Long) {
            getMmkv().YyyYy5(key, (Long) obj);
        } else if (obj instanceof Double) {
            getMmkv().YyyYYy(key, (Double) obj);
        } else if (obj instanceof byte[]) {
            getMmkv().YyyYyY(key, (byte[]) obj);
        } else {
            getMmkv().YyyYy5y(key, obj.toString());
        }
    }

    public static void encodeSet(String key, Set<String> set) {
        getMmkv().YyyYy(key, set);
    }

    public static void encodeParcelable(String key, Parcelable obj) {
        getMmkv().YyyYy5Y(key, obj);
    }

    /**
     * The list goes through encode's String branch, so an empty list is stored as "[]".
     */
    public static void encodeList(String key, List<?> list) {
        String json = new Gson().toJson(list);
        encode(key, json);
    }

    public static Boolean decodeBoolean(String key) {
        return getMmkv().YyyY5YY(key, false);
    }

    public static Boolean decodeBoolean(String key, boolean defValue) {
        return getMmkv().YyyY5YY(key, defValue);
    }

    public static Float decodeFloat(String key) {
        return getMmkv().YyyY5yY(key, 0.0F);
    }

    public static Float decodeFloat(String key, Float defValue) {
        return getMmkv().YyyY5yY(key, defValue);
    }

    public static Integer decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public static Integer decodeInt(String key, int defValue) {
        return getMmkv().YyyY5yy(key, defValue);
    }

    public static Long decodeLong(String key) {
        return getMmkv().YyyY(key, 0L);
    }

    public static Long decodeLong(String key, long defValue) {
        return getMmkv().YyyY(key, defValue);
    }

    public static Double decodeDouble(String key) {
        return getMmkv().YyyY5y(key, 0.0);
    }

    public static String decodeString(String key) {
        return getMmkv().YyyYY5y(key, "");
    }

    public static String decodeString(String key, String defValue) {
        return getMmkv().YyyYY5y(key, defValue);
    }

    public static Set<String> decodeStringSet(String key) {
        return getMmkv().YyyYYY5(key, new HashSet<String>());
    }

    public static byte[] decodeBytes(String key) {
        return getMmkv().YyyY5Yy(key);
    }

    public static Parcelable decodeParcelable(String key) {
        return getMmkv().YyyYY5(key, null);
    }

    public static <T> List<T> decodeList(String key, Class<T> clazz) {
        // A missing key yields the JSON of an empty list, "[]", so the result is an empty list
        // rather than null. getParameterized builds ArrayList of clazz, so Gson creates clazz
        // elements rather than generic maps.
        String json = decodeString(key, new Gson().toJson(new ArrayList<T>()));
        return (List) new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }

}
