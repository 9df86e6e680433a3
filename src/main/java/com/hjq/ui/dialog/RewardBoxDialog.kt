package com.hjq.ui.dialog

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.bean.Commoditys
import com.hjq.http.mainfun.MainFun
import com.hjq.model.WithdrawModel
import com.hjq.ui.listener.OnDialogListener
import com.hjq.ui.widget.loadingdialog.MProgressDialog
import com.hjq.util.AudioUtils
import com.hjq.util.ThreadPoolUtil
import com.hjq.util.Utils
import com.squareup.picasso.Picasso
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import app.ui.binding.RewardBoxBinding
import request.ImageRequestFactory
import decoder.StringDecoder
import ui.BaseDialog

class RewardBoxDialog(
    var mContext: Activity,
    var lifecycleOwner: LifecycleOwner,
    var rewardBoxDialogCallBack: OnDialogListener
) : BaseDialog(mContext, R.style.RewardDialog) {

    lateinit var binding: RewardBoxBinding
    private var scaleAnimator: ValueAnimator? = null

    // Custom font for the dialog
    var mTypeface: Typeface = Typeface.createFromAsset(
        mContext.assets,
        StringDecoder.decode("", "")
    )

    // Ad-related state
    var isLoadAds = false
    var isGetReward = false

    // Reward values
    var rewardMoney = 0.0
    var rewardCoin = 0.0
    var irCoin = 0.0
    var irMoney = 0.0
    var irTotalMoney = 0.0

    /**
     * Timer for ad loading timeout (10 seconds)
     */
    private val adsTimer: CountDownTimer = object : CountDownTimer(10000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            // If the ad is still loading after the timeout, treat it as failed
            if (isLoadAds) {
                adsPlayFail()
                rewardBoxDialogCallBack.onAdsCancel()
            }
        }
    }

    /**
     * Called when ad fails to play
     */
    fun adsPlayFail() {
        // Mark ad as not loading
        isLoadAds = false
        // Close loading progress dialog
        MProgressDialog.dismissProgress()
        // Show error toast
        Toast.makeText(
            mContext,
            mContext.resources.getString(R.string.ad_play_failed),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Called when ad plays successfully
     */
    fun adsPlaySuccess() {
        // Mark ad as not loading
        isLoadAds = false
    }

    /**
     * Initializes and plays dialog entrance animations
     */
    fun dialogAnimation() {
        // Animator for the ad container
        val animator: Animator = AnimatorInflater.loadAnimator(
            context,
            R.animator.animator_enter
        )
        animator.setTarget(binding.adContainer)
        animator.start()

        // Entrance animation for the dialog content
        val animatorSet = AnimatorSet()

        val animator1 = ObjectAnimator.ofFloat(
            binding.contentLayout,
            StringDecoder.decode("", ""), 0f, 1f
        )
        animator1.duration = 300

        val animator2 = ObjectAnimator.ofFloat(
            binding.contentLayout,
            StringDecoder.decode("", ""), 0f, 1.15f
        )
        animator2.duration = 300

        val animator3 = ObjectAnimator.ofFloat(
            binding.contentLayout,
            StringDecoder.decode("", ""), 0f, 1.15f
        )
        animator3.duration = 300

        // Bounce back
        val animator4 = ObjectAnimator.ofFloat(
            binding.contentLayout,
            StringDecoder.decode("", ""), 1.15f, 1f, 1f, 1f, 1.02f, 1f
        )
        animator4.duration = 300

        // Bounce back
        val animator5 = ObjectAnimator.ofFloat(
            binding.contentLayout,
            StringDecoder.decode("", ""), 1.15f, 1f, 1f, 1f, 1.02f, 1f
        )
        animator5.duration = 300

        // Play animations in sequence
        animatorSet.play(animator2).with(animator1).with(animator3).before(animator4)
            .before(animator5)
        animatorSet.start()

        // Start the looping background animation
        val rotateAnimation: Animation = AnimationUtils.loadAnimation(
            mContext,
            R.anim.anim_loop
        )
        rotateAnimation.interpolator = LinearInterpolator() // Constant speed
        binding.backgroundAnimView.startAnimation(rotateAnimation)
    }

    /**
     * Override to clean up when dialog is dismissed
     */
    override fun dismiss() {
        binding.backgroundAnimView.clearAnimation()
        binding.adContainer.removeAllViews()
        super.dismiss()
    }

    /**
     * Returns the ad banner container view
     */
    val adBannerContainer: ViewGroup
        get() {
            binding.adContainer.removeAllViews()
            return binding.adContainer
        }

    /**
     * Inflates the dialog layout using view binding
     */
    override fun getLayout(inflater: LayoutInflater): View {
        binding = RewardBoxBinding.inflate(inflater)
        return binding.getRoot()
    }

    /**
     * Override to stop timers when hiding progress
     */
    override fun hideProgress() {
        adsTimer.cancel()
        if (scaleAnimator != null) {
            scaleAnimator!!.cancel()
        }
        super.hideProgress()
    }

    /**
     * Sets the reward values and triggers the reward animation
     *
     * @param coin The coin amount to reward
     * @param money The money amount to reward
     * @param showTimes Whether to show reward accumulation info
     */
    fun setReward(coin: Double, money: Double, showTimes: Boolean) {
        // Report the reward
        val map: HashMap<String?, Any?> = HashMap<String?, Any?>()
        map.put(StringDecoder.decode("", ""), money)
        EasyConfig.getInstance().getExceptionListener().report(
            StringDecoder.decode("", ""),
            map
        )

        // Update UI state
        isLoadAds = false
        MProgressDialog.dismissProgress()
        AudioUtils.getInstance().playAudio(3)
        isGetReward = true

        // Reward values added now
        var coinDbl = coin
        var moneyDbl = money

        // If showing accumulation, split off the extra part collected later
        if (showTimes) {
            binding.totalRewardLayout.visibility = View.VISIBLE
            coinDbl = ceil(coinDbl / 1.1)
            moneyDbl = moneyDbl / 1.1
            irCoin = coin - coinDbl
            irMoney = money - moneyDbl
            irTotalMoney += moneyDbl

            // Update total money display
            binding.totalRewardText.text = String
                .format(
                    mContext.resources.getString(R.string.total_reward_format),
                    MainFun.getInstance().moneyUnit + MainFun.getInstance()
                        .getMoneyByFormat2(irTotalMoney, false)
                )

            // Delayed start for fly animation
            ThreadPoolUtil.runOnUiThreadDelayed(
                { this.startFlyAnimation() },
                2000L
            )
        }

        // Store previous values for animation calculation
        val beforeMoney = rewardMoney
        val beforeCoin = rewardCoin

        // Smallest money step of the count-up
        val minNumber = MainFun.getInstance().minNumberOfDigits

        // Calculate new total rewards
        rewardMoney += moneyDbl
        rewardCoin += coinDbl

        // Animation duration in ms, shared by both count-ups
        val animTime = Ref.DoubleRef()
        animTime.element = 600.0

        // Animate coin counting (10 steps, starting after 500ms)
        ThreadPoolUtil.runOnUiThreadDelayed(
            {
                countUpCoin(
                    coinDbl,
                    10, animTime, this@RewardBoxDialog, beforeCoin
                )
            },
            500
        )

        // Animate money counting (10 steps, starting after 1100ms)
        ThreadPoolUtil.runOnUiThreadDelayed(
            {
                countUpMoney(
                    moneyDbl,
                    10,
                    minNumber.toDouble(),
                    animTime,
                    this@RewardBoxDialog,
                    beforeMoney
                )
            },
            1100
        )

        // Update UI to reflect reward collection
        updateRewardViews()
    }

    /**
     * Overriding show to handle fullscreen immersive mode
     */
    override fun show() {
        // Make the window unfocusable while it is being shown
        if (window != null) {
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        }

        super.show()

        // Set immersive fullscreen flags
        if (getWindow() != null) {
            val decorView = getWindow()!!.getDecorView()
            if (decorView != null) {
                setFullscreenFlags(decorView)
            }
        }

        // Make the window focusable again
        if (window != null) {
            window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    /**
     * Sets up immersive fullscreen mode
     */
    fun setFullscreenFlags(decorView: View) {
        val flag =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.setSystemUiVisibility(flag)
    }

    /**
     * Shows super surprise message in title
     */
    fun showSuperSurprise() {
        binding.titleText.setText(R.string.super_surprise)
    }

    /**
     * Override to set dialog window properties
     */
    override fun initListeners() {
        if (window != null) {
            // Make background transparent
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Fill the entire screen
            window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // No dim behind the dialog
            window!!.setDimAmount(0.0f)
        }
    }

    /**
     * Initialize the dialog views and controls
     */
    override fun initView() {
        // Report the event
        val map = null
        EasyConfig.getInstance().getExceptionListener().report(
            StringDecoder.decode("", ""),
            map
        )

        // Apply custom font to all text views
        binding.titleText.setTypeface(mTypeface)
        binding.subtitleText.setTypeface(mTypeface)
        binding.randomMoneyText.setCustomTypeface(mTypeface)
        binding.randomMoneyText.setTypeface(mTypeface)
        binding.tipText.setTypeface(mTypeface)
        binding.coinText.setCustomTypeface(mTypeface)
        binding.coinText.setTypeface(mTypeface)
        binding.moneyText.setCustomTypeface(mTypeface)
        binding.moneyText.setTypeface(mTypeface)
        binding.rewardButtonText.setCustomTypeface(mTypeface)
        binding.rewardButtonText.setTypeface(mTypeface)
        binding.rewardHintText.setTypeface(mTypeface)

        // Set default money value
        binding.moneyText.text = "" + MainFun.getInstance().moneyUnit + "0"

        // Configure dialog animations and properties
        dialogAnimation()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Load and display channel logo from commodity data
        val commoditys: Commoditys? =
            WithdrawModel.getFirstWithdrawCommodity()
        commoditys?.let { commodity ->
            val channelName: String? = commodity.getChannelName()

            // Load channel logo when channel name is available
            channelName?.takeIf { !it.isBlank() }?.let { name ->
                Utils.showDialogChannelByStr(
                    context, name,
                    object : Utils.DownloadCallback {
                        override fun onSuccess(filePath: String) {
                            // Load channel logo
                            ImageRequestFactory.with(this@RewardBoxDialog.context)
                                .load(filePath)
                                .into(binding.channelIcon)
                        }

                        override fun onFailure() {
                            // Nothing to do on failure
                        }
                    })
            }
        }

        // Set random money amount in label
        binding.randomMoneyText.text = MainFun.getInstance().moneyUnit +
                Utils.getRandomMoney()

        // Start pulse animation for open button
        startPulseAnimation()

        // Set touch listener for open button
        binding.rewardButton.setOnTouchListener { v: View, event: MotionEvent ->
            onRewardTouch(this, v, event)
        }

        // Set up close button
        binding.closeButton.setOnClickListener { v: View ->
            onCloseClick(this, v)
        }

        // Play entrance sound effect
        AudioUtils.getInstance().playAudio(1)
    }

    fun startFlyAnimation() {
        // Make fly animation elements visible
        binding.flyLayout.visibility = View.VISIBLE

        // Start the looping animation behind the fly animation
        val rotateAnimation: Animation = AnimationUtils.loadAnimation(
            mContext, R.anim.anim_loop)
        rotateAnimation.interpolator = LinearInterpolator()
        binding.flyAnimView.startAnimation(rotateAnimation)

        // Create combined animation for the flying content
        val animatorSet = AnimatorSet()

        // Move in
        val animator8 = ObjectAnimator.ofFloat(
            binding.flyContent,
            StringDecoder.decode("", ""), -1080f, 0f
        )
        animator8.duration = 300

        // Hold for 1500ms
        val animator9 = ObjectAnimator.ofFloat(
            binding.flyHoldView,
            StringDecoder.decode("", ""), 1f, 1f
        )
        animator9.duration = 1500

        // Move out
        val animator11 = ObjectAnimator.ofFloat(
            binding.flyContent,
            StringDecoder.decode("", ""), 0f, 1080f
        )
        animator11.duration = 300

        // Play animations in sequence
        animatorSet.play(animator9).before(animator11).after(animator8)
        animatorSet.start()

        // Schedule reward collection after fly animation completes
        ThreadPoolUtil.runOnUiThreadDelayed(
            { collectReward(this) },
            (300 + 1500 + 300).toLong()
        )
    }

    /**
     * Starts the pulse animation on the open button
     */
    fun startPulseAnimation() {
        // Create pulse scale animator
        val animator: ValueAnimator =
            ValueAnimator.ofFloat(1.0f, 0.9f, 1.0f)
        animator.setDuration(1000)
        animator.setRepeatCount(ValueAnimator.INFINITE)
        animator.setInterpolator(LinearInterpolator())
        animator.addUpdateListener { animation: ValueAnimator ->
            // Apply scale to button
            onScaleUpdate(this, animation)
        }
        animator.start()
        scaleAnimator = animator
    }

    /**
     * Updates UI to show reward has been collected
     */
    fun updateRewardViews() {
        binding.closedStateLayout.visibility = View.GONE

        binding.boxImage.setImageResource(
            R.mipmap.img_box_rewarded
        )

        binding.closedTagView.visibility = View.GONE

        binding.openedStateLayout.visibility = View.VISIBLE
        binding.rewardEffectImage.visibility = View.VISIBLE

        // Load reward effect image
        Picasso.get()
            .load(R.mipmap.img_reward_effect)
            .into(binding.rewardEffectImage)

        // Update button text and appearance
        binding.rewardButtonText.text = (context.getString(R.string.reward_button_claimed_text))
        binding.rewardButtonText.setTextColor(
            mContext.getResources().getColor(R.color.reward_button_claimed_text_color)
        )
        binding.rewardButton.setBackground(
            mContext.getResources()
                .getDrawable(R.mipmap.bg_reward_button_claimed)
        )
        binding.rewardHintText.setText(
            mContext.getResources().getText(R.string.reward_hint_claimed)
        )
    }

    companion object {
        /**
         * Animates money text counting up
         */
        private fun countUpMoney(
            totalMoney: Double,
            stepCount: Int,
            minNumber: Double,
            runTime: Ref.DoubleRef,
            dialog: RewardBoxDialog,
            beforeMoney: Double
        ) {
            val stepMoney = Ref.DoubleRef()
            stepMoney.element = totalMoney / stepCount

            // Adjust values if money per step is too small
            if (totalMoney / stepCount < minNumber) {
                stepMoney.element = minNumber
                runTime.element = totalMoney / minNumber * (runTime.element / stepCount)
            }

            // Create countdown timer for smooth animation
            object : CountDownTimer(runTime.element.toLong(), (runTime.element / stepCount).toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    // Calculate elapsed steps
                    val haveRun =
                        ((runTime.element - millisUntilFinished) / (runTime.element / stepCount)).toInt()

                    // Calculate money to display at this point
                    val money = (stepMoney.element * haveRun)

                    // Update money text view
                    dialog.binding.moneyText.text = "" + MainFun.getInstance().moneyUnit +
                            MainFun.getInstance().getMoneyByFormat2(
                                beforeMoney + money, false
                            )
                }

                override fun onFinish() {
                    // Ensure final value is correct
                    dialog.binding.moneyText.text = "" + MainFun.getInstance().moneyUnit +
                            MainFun.getInstance().getMoneyByFormat2(
                                dialog.rewardMoney, false
                            )
                }
            }.start()
        }

        /**
         * Animates coin text counting up
         */
        private fun countUpCoin(
            totalMoney: Double,
            stepCount: Int,
            runTime: Ref.DoubleRef,
            dialog: RewardBoxDialog,
            beforeCoin: Double
        ) {
            val stepMoney = Ref.DoubleRef()
            stepMoney.element = totalMoney / stepCount

            // Adjust values if coins per step are too few
            if ((totalMoney / stepCount) < 1.0) {
                stepMoney.element = 1.0
                runTime.element = totalMoney / 1 * (runTime.element / stepCount)
            }

            // Create countdown timer for smooth animation
            object : CountDownTimer(runTime.element.toLong(), (runTime.element / stepCount).toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    // Calculate elapsed steps
                    val haveRun =
                        ((runTime.element - millisUntilFinished) / (runTime.element / stepCount)).toInt()

                    // Calculate coin amount to display at this point
                    val money = (stepMoney.element * haveRun).toInt()

                    // Update coin text view
                    dialog.binding.coinText.setText(
                        StringDecoder.decode("", "") + MainFun
                            .getInstance().getMoneyByFormat(beforeCoin + money, false)
                    )
                }

                override fun onFinish() {
                    // Ensure final value is correct
                    dialog.binding.coinText.setText(
                        StringDecoder.decode("", "") +
                                MainFun
                                    .getInstance().getMoneyByFormat(dialog.rewardCoin, false)
                    )
                }
            }.start()
        }

        /**
         * Collects the reward and shows it in the UI
         */
        private fun collectReward(dialog: RewardBoxDialog) {
            // Hide fly animation elements
            dialog.binding.flyLayout.visibility = View.GONE
            dialog.binding.flyAnimView.clearAnimation()

            // Update the reward values
            dialog.setReward(
                dialog.irCoin, dialog.irMoney,
                false
            )
            dialog.irTotalMoney += dialog.irMoney

            // Update total money display
            dialog.binding.totalRewardText
                .setText(
                    String.format
                        (
                        dialog.mContext.resources.getString(R.string.total_reward_format),
                        MainFun.getInstance().moneyUnit +
                                MainFun.getInstance()
                                    .getMoneyByFormat2(dialog.irTotalMoney, false)
                    )
                )
        }

        private fun onCloseClick(dialog: RewardBoxDialog, view: View) {
            EasyConfig.getInstance().getExceptionListener().report(
                StringDecoder.decode("", ""),
                null
            )
            dialog.rewardBoxDialogCallBack.onDialogDismiss(dialog.isGetReward)
            dialog.hideProgress()
        }

        private fun onScaleUpdate(dialog: RewardBoxDialog, animation: ValueAnimator) {
            val scale: Float = animation.getAnimatedValue() as Float
            dialog.binding.rewardButton.setScaleX(scale)
            dialog.binding.rewardButton.setScaleY(scale)
        }

        private fun onRewardTouch(
            dialog: RewardBoxDialog,
            v: View, event: MotionEvent
        ): Boolean {
            MainFun.getInstance().reportInfo(
                event,
                StringDecoder.decode("", ""),
                null
            )
            when (event.getAction()) {
                MotionEvent.ACTION_DOWN -> if (dialog.isGetReward) {
                    dialog.binding.rewardButton.setBackground(
                        dialog
                            .getContext()?.getResources()
                            ?.getDrawable(R.mipmap.bg_reward_button_claimed_pressed)
                    )
                } else {
                    dialog.binding.rewardButton
                        .setBackground(
                            dialog.getContext()?.getResources()
                                ?.getDrawable(R.mipmap.bg_reward_button_pressed)
                        )
                }

                MotionEvent.ACTION_UP -> {
                    // Reset button and trigger ad when released
                    if (dialog.isGetReward) {
                        dialog.binding.rewardButton
                            .setBackground(
                                dialog.getContext()
                                    ?.getResources()?.getDrawable(R.mipmap.bg_reward_button_claimed)
                            )
                    } else {
                        dialog.binding.rewardButton
                            .setBackground(
                                dialog.getContext()
                                    ?.getResources()?.getDrawable(R.mipmap.bg_reward_button)
                            )
                    }
                    EasyConfig.getInstance().getExceptionListener().report(
                        StringDecoder.decode(
                            (""), ""
                        ), null
                    )
                    // Show loading and start ad
                    dialog.isLoadAds = true
                    dialog.rewardBoxDialogCallBack.onClickReward()
                    MProgressDialog.showProgress(dialog.mContext)
                    dialog.adsTimer.start()
                }

                MotionEvent.ACTION_CANCEL -> if (dialog.isGetReward) {
                    dialog.binding.rewardButton
                        .setBackground(
                            dialog.getContext()
                                ?.getResources()?.getDrawable(R.mipmap.bg_reward_button_claimed)
                        )
                } else {
                    dialog.binding.rewardButton
                        .setBackground(
                            dialog.getContext()
                                ?.getResources()?.getDrawable(R.mipmap.bg_reward_button)
                        )
                }
            }
            return true
        }
    }
}
