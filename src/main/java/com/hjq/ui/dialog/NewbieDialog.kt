/*
 * A reward dialog asks the user to watch an ad, then counts the coin and money totals up to their
 * new values and closes on a countdown. The button-row touch handler drives the flow. Before a
 * reward, a release asks the host for an ad, shows a spinner and starts a 10-second timeout. The
 * host then calls adsPlaySuccess, adsPlayFail or setReward. setReward adds to the totals, starts
 * two delayed count-up timers and switches to the finished layout, whose 6-second timer closes the
 * dialog through the callback. isLoadAds and isGetReward are shared by the handlers and timers,
 * and hideProgress stops every timer and the pulse before handing off to the base class.
 */
package com.hjq.ui.dialog

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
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

import decode.StringDecoder
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.model.WithdrawModel
import request.ImageRequestFactory as ImageLoader
import ui.BaseDialog
import com.hjq.ui.listener.OnDialogListener
import com.hjq.ui.widget.loadingdialog.MProgressDialog
import com.hjq.util.ThreadPoolUtil
import com.hjq.util.Utils

import java.util.HashMap

import binding.NewbieDialogBinding

/**
 * The host passes in mContext for the toast and spinner and newbieDialogCallBack, which receives
 * the ad request, the ad timeout and the dismissal.
 */
class NewbieDialog(
    var mContext: Activity,
    var lifecycleOwner: LifecycleOwner,
    var newbieDialogCallBack: OnDialogListener
) : BaseDialog(mContext, R.style.styleResourceIdFirst) {

    /**
     * getLayout assigns this, so any timer, animation or listener that reads it must run after
     * inflation.
     */
    lateinit var binding: NewbieDialogBinding
    /**
     * Running totals that setReward increases; each count-up animates from the value held before
     * the call to the new one.
     */
    var rewardCoin = 0.0
    var rewardMoney: Double = 0.0
    /**
     * True only while an ad result is awaited; adsTimer reports failure just when this is still
     * set.
     */
    var isLoadAds = false
    /**
     * Decides whether a button release closes the dialog or requests an ad, and is handed to
     * onDialogDismiss.
     */
    var isGetReward = false
    private var pulseAnimator: ValueAnimator? = null
    /**
     * Started by showFinishState; the subtitle shows whole seconds left, for example 4999 ms gives
     * 4 through integer division.
     */
    private val dismissTimer: CountDownTimer =
        object : CountDownTimer(6000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.subtitleText.text =
                    "(" + millisUntilFinished / 1000 + StringDecoder.decode("", "")
            }

            // Same closing path as the button after a reward: report, notify the host, then stop
            // the timers.
            override fun onFinish() {
                val map = HashMap<String, Any?>()
                map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                EasyConfig.getInstance().getExceptionListener()
                    .report(StringDecoder.decode("", ""), map)
                newbieDialogCallBack.onDialogDismiss(isGetReward)
                hideProgress()
            }
        }

    /**
     * Ad timeout started on the reward press; only onFinish does any work.
     */
    private val adsTimer: CountDownTimer =
        object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Success, failure and setReward all clear the flag, so once the ad has answered
                // the timeout ends silently.
                if (isLoadAds) {
                    adsPlayFail()
                    newbieDialogCallBack.onAdsCancel()
                }
            }
        }

    /**
     * Leaves adsTimer running, but the cleared flag keeps its onFinish from reporting a second
     * failure.
     */
    fun adsPlayFail() {
        isLoadAds = false
        MProgressDialog.dismissProgress()
        Toast.makeText(
            mContext,
            context.resources.getString(R.string.adsPlayFailTip),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun adsPlaySuccess() {
        isLoadAds = false
        MProgressDialog.dismissProgress()
    }

    /**
     * Runs three independent animations: a resource animator on the ad frame, a scale-in on
     * topLayout and a loaded view animation on the badge.
     */
    fun dialogAnimation() {
        var animator: Animator? =
            AnimatorInflater.loadAnimator(context, R.animator.animatorResourceIdFirst)
        animator?.setTarget(binding.frameContainer)
        animator?.start()

        var set: AnimatorSet? = AnimatorSet()
        var animator1: ObjectAnimator? = ObjectAnimator.ofFloat(
            binding.topLayout,
            StringDecoder.decode("", ""), 0.0f, 1.0f
        )
        animator1?.duration = 300
        var animator2 = ObjectAnimator.ofFloat(
            binding.topLayout,
            StringDecoder.decode("", ""), 0.0f, 1.15f
        )
        animator2?.duration = 300
        var animator3 = ObjectAnimator.ofFloat(
            binding.topLayout,
            StringDecoder.decode("", ""), 0.0f, 1.15f
        )
        animator3?.duration = 300
        var animator4 = ObjectAnimator.ofFloat(
            binding.topLayout,
            StringDecoder.decode("", ""), 1.15f, 1.0f,
            1.0f, 1.0f, 1.02f, 1.0f
        )
        animator4?.duration = 300
        var animator5 = ObjectAnimator.ofFloat(
            binding.topLayout,
            StringDecoder.decode("", ""), 1.15f, 1.0f,
            1.0f, 1.0f, 1.02f, 1.0f
        )
        animator5?.duration = 300
        // Builder calls refer to the play() anchor, so animator1 to animator3 start together, and
        // animator4 and animator5 both start after animator2's 300 ms. They settle from 1.15 with
        // a small 1.02 bounce.
        set?.play(animator2)?.with(animator1)?.with(animator3)?.before(animator4)
            ?.before(animator5)
        set?.start()

        var animation: Animation =
            AnimationUtils.loadAnimation(mContext, R.anim.animResourceId)
        var lin = LinearInterpolator()
        // Replaces whatever interpolator the resource set, so the badge moves at constant speed.
        animation.setInterpolator(lin)
        binding.badgeImage.startAnimation(animation)
    }

    override fun dismiss() {
        super.dismiss()
        // Stops the badge's view animation; the timers are stopped only by hideProgress.
        binding.badgeImage.clearAnimation()
    }

    fun getAdContainer(): ViewGroup {
        // Clears earlier children so a newly attached ad is the container's only view.
        binding.frameContainer.removeAllViews()
        return binding.frameContainer
    }

    override fun getLayout(inflater: LayoutInflater): View {
        binding = NewbieDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun hideProgress() {
        // Cancelling here keeps dismissTimer or adsTimer from calling the host again after the
        // dialog has closed.
        adsTimer.cancel()
        dismissTimer.cancel()
        pulseAnimator?.cancel()
        super.hideProgress()
    }

    //发放奖励并播放金币、金额增长动画
    fun setReward(ad: Double, num: Double) {
        // Clears the ad wait and marks the reward before the totals change; the old values are
        // kept as the count-up starting points.
        val map = HashMap<String, Any?>()
        map[StringDecoder.decode("", "")] = num
        EasyConfig.getInstance().getExceptionListener()
            .report(StringDecoder.decode("", ""), map)
        isLoadAds = false
        MProgressDialog.dismissProgress()
        isGetReward = true
        var oldReward=rewardMoney
        var oldCoin=rewardCoin
        var digit = MainFun.getInstance().getMinNumberOfDigits()
        rewardMoney += num
        rewardCoin += ad
        // 两个动画共用此时长，金币动画可能会修改它
        var duration = 600.0
        //硬币动画
        ThreadPoolUtil.runOnUiThreadDelayed({
            // Ten ticks of ad/10 each, with at least one coin per tick. For ad=4 the step becomes
            // 1 and duration becomes 4×60=240 ms with 24 ms ticks; for ad=50 the step is 5 over
            // 600 ms.
            var step = ad / 10
            if (step < 1.0) {
                step = 1.0
                duration = ad / 1 * (duration / 10)
            }
            object : CountDownTimer(duration.toLong(), (duration / 10).toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    // Elapsed time divided by the tick length, truncated; with 600 ms and 420 ms
                    // left this is 180/60=3, so the label shows oldCoin+15 for step 5.
                    val progress = ((duration - millisUntilFinished) / (duration / 10)).toInt()
                    val value = (step * progress).toInt()
                    binding.countText.text = StringDecoder.decode("", "") +
                        MainFun.getInstance().getMoneyByFormat(oldCoin + value, false)
                }

                /**
                 * Writes the exact total, since truncated ticks may stop short of it.
                 */
                override fun onFinish() {
                    binding.countText.text = StringDecoder.decode("", "") +
                        MainFun.getInstance().getMoneyByFormat(rewardCoin, false)
                }
            }.start()
        }, 500)
        //金额动画
        ThreadPoolUtil.runOnUiThreadDelayed({
            // Runs 600 ms after the coin timer and reads duration, which that timer may already
            // have shortened. The step has a floor of the minimum unit digit. With num=0.5,
            // digit=0.1 and duration still 600, step 0.05 becomes 0.1 and duration becomes
            // 0.5/0.1×60=300 ms.
            var step = num / 10
            if (step < digit) {
                step = digit
                duration = num / digit * (duration / 10)
            }
            object : CountDownTimer(duration.toLong(), (duration / 10).toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    val progress = ((duration - millisUntilFinished) / (duration / 10)).toInt()
                    val value = step * progress
                    binding.strokeTagText.text = "${MainFun.getInstance().getMoneyUnit()}" +
                        "${MainFun.getInstance().getMoneyByFormat2(oldReward + value, false)}"
                }

                /**
                 * Ends on the exact money total, regardless of how many ticks fired.
                 */
                override fun onFinish() {
                    binding.strokeTagText.text = "${MainFun.getInstance().getMoneyUnit()}" +
                        "${MainFun.getInstance().getMoneyByFormat2(rewardMoney, false)}"
                }
            }.start()
        }, 1100)
        //领取结束按钮变化
        showFinishState()
    }

    override fun show() {
        // The window is shown unfocusable, immersive flags are applied to the decor view, and the
        // flag is cleared so the dialog can take input again.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        super.show()
        window?.decorView?.let { setImmersiveMode(it) }
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun initView() {
        // Starts the money label at zero, runs the entry animations and blocks back-press and
        // outside-touch closing, leaving only the dialog's own paths.
        EasyConfig.getInstance().getExceptionListener()
            .report(StringDecoder.decode("", ""), null)
        //设置金额为0
        binding.strokeTagText.text = MainFun.getInstance().getMoneyUnit() + "0"
        dialogAnimation()
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The image arrives asynchronously; on failure shareImage keeps its layout default.
        var rand = WithdrawModel.getFirstWithdrawCommodity()
        if (rand != null) {
            val channelName = rand.channelName
            if (channelName != null && !channelName.isBlank()) {
                Utils.showDialogChannelByStr(context, channelName, object : Utils.DownloadCallback {
                    override fun onSuccess(url: String?) {
                        ImageLoader.with(context).load(url).into(binding.shareImage)
                    }
                    override fun onFailure() {}
                })
            }
        }
        binding.strokeSubText.text =
            MainFun.getInstance().getMoneyUnit() + Utils.getRandomMoney()
        startPulseAnimation()
        // The listener returns true for every event, so it consumes the whole gesture and the
        // button acts on release wherever the finger ends.
        binding.buttonRow.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.buttonRow.background = context?.resources?.getDrawable(R.mipmap.buttonPressedBg)
                }
                MotionEvent.ACTION_UP -> {
                    binding.buttonRow.background = context?.resources?.getDrawable(R.mipmap.buttonNormalBg)
                    // Once rewarded, a release closes the dialog; otherwise it starts an ad
                    // request guarded by the spinner and adsTimer.
                    if (isGetReward) {
                        val map = HashMap<String, Any?>()
                        map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                        EasyConfig.getInstance().getExceptionListener()
                            .report(StringDecoder.decode("", ""), map)
                        newbieDialogCallBack.onDialogDismiss(isGetReward)
                        hideProgress()
                    } else {
                        EasyConfig.getInstance().getExceptionListener()
                            .report(StringDecoder.decode("", ""), null)
                        isLoadAds = true
                        newbieDialogCallBack.onClickReward()
                        MProgressDialog.showProgress(mContext)
                        adsTimer.start()
                    }
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_CANCEL -> {
                    binding.buttonRow.background = context?.resources?.getDrawable(R.mipmap.buttonNormalBg)
                    return@setOnTouchListener true
                }
            }
            true
        }
        // showFinishState hides this layout, so its click normally closes the dialog before any
        // reward.
        binding.middleLayout.setOnClickListener {
            val map = HashMap<String, Any?>()
            map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
            EasyConfig.getInstance().getExceptionListener()
                .report(StringDecoder.decode("", ""), map)
            newbieDialogCallBack.onDialogDismiss(isGetReward)
            hideProgress()
        }
    }

    override fun initListeners() {
    }

    private fun startPulseAnimation() {
        // Shrinks the button to 90% and back once a second forever; the field is kept so
        // hideProgress can cancel it.
        pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.9f, 1.0f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.buttonRow.scaleX = value
                binding.buttonRow.scaleY = value
            }
        }
        pulseAnimator?.start()
    }

    /**
     * Runs at once inside setReward, before the delayed count-ups start, and starts the auto-close
     * countdown.
     */
    private fun showFinishState() {
        binding.titleText.visibility = View.GONE
        binding.iconImage.setImageResource(R.mipmap.rewardFinishIcon)
        binding.footerLayout.visibility = View.GONE
        binding.bottomLayout.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.VISIBLE
        binding.arrowImage.visibility = View.GONE
        binding.strokeTitleText.setText( context.resources.getString(R.string.rewardFinishTitle))
        binding.middleLayout.visibility = View.GONE
        dismissTimer.start()
    }

    private fun setImmersiveMode(view: View) {
        // Hides the status and navigation bars; with sticky immersion a swipe reveals them only
        // temporarily.
        view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

}
