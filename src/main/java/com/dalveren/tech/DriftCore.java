/*
 * Bridges the Unity game and the coin and ad manager. init configures the manager with a listener
 * that saves some values to shared preferences, sends report events and forwards callbacks to the
 * game's own listener. The game reads state back through getters that either query CoinManager or
 * read stored preferences. Login and notice callbacks that arrive before setGameListener is called
 * are buffered in pendingLogin and pendingNotice and replayed there. init must therefore run
 * before the game registers its listener.
 */
package com.dalveren.tech;

import app.common.base.util.AppGlobals;
import app.common.base.util.PreferenceStore;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.OnGameListener;
import com.unity3d.player.UnityPlayer;

import sdk.SdkInitializer;

import strings.StringDecoder;

/**
 * 与 Unity 游戏交互的核心
 */
public class DriftCore {
  public Handler mainHandler = new Handler(Looper.getMainLooper());
  public static DriftCore instance;
  public boolean pendingLogin;
  public String pendingNotice;

  public OnGameListener gameListener;

  /**
   * Creates the single instance on first use, taking the lock only while the field is still null.
   */
  public static DriftCore getInstance() {
    if (instance == null) {
      synchronized (DriftCore.class) {
        if (instance == null) {
          instance = new DriftCore();
        }
      }
    }
    return instance;
  }

  /**
   * 查询更新余额
   */
  public void callUpdateBalance() {
    CoinManager.getInstance().callUpdateBalance();
  }

  /**
   * 是否可以提现
   */
  public boolean canWithdraw() {
    // Defaults to false until a boolean has been stored under this key.
    return PreferenceStore.getInstance(AppGlobals.context).getPreferences().getBoolean(StringDecoder.decode("", ""), false);
  }

  public void closeBanner() {
    CoinManager.getInstance().destroyBanner();
  }

  public void destroyNative() {
    CoinManager.getInstance().destroyNative();
  }

  public void forceChannel() {
    CoinManager.getInstance().forceChannel(UnityPlayer.currentActivity);
  }

  public String getBigLogoPath() {
    // Returns an empty string, not null, when nothing is stored under this key.
    return PreferenceStore.getInstance(AppGlobals.context).getPreferences().getString(StringDecoder.decode("", ""), "");
  }

  public String getCoinBankTime() {
    return CoinManager.getInstance().getCoinBankTime();
  }

  public String getGameConfig() {
    return PreferenceStore.getInstance(AppGlobals.context).getPreferences().getString(StringDecoder.decode("", ""), "");
  }

  public String getLanguage() {
    return CoinManager.getInstance().getLanguage();
  }

  public String getLogoBgColor() {
    return PreferenceStore.getInstance(AppGlobals.context).getPreferences().getString(StringDecoder.decode("", ""), "");
  }

  /**
   * 获取最大奖励
   *
   * @return 最大奖励数字
   */
  public String getMaxReward() {
    return CoinManager.getInstance().getRandomMoney();
  }

  /**
   * 获取余额币种单位
   *
   * @return 单位标志
   */
  public String getMoneyUnit() {
    return CoinManager.getInstance().getMoneyUnit();
  }

  public String getRate() {
    return CoinManager.getInstance().getRate();
  }

  public String getSmallLogoPath() {
    return PreferenceStore.getInstance(AppGlobals.context).getPreferences().getString(StringDecoder.decode("", ""), "");
  }

  /**
   * 获取用户金币数量
   */
  public double getUserCoin() {
    return CoinManager.getInstance().getUserCoin();
  }

  /**
   * 获取当前用户ID
   *
   * @return 当前用户ID
   */
  public String getUserId() {
    return CoinManager.getInstance().getUserId();
  }

  /**
   * 用户当前余额金额
   *
   * @return 金额字符串
   */
  public String getUserMoney() {
    return CoinManager.getInstance().getUserMoney();
  }

  /**
   * 检测是否有推荐
   *
   * @return 推荐列表非空则true
   */
  public boolean hasRecommends() {
    return CoinManager.getInstance().getRecommend().size() > 0;
  }

  /**
   * 初始化 SDK 及游戏回调
   *
   * @param application 全局的Application
   */
  public void init(Application application) {
    // The SDK is set up first; the manager is then configured through the builder chain, and
    // initData at its end loads its data.
    SdkInitializer.init(application);
    // This listener is the only route by which manager events reach the game; methods with empty
    // bodies drop their events.
    CoinManager.getInstance().setOnGameListener(new OnGameListener() {
      @Override
      public void AdsInform(String s, String s1, String s2, String s3) {

      }

      @Override
      public void changeIbuCallback(String s) {
        if (gameListener != null) {
          gameListener.changeIbuCallback(s);
        }
      }

      @Override
      public void changeLogo(String s, String s1, String s2) {
        // Each of the three strings is saved by its own edit. Because apply updates the in-memory
        // preferences at once, getters called from the game's changeLogo handler already see the
        // new values.
        SharedPreferences.Editor editor = PreferenceStore.getInstance(AppGlobals.context).getPreferences().edit();
        editor.putString(StringDecoder.decode("", ""), s);
        editor.apply();
        editor = PreferenceStore.getInstance(AppGlobals.context).getPreferences().edit();
        editor.putString(StringDecoder.decode("", ""), s1);
        editor.apply();
        editor = PreferenceStore.getInstance(AppGlobals.context).getPreferences().edit();
        editor.putString(StringDecoder.decode("", ""), s2);
        editor.apply();
        if (gameListener != null) {
          gameListener.changeLogo(s, s1, s2);
        }
      }

      @Override
      public void coinBankData(boolean b, int i) {
        SharedPreferences.Editor editor = PreferenceStore.getInstance(AppGlobals.context).getPreferences().edit();
        editor.putBoolean(StringDecoder.decode("", ""), b);
        editor.apply();
        if (gameListener != null) {
          gameListener.coinBankData(b, i);
        }
      }

      @Override
      public void extractCoinBank(int i, int i1) {
        if (gameListener != null) {
          gameListener.extractCoinBank(i, i1);
        }
      }

      @Override
      public void firebaseInt(String s, int i) {

      }

      @Override
      public void firebaseString(String s, String s1) {
      }

      @Override
      public void freshMoneyTxt() {

      }

      @Override
      public void haveCompletedTX(String s) {
        // Sends two report events; the second has the transaction string appended to its name.
        report(StringDecoder.decode("", ""));
        report(StringDecoder.decode("", "") +
                s);

        if (gameListener != null) {
          gameListener.haveCompletedTX(s);
        }
      }

      @Override
      public void hideProgress() {
        if (gameListener != null) {
          gameListener.hideProgress();
        }
      }

      @Override
      public void loginCallback(String s) {
        // With no game listener yet, only the fact that a login happened is kept; setGameListener
        // later replays it with getMoneyUnit() in place of s.
        if (gameListener != null) {
          gameListener.loginCallback(s);
          pendingLogin = false;
        } else {
          pendingLogin = true;
        }
      }

      @Override
      public void notifyInform(String s) {
        // Only the latest notice is kept while no listener is set; each earlier one is
        // overwritten.
        if (gameListener != null) {
          gameListener.notifyInform(s);
        } else {
          pendingNotice = s;
        }
      }

      @Override
      public void notifyShowDialog(int i) {
      }

      @Override
      public void oWS(boolean b) {
        SharedPreferences.Editor editor = PreferenceStore.getInstance(AppGlobals.context).getPreferences().edit();
        editor.putBoolean(StringDecoder.decode("", ""), b);
        editor.apply();
      }

      @Override
      public void onNullReward(boolean b) {
        if (gameListener != null) {
          // Turns a null reward into a failed onReward with empty strings and an amount of -2 when
          // b is true, or -1 otherwise.
          gameListener.onReward(false, "", "", b ? -2 : -1);
        }
      }

      @Override
      public void onReward(boolean b, String s, String s1, double v) {
        report(StringDecoder.decode("", ""));
        // s is parsed as a number, and a non-numeric s throws NumberFormatException. For example,
        // "-3" takes the first report, "0.5" the second and "2" the third.
        if (Double.parseDouble(s) < 0) {
          report(StringDecoder.decode("", ""));
        } else {
          if (Double.parseDouble(s) < 1) {
            report(StringDecoder.decode("", ""));
          } else {
            report(StringDecoder.decode("", ""));
          }
        }
        if (gameListener != null) {
          gameListener.onReward(b, s, s1, v);
        }
      }

      @Override
      public void onReward(String s, String s1, String s2) {

      }

      @Override
      public void onShowMask() {
      }

      @Override
      public void showTXTip(String s) {
      }

      @Override
      public void updateBalance(String s, String s1, double v) {
        if (gameListener != null) {
          gameListener.updateBalance(s, s1, v);
        }
      }
    }).setPrintLog(false)
            .setIdUpdate(false)
            .setRequestUrl(StringDecoder.decode("", ""))
            .setPublicSplicing(StringDecoder.decode("",
                    ""))
            .setPublicKey(StringDecoder.decode("",
                    ""))
            .setPrivateKey(StringDecoder.decode("",
                    ""))
            .setConfigDomain(StringDecoder.decode("", ""))
            .setReportDomain(StringDecoder.decode("", ""))
            .setAdReportDomain(StringDecoder.decode("", ""))
            .setAdOfferDomain(StringDecoder.decode("",
                    ""))
            .setShowSplashAd(false)
            .setUseRewardDialog(0)
            .setShowNewbie(false)
            .setClickGuide(false)
            .initData(application);
    // Only when the fetch succeeds is one remote value copied into preferences; on failure nothing
    // is written and any earlier stored value stays.
    FirebaseRemoteConfig.getInstance().YyyY5yy().addOnCompleteListener(new OnCompleteListener<Boolean>() {
      @Override
      public void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
          String configValue = FirebaseRemoteConfig.getInstance().getString(StringDecoder.decode("", ""));
          SharedPreferences.Editor editor = PreferenceStore.getInstance(AppGlobals.context).getPreferences().edit();
          editor.putString(StringDecoder.decode("", ""), configValue);
          editor.apply();
        }
      }
    });
  }

  /**
   * 指定类型的广告是否准备完成
   */
  public boolean isAdReady(int adsType) {
    return CoinManager.getInstance().isAdsReady(adsType);
  }

  public boolean isIBU() {
    return CoinManager.getInstance().isIBU();
  }

  public boolean isRewardAdReady() {
    return CoinManager.getInstance().isAdsInit();
  }

  public boolean isShowOfferWall() {
    return PreferenceStore.getInstance(AppGlobals.context).getPreferences().getBoolean(StringDecoder.decode("", ""), false);
  }

  public void launchCash() {
    CoinManager.getInstance().launchCash();
    CoinManager.getInstance().getDataBean().getFirebaseConfig();
  }

  public void playRewardedVideo(boolean b) {
    CoinManager.getInstance().showMixAd(b);
  }

  public void report(String eventName) {
    CoinManager.getInstance().ReportSend(eventName, null);
  }

  public void setGameListener(OnGameListener listener) {
    // 设置游戏回调
    gameListener = listener;
    // Neither pending field is reset here, so each later call to setGameListener replays the
    // stored login and notice again.
    if (pendingLogin) {
      gameListener.loginCallback(getMoneyUnit());
    }
    if (!TextUtils.isEmpty(pendingNotice)) {
      gameListener.notifyInform(pendingNotice);
    }
  }

  public void showBanner() {
    // Banner display depends on isRewardAdReady, which asks whether ads are initialised rather
    // than whether a banner is ready.
    if (!isRewardAdReady()) {
      return;
    }
    CoinManager.getInstance().showBanner();
  }

  public void showCoinBankDialog() {
    CoinManager.getInstance().showCoinBankDialog();
  }

  /**
   * 展示key所对应的对话框
   */
  public void showDialog(int key) {
    CoinManager.getInstance().showDialog(key);
  }

  public void showInterAd(boolean isVideo) {
    // The report and the interstitial happen only when the manager says ad type 1 is ready;
    // otherwise the call does nothing.
    if (CoinManager.getInstance().isAdsReady(1)) {
      report(StringDecoder.decode("", ""));
      CoinManager.getInstance().showInsertAd(isVideo);
    }
  }

  public void showNative(int i) {
    if (!isRewardAdReady()) {
      // When ads are not ready, a report event is sent instead of showing the native ad.
      report(StringDecoder.decode("", ""));
      return;
    }
    CoinManager.getInstance().showNative(i);
  }

  public void showOfferWall() {
    // The offer wall is opened on the main looper and uses AppGlobals.activity when Unity has no
    // current activity.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        CoinManager.getInstance().showOfferWall(UnityPlayer.currentActivity == null ? AppGlobals.activity : UnityPlayer.currentActivity);
      }
    });
  }

  public void stopPlayAd() {
    CoinManager.getInstance().stopPlayAd();
  }
}
