/*
 * Shows a dialog with two reward pools: a freeze pool that counts down and a storage pool whose
 * balance can be extracted. initView loads the pool data and countdown seconds from PoolInfoHolder
 * and the paused flag from SPUtils. initListeners then fills the panels and either enables
 * extraction or starts the countdown. A Handler ticks once per second until the countdown reaches
 * zero, then re-renders the panels. Extraction calls the server and passes the absolute reward
 * values to ExtractListener. dismiss stops the animator and clears all pending ticks.
 */
package storagepool;

import ui.BaseDialog;

import app.dialog.TipDialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.bean.BankBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.FreezeInfoBean;
import com.hjq.http.bean.StorageExtractBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.SPUtils;
import com.hjq.util.Utils;

import app.ui.binding.StatsPanelBinding;

import pool.PoolInfoHolder;

import decoding.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * initListeners reads bankBean, which initView sets, so it throws a NullPointerException if it
 * runs before initView.
 */
public final class StoragePoolDialog extends BaseDialog {

    public Activity mContext;
    public LifecycleOwner lifecycleOwner;
    public StatsPanelBinding binding;
    public BankBean bankBean;
    /**
     * Decremented on each tick; a value of zero or less means the countdown has finished.
     */
    public long remainingSeconds;
    /**
     * When true, countdown ticks update only strokeTextThree and leave textOne as it is.
     */
    public boolean timerPaused;
    /**
     * Built in initView; it runs only once showExtractButton starts it, and dismiss cancels it.
     */
    public ObjectAnimator shakeAnimator;
    public ExtractListener listener;
    /**
     * Only message 1 is handled, and a tick is re-posted only while time remains, so the loop
     * stops by itself at zero.
     */
    public Handler handler;

    /**
     * The Handler is created here on the constructing thread's Looper, so the countdown callbacks
     * run on that thread.
     */
    public StoragePoolDialog(Activity activity, LifecycleOwner lifecycleOwner, ExtractListener listener) {
        super(activity, R.style.YyyY55y);
        this.mContext = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
        
        // Counts the freeze pool down once per second
        this.handler = new Handler(message -> {
            // Messages with any other `what` are ignored but still reported as handled.
            if (message.what == 1) {
                // Decrements before the check, so a tick that starts at 1 takes the finished
                // branch at once.
                remainingSeconds += -1;
                if (remainingSeconds <= 0) {
                    // At zero, extraction is offered only if the storage pool holds gold coins;
                    // otherwise the button stays disabled.
                    if (getBankBean().getStoragePoolGoldCoinTotal() > 0) {
                        // Unlike initListeners, which shows freeze plus storage, this shows the
                        // freeze total alone, for example 2.0 instead of 5.0 when storage is 3.0.
                        getBinding().strokeTextTwo.setText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), MainFun.getInstance().getMoneyByFormat(getBankBean().getFreezePoolTotal(), false)));
                        getBinding().strokeTextTwo.setBackgroundText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), MainFun.getInstance().getMoneyByFormat(getBankBean().getFreezePoolTotal(), false)));
                        getBinding().autofitTextOne.setText("=" + getBankBean().getFreezePoolGoldCoinTotal() + mContext.getResources().getString(R.string.y55555Y));
                        getBinding().strokeTextFive.setText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), MainFun.getInstance().getMoneyByFormat(getBankBean().getStoragePoolTotal(), false)));
                        getBinding().strokeTextFive.setBackgroundText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), MainFun.getInstance().getMoneyByFormat(getBankBean().getStoragePoolTotal(), false)));
                        getBinding().autofitTextTwo.setText("=" + getBankBean().getStoragePoolGoldCoinTotal() + mContext.getResources().getString(R.string.y55555Y));
                        getBinding().layoutTwo.setEnabled(true);
                        getBinding().layoutTwo.setBackground(mContext.getResources().getDrawable(R.mipmap.yyYY));
                        getBinding().strokeTextThree.setStrokeColor(mContext.getResources().getColor(R.color.YyyY5YY));
                        getBinding().strokeTextThree.setTextColor(mContext.getResources().getColor(R.color.YyyYy5y));
                        // Makes imageThree visible, starts the shake and attaches the extract
                        // click listeners.
                        showExtractButton();
                    } else {
                        getBinding().layoutTwo.setEnabled(false);
                        getBinding().layoutTwo.setBackground(mContext.getResources().getDrawable(R.mipmap.y55Y5Y));
                        getBinding().strokeTextThree.setStrokeColor(mContext.getResources().getColor(R.color.YyyYY5));
                        getBinding().strokeTextThree.setTextColor(mContext.getResources().getColor(R.color.YyyYYY5));
                    }
                    getBinding().strokeTextThree.setText(mContext.getResources().getText(R.string.YyyYy55));
                    getBinding().textOne.setText(Html.fromHtml(mContext.getResources().getString(R.string.YyyYYY)));
                } else {
                    // Reached only while time remains, so only this branch keeps the countdown
                    // going.
                    getBinding().strokeTextThree.setText(Utils.getTimeStr(remainingSeconds));
                    if (!timerPaused) {
                        getBinding().textOne.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.YyyYYYY), Utils.getTimeStr(remainingSeconds))));
                    }
                    // Each tick posts exactly one follow-up, so only one tick chain runs as long
                    // as a single chain was started.
                    scheduleNextTick();
                }

                // Refresh the pool info shortly before the countdown ends
                if (remainingSeconds == 10) {
                    // Runs only on the tick that leaves exactly 10 seconds. The 10-second check is
                    // not on the finished branch, which never re-posts a tick.
                    MainFun.getInstance().freezePoolInfo(lifecycleOwner, 1, new OnHttpListener<HttpData<FreezeInfoBean>>() {
                        @Override
                        public void onSucceed(HttpData<FreezeInfoBean> data) {
                            // Reads the refreshed values from PoolInfoHolder once the request
                            // succeeds, and the next ticks count down from them. Failure is
                            // ignored and the countdown continues.
                            setBankBean(PoolInfoHolder.INSTANCE.getBankBean());
                            setRemainingSeconds(PoolInfoHolder.INSTANCE.getRemainingSeconds());
                        }

                        @Override
                        public void onFail(Exception e) {
                        }
                    });
                }
            }
            // Returning true marks every message as handled by this callback.
            return true;
        });
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        // The binding must be stored before initView and initListeners run, because both reach the
        // views through getBinding.
        setBinding(StatsPanelBinding.inflate(inflater));
        LinearLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void initView() {
        EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null);

        // Takes a snapshot of the shared pool data; later changes appear here only through
        // setBankBean.
        setBankBean(PoolInfoHolder.INSTANCE.getBankBean());
        remainingSeconds = PoolInfoHolder.INSTANCE.getRemainingSeconds();
        // Defaults to false, so the countdown text is shown when no value is stored.
        Boolean bool = SPUtils.decodeBoolean(StringDecoder.decode("", ""), false);
        
        timerPaused = bool;
        getBinding().imageTwo.setOnClickListener(view -> dismiss());
        // Animates a float property from 0 to 60 and back over 3 seconds, repeating without end.
        shakeAnimator = ObjectAnimator.ofFloat(getBinding().imageThree, StringDecoder.decode("", ""), 0.0f, 60.0f, 0.0f);
        if (shakeAnimator != null) shakeAnimator.setDuration(3000);
        if (shakeAnimator != null) shakeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        if (shakeAnimator != null) shakeAnimator.setRepeatMode(ObjectAnimator.RESTART);

        // With under 10 seconds left and nothing to extract, the tick-based refresh at 10 may
        // already have passed, so the data is fetched here instead.
        if (remainingSeconds < 10 && getBankBean().getStoragePoolGoldCoinTotal() <= 0) {
            if (remainingSeconds <= 0) {
                // A blocking progress dialog appears only when the countdown has already ended,
                // because no countdown is shown to the user then.
                MProgressDialog.showProgress(mContext);
            }
            MainFun.getInstance().freezePoolInfo(lifecycleOwner, 1, new OnHttpListener<HttpData<FreezeInfoBean>>() {
                @Override
                public void onSucceed(HttpData<FreezeInfoBean> data) {
                    setBankBean(PoolInfoHolder.INSTANCE.getBankBean());
                    setRemainingSeconds(PoolInfoHolder.INSTANCE.getRemainingSeconds());
                    MProgressDialog.dismissProgress();
                    // initListeners posts no tick while remainingSeconds is 0 or less. This tick
                    // lets the handler's finished branch re-render with the new data; a count that
                    // is positive again gets its chain from initListeners.
                    if (remainingSeconds <= 0) {
                        scheduleNextTick();
                    }
                }

                @Override
                public void onFail(Exception e) {
                    MProgressDialog.dismissProgress();
                }
            });
        }
    }

    /**
     * Each call adds another delayed message, so calling this while a chain is already running
     * would double the tick rate.
     */
    public final void scheduleNextTick() {
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void initListeners() {
        // Shows freeze plus storage combined. Intrinsics.stringPlus joins the currency unit and
        // the formatted amount.
        getBinding().strokeTextTwo.setText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), MainFun.getInstance().getMoneyByFormat(getBankBean().getFreezePoolTotal() + getBankBean().getStoragePoolTotal(), false)));
        getBinding().autofitTextOne.setText("=" + (getBankBean().getFreezePoolGoldCoinTotal() + getBankBean().getStoragePoolGoldCoinTotal()) + mContext.getResources().getString(R.string.y55555Y));
        getBinding().strokeTextFive.setText(Intrinsics.stringPlus(MainFun.getInstance().getMoneyUnit(), MainFun.getInstance().getMoneyByFormat(getBankBean().getStoragePoolTotal(), false)));
        getBinding().autofitTextTwo.setText("=" + getBankBean().getStoragePoolGoldCoinTotal() + mContext.getResources().getString(R.string.y55555Y));
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        new Gson().toJson(getBankBean());

        // A positive storage coin balance enables extraction right away, with no countdown.
        if (getBankBean().getStoragePoolGoldCoinTotal() > 0) {
            getBinding().textOne.setText(Html.fromHtml(mContext.getResources().getString(R.string.YyyYYY)));
            showExtractButton();
        } else {
            getBinding().layoutTwo.setEnabled(false);
            getBinding().layoutTwo.setBackground(mContext.getResources().getDrawable(R.mipmap.y55Y5Y));
            getBinding().strokeTextThree.setStrokeColor(mContext.getResources().getColor(R.color.YyyYY5));
            getBinding().strokeTextThree.setTextColor(mContext.getResources().getColor(R.color.YyyYYY5));
            
            // A countdown runs only when the freeze pool has coins; otherwise the finished text is
            // shown and no tick is posted.
            if (getBankBean().getFreezePoolGoldCoinTotal() > 0) {
                // Both branches show the remaining time; they differ only in whether textOne shows
                // the finished text or the time-formatted text.
                if (timerPaused) {
                    getBinding().strokeTextThree.setText(Utils.getTimeStr(remainingSeconds));
                    getBinding().textOne.setText(Html.fromHtml(mContext.getResources().getString(R.string.YyyYYY)));
                } else {
                    getBinding().strokeTextThree.setText(Utils.getTimeStr(remainingSeconds));
                    getBinding().textOne.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.YyyYYYY), Utils.getTimeStr(remainingSeconds))));
                }
                scheduleNextTick();
            } else {
                getBinding().strokeTextThree.setText(mContext.getResources().getText(R.string.YyyYy55));
                getBinding().textOne.setText(Html.fromHtml(mContext.getResources().getString(R.string.YyyYYY)));
            }
        }
    }

    /**
     * Can be called from both initListeners and the handler. The click listeners are simply
     * replaced, and start() restarts the animator.
     */
    public final void showExtractButton() {
        getBinding().imageThree.setVisibility(View.VISIBLE);
        if (shakeAnimator != null) shakeAnimator.start();
        
        // Both the image and the layout start the same extraction request.
        getBinding().imageThree.setOnClickListener(view -> extractStoragePool());
        getBinding().layoutTwo.setOnClickListener(view -> extractStoragePool());
    }

    /**
     * Shows a progress dialog before the request, and each callback dismisses it.
     */
    public final void extractStoragePool() {
        EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null);
        MProgressDialog.showProgress(mContext);
        MainFun.getInstance().storagePoolExtract(lifecycleOwner, new OnHttpListener<HttpData<StorageExtractBean>>() {
            @Override
            public void onSucceed(HttpData<StorageExtractBean> data) {
                EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null);
                MProgressDialog.dismissProgress();
                // With no listener the reward has nowhere to go, so this returns and the dialog
                // stays open.
                if (getListener() == null) return;
                
                StorageExtractBean bean = data != null ? data.getData() : null;
                // A response with no data closes the dialog without reporting a reward.
                if (bean == null) {
                    dismiss();
                    return;
                }
                
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                
                // Values are made non-negative, so a reward of -1.5 is reported as 1.5.
                double abs = Math.abs(bean.getStoragePoolReward());
                int abs2 = Math.abs(bean.getStoragePoolGoldCoinReward());
                // A positive check reward first shows TipDialog with the formatted check gold coin
                // amount. The reward goes to the listener only from that dialog's callback.
                if (bean.getStoragePoolCheckReward() > 0) {
                    new TipDialog(mContext, MainFun.getInstance().getMoneyByFormat(bean.getStoragePoolGoldCoinCheckReward(), false), () -> {
                        ExtractListener listener2 = getListener();
                        listener2.onReward(Math.abs(bean.getStoragePoolReward()), Math.abs(bean.getStoragePoolGoldCoinReward()));
                        dismiss();
                    }).show();
                } else {
                    ExtractListener listener2 = getListener();
                    listener2.onReward(abs, abs2);
                    dismiss();
                }
                // Runs after both branches, so this dialog closes even while TipDialog is still
                // open and waiting.
                dismiss();
            }

            @Override
            public void onFail(Exception e) {
                MProgressDialog.dismissProgress();
                // On failure the dialog stays open, so the user can tap extract again.
                Toast.makeText(mContext, mContext.getResources().getString(R.string.Yyyyy5y), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void setBankBean(BankBean bean) {
        bankBean = bean;
    }

    public final BankBean getBankBean() {
        return bankBean;
    }

    public final StatsPanelBinding getBinding() {
        return binding;
    }

    public final ExtractListener getListener() {
        return listener;
    }

    public final long getRemainingSeconds() {
        return remainingSeconds;
    }

    public final boolean isTimerPaused() {
        return timerPaused;
    }

    public final void setBinding(StatsPanelBinding binding) {
        this.binding = binding;
    }

    /**
     * Changes the count only; it does not post or cancel any tick.
     */
    public final void setRemainingSeconds(long seconds) {
        remainingSeconds = seconds;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops the repeating shake.
        if (shakeAnimator != null) shakeAnimator.cancel();
        // A null token removes every pending message, which ends the tick chain and any queued
        // refresh.
        handler.removeCallbacksAndMessages(null);
    }

    public final LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public final Activity getMContext() {
        return mContext;
    }

    /**
     * Receives the extracted amounts when extraction succeeds.
     */
    public interface ExtractListener {
        /**
         * Both values are non-negative, because the caller passes them through Math.abs.
         */
        void onReward(double reward, int goldCoinReward);
    }
}
