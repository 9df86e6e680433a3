/*
 * Declares the callbacks the Java side makes into the game: ad events, reward and balance updates,
 * coin bank and withdraw state, logo and currency changes, UI toggles and analytics values. It
 * holds no state and fixes no call order. Each method is a one-way notification whose effect lies
 * with the implementer.
 */
package com.ixdazo.app.coin.manager;

/**
 * The game's side of the bridge: the Unity game implements it and hands it to DriftCore.setGameListener.
 */
public interface OnGameListener {
    void AdsInform(String tk, String scene, String unitId, String requestId);

    void changeIbuCallback(String moneyUnit);

    void changeLogo(String smallPath, String bigPath, String color);

    void coinBankData(boolean canWithdraw, int bankId);

    void extractCoinBank(int reward, int coin);

    void firebaseInt(String name, int value);

    void firebaseString(String name, String value);

    void freshMoneyTxt();

    void haveCompletedTX(String amount);

    void hideProgress();

    void loginCallback(String moneyUnit);

    void notifyInform(String message);

    void notifyShowDialog(int type);

    void oWS(boolean show);

    void onNullReward(boolean isVideo);

    void onReward(boolean isVideo, String coin, String cash, double ecpm);

    /**
     * This overloads the onReward above. A call with three String arguments resolves here, and one
     * that starts with a boolean resolves there.
     */
    void onReward(String reward, String totalCash, String coin);

    void onShowMask();

    void showTXTip(String tip);

    void updateBalance(String balance, String target, double progress);
}
