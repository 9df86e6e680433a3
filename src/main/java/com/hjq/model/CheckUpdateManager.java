/*
 * Fetches an update descriptor from Firebase Remote Config, parses it with Gson into
 * UpdateInfoLists and hands it to EasyConfig. Each successful fetch caches the raw string through
 * SPUtils under the same UPDATE key. When a fetch fails, the last cached string is parsed instead.
 * The static isChecked flag is set only after a parse succeeds in the success path, so later calls
 * return at once, while calls after a failed fetch try again.
 */
package com.hjq.model;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.bean.update.UpdateInfoLists;
import com.hjq.util.SPUtils;

import com.google.gson.JsonSyntaxException;

import decoder.StringDecoder;

public class CheckUpdateManager {
    public static final String UPDATE = StringDecoder.decode("", "");

    public static boolean isChecked = false;
    public static final String DEF = StringDecoder.decode("",
            "");

    public static void getUpdateFirebase() {
        if (isChecked) return;
        // The two builder values are 20 and 3 as long values, set before the settings are applied
        // and the fetch is started.
        FirebaseRemoteConfigSettings m = new FirebaseRemoteConfigSettings.Builder().YyyY5y5(20L).YyyY5Yy(3L).build();
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.YyyYy5(m);
        firebaseRemoteConfig.YyyY5yy().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String strUpdate = FirebaseRemoteConfig.getInstance().getString(UPDATE);
                // The raw remote value is cached before the DEF fallback, so an empty string can
                // be stored, and the failure path skips parsing an empty cache.
                SPUtils.encode(UPDATE, strUpdate);
                // An empty remote value is replaced by the built-in DEF string, so a successful
                // fetch still yields update data.
                strUpdate = strUpdate.isEmpty() ? DEF : strUpdate;
                try {
                    UpdateInfoLists updateInfoLists = new Gson().fromJson(strUpdate, UpdateInfoLists.class);
                    if (updateInfoLists != null) {
                        isChecked = true;
                        EasyConfig.getInstance().setUpdateInfo(updateInfoLists);
                    }
                } catch (JsonSyntaxException e) {

                }
            }
        }).addOnFailureListener(exception -> {
            String str = SPUtils.decodeString(UPDATE, "");
            if(!str.isEmpty()) {
                try {
                    UpdateInfoLists updateInfoLists = new Gson().fromJson(str, UpdateInfoLists.class);
                    if(updateInfoLists != null) {
                       //如果获取更新失败，使用缓存获取更新数据
                        EasyConfig.getInstance().setUpdateInfo(updateInfoLists);
                    }
                } catch (JsonSyntaxException e) {

                }
            }
        });
    }
}
