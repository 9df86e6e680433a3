/*
 * Plays short sound effects for seven event types through one shared SoundPool, picking each asset
 * file by the app's current language. The first getInstance call builds the singleton, and its
 * constructor hands loading to a cached thread pool. getAudioPath builds an asset path and opens
 * it as a descriptor, and each resulting sound ID is stored in mSoundMap under its type, where
 * playAudio looks it up. Nothing plays until audioOn sets audioSwitch, and a type whose load has
 * not finished is skipped.
 */
package com.hjq.util;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.blankj.utilcode.util.YyyYYY5;
import com.hjq.http.mainfun.MainFun;

import java.util.Map;
import java.util.TreeMap;

import decoder.StringDecoder;

public class AudioUtils {

    /**
     * 单例
     */
    private static AudioUtils mInstance;

    /**
     * These constants are both the keys of mSoundMap and the case labels 0 to 6 in getAudioPath,
     * so a new type needs a matching case there and a load call in the constructor.
     */
    public static final int COIN_SHOW_TYPE = 0;
    public static final int REWARD_SHOW_TYPE = 1;
    public static final int WITHDRAW_MEET_TYPE = 2;
    public static final int REWARD_DOUBLE_TYPE = 3;
    public static final int WITHDRAW_SHOW_TYPE = 4;
    public static final int INFORM_SHOW_TYPE = 5;
    public static final int WITHDRAW_SUCCESS_TYPE = 6;

    /**
     * Starts false and is held only in memory, so sound is off after every process start until
     * audioOn runs.
     */
    public boolean audioSwitch = false;

    /**
     * 音频文件对应的Map
     */
    private Map<Integer, Integer> mSoundMap = new TreeMap<>();

    private SoundPool mSoundPool = new SoundPool.Builder()
            .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            .build();

    private AudioUtils() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // 加载音频文件
        ThreadPoolUtil.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // SoundPool.load returns an ID at once and decodes in the background. Any
                    // exception here ends the whole block, so the types after the failing one
                    // never enter the map and stay silent.
                    mSoundMap.put(COIN_SHOW_TYPE, mSoundPool.load(getAudioPath(COIN_SHOW_TYPE),1));
                    mSoundMap.put(REWARD_SHOW_TYPE, mSoundPool.load(getAudioPath(REWARD_SHOW_TYPE),1));
                    mSoundMap.put(WITHDRAW_MEET_TYPE, mSoundPool.load(getAudioPath(WITHDRAW_MEET_TYPE),1));
                    mSoundMap.put(REWARD_DOUBLE_TYPE, mSoundPool.load(getAudioPath(REWARD_DOUBLE_TYPE),1));
                    mSoundMap.put(WITHDRAW_SHOW_TYPE, mSoundPool.load(getAudioPath(WITHDRAW_SHOW_TYPE),1));
                    mSoundMap.put(INFORM_SHOW_TYPE, mSoundPool.load(getAudioPath(INFORM_SHOW_TYPE),1));
                    mSoundMap.put(WITHDRAW_SUCCESS_TYPE, mSoundPool.load(getAudioPath(WITHDRAW_SUCCESS_TYPE),1));
                } catch (Exception e) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the path from three parts: a language part chosen by the first matching contains
     * test, with a fallback when none matches, then a per-type part, then a fixed tail. A type
     * outside 0 to 6 adds no type part. Returns null after printing the trace if the asset cannot
     * be opened.
     */
    private AssetFileDescriptor getAudioPath(int type) {
        String path = StringDecoder.decode("", "");
        // 获取当前语言
        String lang = MainFun.getInstance().getLanguage();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // The tests run in order and the first match wins, so a language string matching both
        // checks takes the first branch.
        if (lang.contains(StringDecoder.decode("", ""))) {
            path += StringDecoder.decode("", "");
        } else if (lang.contains(StringDecoder.decode("", ""))) {
            path += StringDecoder.decode("", "");
        } else {
            path += StringDecoder.decode("", "");
        }
        switch (type){
            case 0:
                path += StringDecoder.decode("", "");
                break;
            case 1:
                path += StringDecoder.decode("", "");
                break;
            case 2:
                path += StringDecoder.decode("", "");
                break;
            case 3:
                path += StringDecoder.decode("", "");
                break;
            case 4:
                path += StringDecoder.decode("", "");
                break;
            case 5:
                path += StringDecoder.decode("", "");
                break;
            case 6:
                path += StringDecoder.decode("", "");
                break;
        }
        path += StringDecoder.decode("", "");
        try {
            // openFd works only on assets stored uncompressed in the package; otherwise it throws
            // and this method returns null.
            AssetFileDescriptor assetFileDescriptor = YyyYYY5.YyyY55y().getAssets().openFd(path);
            return assetFileDescriptor;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * The first call creates the instance and so also starts sound loading; later calls return the
     * same object.
     */
    public static AudioUtils getInstance() {
        if (mInstance == null) {
            mInstance = new AudioUtils();
        }

        return mInstance;
    }

    /**
     * 关闭语音
     */
    public void audioOff() {
        audioSwitch = false;
    }

    /**
     * 启用语音
     */
    public void audioOn() {
        audioSwitch = true;
    }

    /**
     * Plays the stored ID once with no loop, full volume on both channels, priority 0 and normal
     * rate 1.0.
     */
    public void playAudio(int type) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        //关闭 语音
        if (!audioSwitch) return;
        if (mSoundMap != null && mSoundMap.get(type) != null) {
            mSoundPool.play(mSoundMap.get(type), 1f, 1f, 0, 0, 1.0f);
        }
    }
}
