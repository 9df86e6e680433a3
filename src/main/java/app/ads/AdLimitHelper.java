/*
 * Keeps a per-advertising-ID ad counter as JSON in AdCounterStore, caps ads at 500 per ID, resets
 * the count when the server-time day changes, and checks clock-time windows. verifyKey and
 * verifyKeyWithCallback fetch the key from MainFun: when it comes back at once it is used right
 * away, and when it is empty the later ResultCallback delivers it to onKeyReceived or
 * onKeyReceivedWithCallback. updateAdCount, checkAdLimit and resetDailyLimit all read the stored
 * bean, change it and write it back, so they share one counter record. The file also holds
 * readAssetConfig, which joins a bundled text asset into one string.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.format.DateFormat;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.hjq.http.mainfun.MainFun;
import com.ixdazo.app.coin.manager.bean.AdLimitBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import util.AdCounterStore;
import common.StringUtils;

import callback.ResultCallback;

public class AdLimitHelper {
    /**
     * Falls back to the process-wide owner so callers may pass null and still get a lifecycle that
     * lasts the whole app.
     */
    public static LifecycleOwner getLifecycleOwner(LifecycleOwner owner) {
        return owner != null ? owner : ProcessLifecycleOwner.get();
    }

    public static void verifyKey() {
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (ActivityUtils.YyyY5y5(currentActivity)) {
            // A one-element array, so the anonymous callback can read a flag this method changes
            // after getKey returns.
            final boolean[] requireActivity = {true};
            String uid = MainFun.getInstance().getKey(currentActivity, new ResultCallback<String>() {
                @Override
                public void onResult(String value) {
                    // Only handle the key here when it was not available right away
                    if (!requireActivity[0]) {
                        AdLimitHelper.onKeyReceived(value);
                    }
                }
            });
            // An empty key means getKey could not answer at once; clearing the flag hands the work
            // to the callback so the count is updated exactly once.
            if (StringUtils.isEmpty(uid)) {
                requireActivity[0] = false;
            }
            if (requireActivity[0]) {
                updateAdCount(uid);
            }
        }
    }

    public static void verifyKeyWithCallback(final BooleanCallback<Boolean> callback) {
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (ActivityUtils.YyyY5y5(currentActivity)) {
            // Same flag scheme as verifyKey, but the key goes to checkAdLimit, so the caller
            // learns whether ads are still allowed.
            final boolean[] requireActivity = {true};
            String uid = MainFun.getInstance().getKey(currentActivity, new ResultCallback<String>() {
                @Override
                public void onResult(String value) {
                    // Only handle the key here when it was not available right away
                    if (!requireActivity[0]) {
                        AdLimitHelper.onKeyReceivedWithCallback(value, callback);
                    }
                }
            });
            if (StringUtils.isEmpty(uid)) {
                requireActivity[0] = false;
            }
            if (requireActivity[0]) {
                checkAdLimit(uid, callback);
            }
        }
    }

    public static void onKeyReceived(String value) {
        updateAdCount(value);
    }

    public static boolean is24HourFormat(Context context) {
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        return is24HourFormat;
    }

    public static void onKeyReceivedWithCallback(String value, BooleanCallback callback) {
        checkAdLimit(value, callback);
    }

    /**
     * Returns false for empty inputs or times that do not split into at least two parts;
     * non-numeric parts make Integer.parseInt throw NumberFormatException, which is not caught
     * here.
     */
    public static boolean isInTimeWindow(Context context, String startTimeStr, String endTimeStr) {
        if (StringUtils.isEmpty(startTimeStr) || StringUtils.isEmpty(endTimeStr)) {
            return false;
        }
        if (StringUtils.isEmpty(startTimeStr) || StringUtils.isEmpty(endTimeStr)) {
            return false;
        }
        String[] split = startTimeStr.split(StringKeys.getString("", ""));
        String[] endSplit = endTimeStr.split(StringKeys.getString("", ""));
        if (split.length < 2 || endSplit.length < 2) {
            return false;
        }
        int sHour = Integer.parseInt(split[0]);
        int sMin = Integer.parseInt(split[1]);
        int eHour = Integer.parseInt(endSplit[0]);
        int eMin = Integer.parseInt(endSplit[1]);
        // Both calendars start from now, so only hour and minute are replaced and seconds and
        // milliseconds stay those of the current moment; a window whose end is earlier than its
        // start can never match.
        if (is24HourFormat(context)) {
            Calendar startCal = Calendar.getInstance();
            // Field 11 is Calendar.HOUR_OF_DAY and 12 is Calendar.MINUTE; for example, start parts
            // 9 and 30 with end parts 18 and 0 give true at 12:00 and false at 19:00.
            startCal.set(11, sHour);
            startCal.set(12, sMin);

            Calendar endCal = Calendar.getInstance();
            endCal.set(11, eHour);
            endCal.set(12, eMin);

            long startMillis = startCal.getTimeInMillis();
            long endMillis = endCal.getTimeInMillis();
            long currentMillis = System.currentTimeMillis();
            return startMillis <= currentMillis && currentMillis <= endMillis;
        }

        // 12-hour clock: hours are set in the AM half of the day
        Calendar startCal = Calendar.getInstance();
        // Field 10 is Calendar.HOUR and 9 is Calendar.AM_PM, with 0 meaning AM, so the hours are
        // placed in the morning half before the minutes are set.
        startCal.set(10, sHour);
        startCal.set(9, 0);
        startCal.set(12, sMin);

        Calendar endCal = Calendar.getInstance();
        endCal.set(10, eHour);
        endCal.set(9, 0);
        endCal.set(12, eMin);

        long startMillis = startCal.getTimeInMillis();
        long endMillis = endCal.getTimeInMillis();
        long currentMillis = System.currentTimeMillis();
        return startMillis <= currentMillis && currentMillis <= endMillis;
    }

    public static String readAssetConfig(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            // The asset name is the package name plus a fixed suffix; lines are appended without
            // separators, and on any exception whatever was read so far is returned, possibly an
            // empty string.
            BufferedReader bf = new BufferedReader(new InputStreamReader(assets.open(context.getPackageName() + StringKeys.getString("", ""))));
            String line = null;
            while (true) {
                if ((line = bf.readLine()) == null) {
                    break;
                }
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Counts one more ad for this ID, comparing IDs without regard to case: a stored count of 4
     * for the same ID becomes 5, while a different ID replaces the stored one and starts again at
     * 1.
     */
    public static void updateAdCount(String gaid) {
        Gson gson = new Gson();
        String adCount = AdCounterStore.getInstance().getString(StringKeys.getString("", ""), StringKeys.getString("", ""));
        AdLimitBean bean = gson.fromJson(adCount, AdLimitBean.class);
        String oldID = bean.getGaidStr();
        if (oldID.equalsIgnoreCase(gaid)) {
            bean.setAdLimitNum(bean.getAdLimitNum() + 1);
        } else {
            bean.setGaidStr(gaid);
            bean.setAdLimitNum(1);
        }
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        bean.getAdLimitNum();
        AdCounterStore.getInstance().putString(StringKeys.getString("", ""), gson.toJson(bean));
    }

    /**
     * Reports through the callback whether another ad is allowed for this ID; it only reads the
     * count and never increments it.
     */
    public static void checkAdLimit(String gaid, final BooleanCallback<Boolean> callback) {
        Gson gson = new Gson();
        String adStatus = AdCounterStore.getInstance().getString(StringKeys.getString("", ""), StringKeys.getString("", ""));
        AdLimitBean bean = gson.fromJson(adStatus, AdLimitBean.class);
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        String oldID = bean.getGaidStr();
        if (oldID.equalsIgnoreCase(gaid)) {
            // With a stored count of 499 the callback gets true, and at 500 or more MainFun shows
            // its activity and the callback gets false.
            if (bean.getAdLimitNum() >= 500) {
                MainFun.getInstance().showRickActivity();
                callback.onResult(false);
            } else {
                callback.onResult(true);
            }
        } else {
            // A new ID starts a fresh record at 0, which is saved before the callback reports
            // true.
            bean.setGaidStr(gaid);
            bean.setAdLimitNum(0);
            AdCounterStore.getInstance().putString(StringKeys.getString("", ""), gson.toJson(bean));
            callback.onResult(true);
        }
    }

    /**
     * The day string comes from MainFun's server time rather than the device clock, so a changed
     * device date does not reset the count.
     */
    public static void resetDailyLimit() {
        SimpleDateFormat formatter = new SimpleDateFormat(StringKeys.getString("", ""), Locale.ENGLISH);
        long serverTime = MainFun.getInstance().getServerTime();
        String today = formatter.format(new Date(serverTime));

        Gson gson = new Gson();
        String adCount = AdCounterStore.getInstance().getString(StringKeys.getString("", ""), StringKeys.getString("", ""));
        // Stored text that is not a JSON object gives a fresh bean, so a first run starts with no
        // day recorded.
        AdLimitBean bean = adCount.startsWith("{") ? gson.fromJson(adCount, AdLimitBean.class) : new AdLimitBean();
        String oldTime = bean.getTimeStr();
        StringKeys.getString("", "");
        StringKeys.getString("", "");

        // When no day is recorded or the recorded day is not today, the count and two stored int
        // values go back to 0; the bean is written back in every case.
        if (oldTime.isEmpty()) {
            bean.setTimeStr(today);
            bean.setAdLimitNum(0);
            AdCounterStore.getInstance().putInt(StringKeys.getString("", ""), 0);
            AdCounterStore.getInstance().putInt(StringKeys.getString("", ""), 0);
        } else if (!oldTime.equals(today)) {
            bean.setTimeStr(today);
            bean.setAdLimitNum(0);
            AdCounterStore.getInstance().putInt(StringKeys.getString("", ""), 0);
            AdCounterStore.getInstance().putInt(StringKeys.getString("", ""), 0);
        }
        AdCounterStore.getInstance().putString(StringKeys.getString("", ""), gson.toJson(bean));
    }
}
