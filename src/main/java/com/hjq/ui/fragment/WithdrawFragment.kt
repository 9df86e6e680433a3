/*
 * Drives the withdraw screen: a balance card, a pager of withdraw items grouped by channel, a
 * country picker, a one-time guide and a one-time mask over the withdraw button. onCreateView
 * raises WithdrawModel.isReloadCommodity, and onResume consumes it by showing a progress dialog
 * and running the user-detail and item loads side by side. dismissProgressIfLoaded closes that
 * dialog only once commodityLoading and pendingRefresh are both false. The pager reports the
 * chosen channel and item through PagerViewListener, which drives button state, auto-withdraw and
 * the mask. A withdraw press passes through MainFun.reportInfo to withdraw(), which either fetches
 * a charge first or opens WithdrawTemplateInformActivity directly.
 */
package com.hjq.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bean.ChannelBean
import com.hjq.bean.WithdrawItemBean
import com.hjq.bean.WithdrawRequestBean
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.bean.ChannelsBean
import com.hjq.http.bean.ChargeBean
import com.hjq.http.bean.CountryListBean
import com.hjq.http.bean.CountryRequestBean
import com.hjq.http.listener.OnCountryListener
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.listener.OnWithdrawItemListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData
import com.hjq.model.OrderManager
import com.hjq.model.RemoteManager
import com.hjq.model.WithdrawModel
import com.hjq.ui.activity.WebviewActivity
import com.hjq.ui.activity.WithdrawPageHistoryActivity
import com.hjq.ui.activity.WithdrawTemplateInformActivity
import com.hjq.ui.listener.PagerViewListener
import com.hjq.ui.widget.loadingdialog.MProgressDialog
import com.hjq.ui.widget.loadingdialog.config.MDialogConfig
import com.hjq.ui.widget.loadingdialog.utils.MSizeUtils
import com.hjq.util.AudioUtils
import com.hjq.util.SPUtils
import com.hjq.util.TransferUtil
import com.squareup.picasso.Picasso
import databinding.FragmentWithdrawBinding
import app.dialog.CountryPickerDialog as CountrySelectDialog
import dialog.TipsDialog
import feedback.ClickFeedback
import json.GsonProvider
import manager.CountryManager
import manager.FeatureConfig
import text.StringDecoder
import java.util.Locale

/**
 * Every constructor argument has a default, so the fragment can be created with none. showType
 * asks for one automatic withdraw once the first item is chosen, and lifecycleOwner scopes the
 * cached order-list request.
 */
class WithdrawFragment : Fragment {

    /**
     * Assigned in onCreateView. Because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWithdrawBinding

    /**
     * initStyle reads it for colors and visibility. It is also handed to the pager view as its
     * withdraw callback, and its isCashOnly flag is forwarded to WithdrawTemplateInformActivity.
     */
    var builder: StyleBuilder

    /**
     * Copy of WithdrawModel.getWithdrawList(). It is cleared and refilled on every successful load
     * and left empty after a failed one; updateCommoditySelect and hasAvailableCommodity scan it.
     */
    val commodityList: MutableList<ChannelsBean> = arrayListOf()

    /**
     * Set only by the pager's initCommodity callback, so it stays null until the pager reports an
     * item. withdraw() returns at once while it is null.
     */
    var selectCommodity: WithdrawItemBean? = null

    /**
     * Replaced whenever the pager reports a non-null channel. openWithdrawInform turns it into the
     * code and icons of the ChannelBean it passes on.
     */
    var selectChannel: String

    /**
     * One-shot request: the first initCommodity callback clears it before calling autoWithdraw, so
     * later selections never repeat the automatic attempt.
     */
    var showType = false

    var lifecycleOwner: LifecycleOwner

    /**
     * Holds a single listener, and setOnMaskShowListener replaces any earlier one. Every call on
     * it in this file is null-safe.
     */
    private var maskShowListener: OnMaskShowListener? = null

    /**
     * True while loadUserDetail is in flight. dismissProgressIfLoaded pairs it with
     * pendingRefresh, which covers the item load.
     */
    var commodityLoading: Boolean = false

    /**
     * Set by onResume or by refreshCommodity(true), and cleared only by the loadCommodity callback
     * inside refreshCommodity.
     */
    private var pendingRefresh: Boolean = false

    @JvmOverloads
    constructor(showType: Boolean = false, builder: StyleBuilder = StyleBuilder(), lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()) {
        this.showType = showType
        this.builder = builder
        this.lifecycleOwner = lifecycleOwner
        this.selectChannel = StringDecoder.decode("", "")
    }

    fun setOnMaskShowListener(listener: OnMaskShowListener) {
        maskShowListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 标记需要重载商品列表
        WithdrawModel.isReloadCommodity = true
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentWithdrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // noThrMoneyCacheMap lives in the WithdrawModel object, so it outlives this fragment. It
        // is also emptied after a successful country switch.
        WithdrawModel.noThrMoneyCacheMap.clear()
    }

    override fun onResume() {
        super.onResume()
        val model = WithdrawModel
        // The flag is cleared before loading, so a second onResume while the loads are still
        // running does not start them again. In this file it is raised only by onCreateView.
        if (model.isReloadCommodity) {
            model.isReloadCommodity = false
            MProgressDialog.showProgress(requireContext(), MDialogConfig.Builder().isCancelable(true).build())
            // initCard shows the locally known totals at once; loadUserDetail later overwrites
            // them with the server's values.
            initCard()
            // Raised before the call because loadUserDetail runs its callback synchronously when
            // there is no activity.
            commodityLoading = true
            loadUserDetail {
                commodityLoading = false
                dismissProgressIfLoaded()
            }
            // refreshCommodity(false) does not raise pendingRefresh itself, so it is set here.
            // Otherwise, if the user-detail load finished first, the dialog would close while the
            // item list was still loading.
            pendingRefresh = true
            refreshCommodity(false)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // 获取缓存的已提现列表信息
        OrderManager.getCacheOrderList(lifecycleOwner, true)
        initStyle()
        initListener()
        // 检查国家信息
        loadCountry(false)

        // The stored flag is written true before the guide shows. The guide therefore appears only
        // while that flag is still unset in SPUtils storage, normally once.
        if (!SPUtils.decodeBoolean(StringDecoder.decode("", ""))) {
            SPUtils.encode(StringDecoder.decode("", ""), true)
            binding.guideLayout.visibility = View.VISIBLE
            maskShowListener?.onGuideShow()
            // Both handlers are attached only in this branch. When the guide is not shown it stays
            // hidden and needs neither.
            this.binding.guideLayout.setOnClickListener { v -> onGuideClick(this, v) }
            this.binding.guideWithdrawButton.setOnTouchListener { v, event -> onGuideWithdrawTouch(this, v, event) }
        }
    }

    fun initCard() {
        // Values come from MainFun's local totals, with TransferUtil's currency unit in front.
        // Text sizes are reset to 28sp and 10sp on every call.
        binding.cashText.text = TransferUtil.getMonetaryUnit() +
            MainFun.getInstance().getMoneyByFormat(MainFun.getInstance().getTotalCash(), false)
        binding.coinText.text = "${MainFun.getInstance().getMoneyByFormat(MainFun.getInstance().getTotalCoin(), false)} ${requireActivity().resources.getString(R.string.coins)}"
        binding.cashText.textSize = 28f
        binding.coinText.textSize = 10f
    }

    /**
     * 隐藏提现遮罩
     *
     */
    fun hideWithdrawMask() {
        // Reverses what checkShowWithdrawMask does when it shows the mask. The real button comes
        // back, and the listener hears both that the mask is off and that the guide is gone.
        binding.withdrawMask.visibility = View.GONE
        binding.withdrawButton.visibility = View.VISIBLE
        binding.guideHand.clearAnimation()
        maskShowListener?.onMaskStateChange(false)
        maskShowListener?.onGuideDismiss()
    }

    fun initStyle() {
        // When hidden, the title bar is INVISIBLE rather than GONE, so it still takes its layout
        // space.
        if (builder.isHideTopBar()) {
            binding.titleBar.visibility = View.INVISIBLE
        }
        if (MainFun.getInstance().isAr()) {
            binding.arGuideButton.visibility = View.VISIBLE
            binding.arGuideIcon.visibility = View.VISIBLE
        } else {
            binding.arGuideButton.visibility = View.GONE
            binding.arGuideIcon.visibility = View.GONE
        }
        binding.balanceCard.setBackgroundResource(builder.getCardBackground())
        // context is null while the fragment is detached, and in that case the background color is
        // left unchanged.
        context?.resources?.let { resources ->
            binding.rootLayout.setBackgroundColor(resources.getColor(builder.getBackgroundColor()))
        }
        binding.withdrawPagerView.setWithdrawCallback(builder)
        // In cash-only mode the coin text, icon and label become INVISIBLE and keep their space in
        // the card layout.
        if (builder.isCashOnly()) {
            binding.coinText.visibility = View.INVISIBLE
            binding.coinIcon.visibility = View.INVISIBLE
            binding.coinLabel.visibility = View.INVISIBLE
        }
    }

    fun initListener() {
        // The pager gets a reference to this fragment before the listener below is registered on
        // it.
        binding.withdrawPagerView.bindFragment(this)
        // In right-to-left locales, scaleX = -1 mirrors the back icon and arrows, and the tips
        // layout switches to its own RTL background.
        if (MainFun.getInstance().isRtl()) {
            binding.backIcon.scaleX = -1f
            binding.historyArrow.scaleX = -1f
            binding.frozenArrow.scaleX = -1f
            binding.countryArrow.scaleX = -1f
            binding.tipsLayout.background = context?.resources?.let {
                it.getDrawable(R.mipmap.bg_tips_rtl)
            }
        }
        binding.backButton.setOnClickListener { v -> onBackClick(this, v) }
        binding.historyButton.setOnClickListener { v -> onHistoryClick(this, v) }
        binding.balanceCard.setOnClickListener { v -> onBalanceCardClick(this, v) }
        binding.arGuideButton.setOnClickListener { v -> onArGuideClick(this, v) }
        binding.withdrawPagerView.setPagerViewListener(object : PagerViewListener {
            // A null channel leaves the previous selectChannel in place.
            override fun initChannel(s: String?) {
                if (s != null) {
                    selectChannel = s
                }
            }

            override fun initCommodity(bean: WithdrawItemBean?) {
                // Order matters here: updateWithdrawButton sets isEnabled, and autoWithdraw and
                // checkShowWithdrawMask both read it right after.
                selectCommodity = bean
                updateWithdrawButton()
                if (showType) {
                    showType = false
                    autoWithdraw()
                }
                checkShowWithdrawMask()
            }
        })
        binding.frozenLayout.setOnClickListener { v -> onFrozenClick(this, v) }
        // Each touch handler registered here returns true and so consumes the whole gesture. As a
        // result, none of these views also gets a click callback.
        binding.withdrawButton.setOnTouchListener { v, event -> onWithdrawTouch(this, v, event) }
        binding.tutorialText.setOnTouchListener { v, event -> onTutorialTouch(this, v, event) }
        binding.tutorialText.paint.apply {
            //设置下划线
            flags = Paint.UNDERLINE_TEXT_FLAG
        }
        binding.helpButton.setOnClickListener { v -> onHelpClick(this, v) }
        binding.countryButton.setOnTouchListener { v, event -> onCountryTouch(this, v, event) }
    }

    /**
     * 商品加载完成
     *
     */
    fun dismissProgressIfLoaded() {
        // Both loads must finish. If user detail ends first, commodityLoading is false but
        // pendingRefresh is still true, so the dialog stays until the item callback clears
        // pendingRefresh and calls this again.
        if (!commodityLoading && !pendingRefresh) {
            MProgressDialog.dismissProgress()
        }
    }

    // 还有提现次数的商品才可选中
    fun updateCommoditySelect() {
        // An item is selectable when times > 0 or times == -2. For example, times 3 or -2 gives
        // true, while 0 or -1 gives false.
        for (item in commodityList) {
            for (model in item.commoditys) {
                model.isSelect = model.commoditys.times > 0 || model.commoditys.times == -2
            }
        }
    }

    /**
     * 检查渠道是否还有可用提现商品
     *
     */
    fun hasAvailableCommodity(): Boolean {
        // Uses the same times test as updateCommoditySelect and stops at the first match. An empty
        // list gives false.
        for (item in commodityList) {
            for (model in item.commoditys) {
                if (model.commoditys.times > 0 || model.commoditys.times == -2) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 更新教程链接和提现按钮状态
     */
    fun updateWithdrawButton() {
        // This global check runs first. When no item in any channel has withdraws left, the button
        // is disabled and the tutorial link is left as it was.
        if (!hasAvailableCommodity()) {
            binding.withdrawButton.setBackgroundResource(R.drawable.bg_withdraw_disabled)
            binding.withdrawButton.isEnabled = false
            return
        }

        // With no selected item nothing below runs, and the button keeps its earlier state.
        selectCommodity?.let { commodity ->
            when (selectCommodity?.cardChannel?.lowercase(Locale.ROOT)) {
                StringDecoder.decode("", "") -> {
                    binding.tutorialText.visibility = View.VISIBLE
                    binding.tutorialText.text = Html.fromHtml(String.format(requireActivity().resources.getString(R.string.withdraw_tutorial), StringDecoder.decode("", "")))
                }
                StringDecoder.decode("", "") -> {
                    binding.tutorialText.visibility = View.VISIBLE
                    binding.tutorialText.text = Html.fromHtml(String.format(requireActivity().resources.getString(R.string.withdraw_tutorial), StringDecoder.decode("", "")))
                }
                StringDecoder.decode("", "") -> {
                    binding.tutorialText.visibility = View.VISIBLE
                    binding.tutorialText.text = Html.fromHtml(String.format(requireActivity().resources.getString(R.string.withdraw_tutorial), StringDecoder.decode("", "")))
                }
                else -> {
                    binding.tutorialText.visibility = View.GONE
                }
            }

            // Applies the same times test as hasAvailableCommodity, but to the selected item only.
            if (commodity.commoditys.times > 0 || commodity.commoditys.times == -2) {
                when {
                    // A no-threshold item is judged by isCustomSuccess alone. Other items compare
                    // the coin total against goldCoin: 500 coins against goldCoin 300 enables the
                    // button, while 200 coins disables it.
                    commodity.isNoThreshold -> {
                        if (commodity.commoditys.isCustomSuccess) {
                            binding.withdrawButton.setBackgroundResource(R.drawable.bg_withdraw_enabled)
                            binding.withdrawButton.isEnabled = true
                        } else {
                            binding.withdrawButton.setBackgroundResource(R.drawable.bg_withdraw_disabled)
                            binding.withdrawButton.isEnabled = false
                        }
                    }
                    MainFun.getInstance().getTotalCoin() >= commodity.commoditys.goldCoin -> {
                        binding.withdrawButton.setBackgroundResource(R.drawable.bg_withdraw_enabled)
                        binding.withdrawButton.isEnabled = true
                    }
                    else -> {
                        binding.withdrawButton.setBackgroundResource(R.drawable.bg_withdraw_disabled)
                        binding.withdrawButton.isEnabled = false
                    }
                }
            } else {
                binding.withdrawButton.setBackgroundResource(R.drawable.bg_withdraw_disabled)
                binding.withdrawButton.isEnabled = false
            }
        }
    }

    /**
     * 检查是否展示 点击提现的遮罩
     */
    fun checkShowWithdrawMask(): Boolean {
        val showMask: Boolean
        // The mask is considered only when three things hold: the first-run guide is gone, the
        // click guide is enabled in EasyConfig, and the stored shown-flag is unset.
        if (binding.guideLayout.visibility == View.GONE &&
            EasyConfig.getInstance().isClickGuide() &&
            !SPUtils.decodeBoolean(StringDecoder.decode("", ""))
        ) {
            // A visible, enabled button shows the mask at once. A hidden or disabled one shows it
            // only for a no-threshold item that the cash balance can cover.
            if (binding.withdrawButton.visibility == View.GONE || !binding.withdrawButton.isEnabled) {
                if (selectCommodity?.isNoThreshold != true) {
                    showMask = false
                } else if (selectCommodity?.commoditys == null) {
                    showMask = false
                } else {
                    val totalCash = MainFun.getInstance().getTotalCash()
                    // Custom amounts are in hundredths of the cash unit. customAmountMin 100 means
                    // 1.00, so a cash total of 0.99 hides the mask.
                    if (!(totalCash >= selectCommodity?.commoditys?.customAmountMin!! / 100.0)) {
                        showMask = false
                    } else {
                        // 余额不足最大金额时按余额提现
                        if (selectCommodity?.commoditys?.customAmountMax!! / 100.0 > MainFun.getInstance().getTotalCash()) {
                            selectCommodity?.commoditys?.userEditAmount = Math.floor(MainFun.getInstance().getTotalCash() * 100).toInt()
                        } else {
                            val commoditys = selectCommodity?.commoditys
                            if (commoditys != null) {
                                commoditys.userEditAmount = selectCommodity?.commoditys?.customAmountMax!!
                            }
                        }
                        showMask = true
                    }
                }
            } else {
                showMask = true
            }
        } else {
            showMask = false
        }

        if (showMask) {
            // Once shown, the stored flag is written true, so later checks return false. The
            // listener is then told that the mask is on.
            EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null)
            SPUtils.encode(StringDecoder.decode("", ""), true)
            maskShowListener?.onMaskStateChange(true)
            maskShowListener?.onGuideShow()
            binding.withdrawMask.visibility = View.VISIBLE
            // The real button is hidden while the mask's own button stands in for it;
            // hideWithdrawMask reverses this.
            binding.withdrawButton.visibility = View.GONE
            // 拦截遮罩下方的点击
            binding.withdrawMask.setOnClickListener { }
            // The tutorial mask is shown only when the tutorial link itself is showing.
            if (binding.tutorialText.visibility == View.VISIBLE) {
                binding.tutorialMask.visibility = View.VISIBLE
            }
            binding.maskWithdrawButton.setOnClickListener { v -> onMaskClick(this, v) }
            // Two animators on guideHand run together. Each moves its property 0 → 60 → 0 over
            // 1000 ms and repeats up to the given count.
            val animatorSet = AnimatorSet()
            val animator1 = ObjectAnimator.ofFloat(binding.guideHand, StringDecoder.decode("", ""), 0f, 60f, 0f).apply {
                duration = 1000
                repeatCount = 10000000
            }

            val animator2 = ObjectAnimator.ofFloat(binding.guideHand, StringDecoder.decode("", ""), 0f, 60f, 0f).apply {
                duration = 1000
                repeatCount = 10000000
            }

            animatorSet.play(animator1).with(animator2)
            animatorSet.start()
        }
        // Callers such as onGuideWithdrawTouch use a false result as the signal to go on to the
        // country picker.
        return showMask
    }

    /**
     * 自动点击提现
     */
    fun autoWithdraw() {
        // All five conditions must hold, including exactly one entry in
        // WithdrawModel.getWithdrawList(); otherwise nothing happens.
        if (EasyConfig.getInstance().isClickGuide() &&
            SPUtils.decodeBoolean(StringDecoder.decode("", "")) &&
            SPUtils.decodeBoolean(StringDecoder.decode("", "")) &&
            binding.withdrawButton.visibility != View.GONE &&
            WithdrawModel.getWithdrawList().size == 1
        ) {
            // An enabled button takes the normal withdraw path. A disabled one is used only for a
            // no-threshold item that the cash covers.
            if (binding.withdrawButton.isEnabled) {
                withdraw()
            } else if (selectCommodity?.isNoThreshold == true) {
                val commoditys = selectCommodity?.commoditys
                if (commoditys != null) {
                    val totalCash = MainFun.getInstance().getTotalCash()
                    // If cash is below customAmountMin / 100, nothing happens and no dialog is
                    // shown.
                    if (totalCash >= selectCommodity?.commoditys?.customAmountMin!! / 100.0) {
                        // 余额不足最大金额时按余额提现
                        if (selectCommodity?.commoditys?.customAmountMax!! / 100.0 > MainFun.getInstance().getTotalCash()) {
                            selectCommodity?.commoditys?.userEditAmount = Math.floor(MainFun.getInstance().getTotalCash() * 100).toInt()
                        } else {
                            val editCommoditys = selectCommodity?.commoditys
                            if (editCommoditys != null) {
                                editCommoditys.userEditAmount = selectCommodity?.commoditys?.customAmountMax!!
                            }
                        }
                        // Unlike withdraw(), this path skips the guide-step report and sends the
                        // charge result to onAutoChargeResult.
                        MProgressDialog.showProgress(requireContext(), MDialogConfig.Builder().isCancelable(true).build())
                        MainFun.getInstance().getCharge(this, commoditys.code, commoditys.userEditAmount) { bean ->
                            onAutoChargeResult(this, bean)
                        }
                    }
                }
            }
        }
    }

    /**
     * 执行提现操作
     *
     */
    fun withdraw() {
        // Nothing happens unless there is a selected item that has commodity data.
        val commodity = selectCommodity ?: return

        if (commodity.commoditys == null) return

        StringDecoder.decode("", "")
        val channelPrefix = StringDecoder.decode("", "")
        channelPrefix + selectCommodity?.commoditys?.channelName
        // The guide step is checked only for the one channel name matched here. The report fires
        // when the stored step is 2 and no report has been made yet.
        if (selectCommodity?.commoditys?.channelName.equals(StringDecoder.decode("", ""), ignoreCase = true)) {
            val guideStep: Int? = SPUtils.decodeInt(StringDecoder.decode("", ""), 0)
            val reported = SPUtils.decodeBoolean(StringDecoder.decode("", ""), false)
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            if (guideStep != null && guideStep == 2 && !reported) {
                val savedTime: Long = SPUtils.decodeLong(StringDecoder.decode("", ""), 0L)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // 6 小时内才上报
                if (elapsedRealtime > savedTime && elapsedRealtime - savedTime <= 21600000L) {
                    EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null)
                }
                // The reported flag is written whether or not the report fired, so this check runs
                // at most once.
                SPUtils.encode(StringDecoder.decode("", ""), true)
            }
        }

        // A no-threshold item needs a charge from the server first, which onChargeResult then
        // passes on. Any other item opens the inform screen at once with no charge data.
        if (commodity.isNoThreshold) {
            MProgressDialog.showProgress(requireContext(), MDialogConfig.Builder().isCancelable(true).build())
            MainFun.getInstance().getCharge(this, commodity.commoditys.code, commodity.commoditys.userEditAmount) { bean ->
                onChargeResult(this, bean)
            }
        } else {
            openWithdrawInform(null)
        }

        if (selectCommodity?.isGiftCard == true) {
            MProgressDialog.showProgress(requireContext(), MDialogConfig.Builder().isCancelable(true).build())
            val bean = WithdrawRequestBean()
            bean.commodityCode = selectCommodity?.commoditys?.code!!
        }
    }

    /**
     * 初始化玩家详细信息
     *
     */
    fun loadUserDetail(onFinish: () -> Unit) {
        // Without an activity the request is skipped and onFinish runs immediately, so callers
        // still clear their loading flag.
        if (activity != null) {
            if (MainFun.getInstance().isRtl()) {
                binding.frozenLayout.background = resources.getDrawable(R.mipmap.bg_frozen_rtl)
            }
            WithdrawModel.userDetailInfo(requireActivity()) { bean ->
                if (bean == null) {
                    // A null result hides the frozen and pending-order views but keeps the
                    // balances already shown.
                    binding.frozenLayout.visibility = View.GONE
                    binding.pendingOrderText.visibility = View.GONE
                    binding.pendingOrderArrow.visibility = View.GONE
                } else {
                    // apply updates the returned user data in place, and the result is then stored
                    // as JSON under a key from StringDecoder.
                    val userData = MainFun.getInstance().getUserData().apply {
                        goldCoin = bean.getAvailableGoldCoin()
                        totalCash = bean.getAvailableCash()
                        currencyCode = bean.getCurrencyCode()
                    }
                    SPUtils.encode(StringDecoder.decode("", ""), GsonProvider.get().toJson(userData))

                    // set 待提现
                    if (bean.getPendingOrderAmount() >= 1) {
                        // With at least one pending order, the record label is swapped for the
                        // pending count. The balance card then opens history type 1 instead of 2.
                        binding.recordText.visibility = View.GONE
                        binding.pendingOrderText.visibility = View.VISIBLE
                        binding.pendingOrderArrow.visibility = View.VISIBLE
                        binding.pendingOrderText.text = String.format(
                            Locale.getDefault(),
                            requireActivity().resources.getString(R.string.withdraw_pending_count),
                            bean.getPendingOrderAmount()
                        )
                    } else {
                        binding.recordText.visibility = View.VISIBLE
                        binding.pendingOrderText.visibility = View.GONE
                        binding.pendingOrderArrow.visibility = View.GONE
                    }

                    // set 待审核 & 可提现
                    if (bean.getFrozenCash() > 0.0) {
                        // Leaves 180dp for the frozen block. For example, a 1080px content width
                        // at density 3 gives 1080 − 540 = 540px for each balance text.
                        val maxLength = binding.balanceContent.measuredWidth - MSizeUtils.dp2px(context, 180f)
                        binding.cashText.maxWidth = maxLength
                        binding.coinText.maxWidth = maxLength
                        binding.frozenLayout.visibility = View.VISIBLE
                        binding.availableCashText.text = MainFun.getInstance().getMoneyUnit() + MainFun.getInstance().getMoneyByFormat(bean.getAvailableCash(), false)
                        binding.frozenCashText.text = MainFun.getInstance().getMoneyUnit() +
                            MainFun.getInstance().getMoneyByFormat(bean.getFrozenCash(), false)
                    } else {
                        binding.frozenLayout.visibility = View.GONE
                    }
                    // 提现刷新数值，需要每次都刷新
                    binding.coinText.text = "${MainFun.getInstance().getMoneyByFormat(bean.getAvailableGoldCoin(), false)} ${requireActivity().resources.getString(R.string.coins)}"
                    binding.cashText.text = TransferUtil.getMonetaryUnit() + MainFun.getInstance().getMoneyByFormat(bean.getAvailableCash(), false)
                }
                // Runs after the views are updated, in both the null and non-null cases.
                onFinish()
            }
        } else {
            onFinish()
        }
    }

    /**
     * 重新拉取数据
     *
     * @param isPullData
     */
    fun refreshCommodity(isPullData: Boolean) {
        // With isPullData true, this method raises pendingRefresh and shows the dialog itself.
        // With false, the caller must do both, as onResume does.
        if (isPullData) {
            pendingRefresh = true
            MProgressDialog.showProgress(requireContext(), MDialogConfig.Builder().isCancelable(true).build())
        }

        loadCommodity(isPullData) {
            // pendingRefresh is cleared before dismissProgressIfLoaded so that the check sees the
            // item load as finished.
            pendingRefresh = false
            dismissProgressIfLoaded()
            showCommodityView(it)
        }
    }

    /**
     * 初始化商品视图
     *
     * @param boolean
     */
    fun showCommodityView(boolean: Boolean) {
        if (boolean) {
            // loadCommodity passes true only for a non-empty list. In the error branch the
            // withdraw button's visibility is left unchanged.
            if (commodityList.isNotEmpty()) binding.withdrawButton.visibility = View.VISIBLE
            binding.withdrawPagerView.setListData(commodityList)
            binding.errorLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            binding.withdrawPagerView.visibility = View.VISIBLE
        } else {
            binding.errorLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.withdrawPagerView.visibility = View.GONE
            // Retry reloads with isPullData true, so it shows its own progress dialog.
            binding.retryButton.setOnClickListener { v -> onRetryClick(this, v) }
        }
    }

    fun loadCommodity(isPullData: Boolean, callback: (Boolean) -> Unit) {
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException.
        WithdrawModel.getBaseWithdrawItem(
            requireActivity() as AppCompatActivity,
            isPullData,
            object : OnWithdrawItemListener {
                override fun withdrawSuccess() {
                    commodityList.clear()
                    commodityList.addAll(WithdrawModel.getWithdrawList())

                    // An empty list is treated like a failure, which shows the error layout.
                    if (commodityList.isNotEmpty()) {
                        // Selection flags are set before the callback, so the pager receives them
                        // when showCommodityView passes the list on.
                        updateCommoditySelect()
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                    }
                }

                override fun withdrawFail() {
                    commodityList.clear()
                    callback.invoke(false)
                }
            }
        )
    }

    fun openHistory(type: Int) {
        // The type is passed on unchanged. onBalanceCardClick passes 1 or 2, and onHistoryClick
        // passes 2.
        WithdrawPageHistoryActivity.start(requireContext(), type)
    }

    fun openWithdrawInform(data: ChargeBean?) {
        // selectCommodity and its commoditys must be non-null here, or the !! throws. withdraw()
        // checks both before reaching this.
        WithdrawTemplateInformActivity.start(
            requireContext(),
            selectCommodity?.commoditys!!,
            data,
            ChannelBean(
                this.selectChannel,
                WithdrawModel.getChannelCode(this.selectChannel),
                WithdrawModel.getChannelIcon(this.selectChannel),
                WithdrawModel.getChannelSmallIcon(this.selectChannel),
            ),
            builder.isCashOnly(),
            object : WithdrawTemplateInformActivity.WithdrawCallback {
                override fun withdrawSuccess() {
                    // Newbie items report one event and call dataUpdate(true, true). Other items
                    // report a name with the item's goldCoin as an Int appended and call
                    // dataUpdate(true, false). Both cases then play audio 6.
                    if (selectCommodity?.isNewbie == true) {
                        EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null)
                        if (EasyConfig.getInstance().getUpdateListener() != null) {
                            EasyConfig.getInstance().getUpdateListener().dataUpdate(true, true)
                        }
                    } else {
                        EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", "") + selectCommodity?.commoditys?.goldCoin?.toInt(), null)
                        if (EasyConfig.getInstance().getUpdateListener() != null) {
                            EasyConfig.getInstance().getUpdateListener().dataUpdate(true, false)
                        }
                    }
                    AudioUtils.getInstance().playAudio(6)
                }

                override fun withdrawFail() {

                }

                override fun onClose() {
                    // Closing the inform screen reloads the balances without a progress dialog,
                    // since onFinish does nothing here.
                    loadUserDetail { }
                }
            }
        )
    }

    /**
     * 获取国家列表并显示当前国家
     *
     * @param showDialog 获取完成后是否弹出国家选择框
     */
    fun loadCountry(showDialog: Boolean) {
        // When showDialog is true, the caller has already shown a progress dialog, and both
        // outcomes dismiss it.
        CountryManager.loadCountryList(activity, object : OnCountryListener {
            override fun countryFail() {
                if (showDialog) {
                    MProgressDialog.dismissProgress()
                }
            }

            override fun countrySuccess() {
                val countryList: CountryListBean = CountryManager.getCountryList()
                val model = WithdrawModel
                // An empty configured code, or one equal to the decoded value here, falls to the
                // default branch, which uses MainFun's currency and the default flag.
                if (model.getConfigCountryCode() != "" &&
                    !model.getConfigCountryCode().equals(StringDecoder.decode("", ""), ignoreCase = true)
                ) {
                    // The first entry whose code matches case-insensitively wins. If none matches,
                    // the country views keep their old content.
                    val message = countryList.countriesMessage.firstOrNull {
                        it != null && it.countryCode.equals(WithdrawModel.getConfigCountryCode(), ignoreCase = true)
                    }
                    if (message != null) {
                        binding.countryNameText.text = message.countryName
                        binding.currencyText.text = message.currencyCode
                        binding.countryNameText.visibility = View.VISIBLE
                        binding.countryDivider.visibility = View.VISIBLE
                        binding.titleCountryNameText.text = message.countryName
                        binding.titleCurrencyText.text = message.currencyCode
                        binding.titleCountryNameText.visibility = View.VISIBLE
                        binding.titleCountryDivider.visibility = View.VISIBLE
                        val nationalFlagUrl: CharSequence = message.nationalFlagUrl
                        // Picasso rejects an empty path, so an empty flag URL leaves the current
                        // image. The placeholder also serves as the error image.
                        if (nationalFlagUrl.length > 0) {
                            val placeholder = R.mipmap.ic_flag_placeholder
                            Picasso.get().load(message.nationalFlagUrl).placeholder(placeholder).error(placeholder).into(binding.flagImage)
                            Picasso.get().load(message.nationalFlagUrl).placeholder(placeholder).error(placeholder).into(binding.titleFlagImage)
                        }
                    }
                } else {
                    binding.currencyText.text = MainFun.getInstance().getCurrencyCode()
                    val defaultFlag = R.mipmap.ic_flag_default
                    Picasso.get().load(defaultFlag).into(binding.flagImage)
                    binding.countryNameText.visibility = View.GONE
                    binding.countryDivider.visibility = View.GONE
                    binding.titleCurrencyText.text = MainFun.getInstance().getCurrencyCode()
                    Picasso.get().load(defaultFlag).into(binding.titleFlagImage)
                    binding.titleCountryNameText.visibility = View.GONE
                    binding.titleCountryDivider.visibility = View.GONE
                }
                if (showDialog) {
                    // The picker opens before the progress dialog is dismissed.
                    showCountryDialog()
                    MProgressDialog.dismissProgress()
                }
            }
        })
    }

    fun showCountryDialog() {
        // The chosen code and name go to onCountrySelected, which makes the server switch.
        CountrySelectDialog(requireContext()) { countryCode, countryName ->
            onCountrySelected(this, countryCode, countryName)
        }.show()
    }

    /**
     * onGuideShow fires when the first-run guide or the mask appears. onMaskStateChange gets true
     * when the mask shows and false in hideWithdrawMask. onGuideDismiss fires when the guide
     * closes or the mask is hidden.
     */
    interface OnMaskShowListener {
        /**
         * 引导框的显示点击
         */
        fun onGuideShow()

        /**
         * 遮罩的显示状态
         */
        fun onMaskStateChange(show: Boolean)

        /**
         * 渐隐动画的消失
         */
        fun onGuideDismiss()
    }

    /**
     * Setters return this for chaining, and the stored values are resource ids read by initStyle
     * and the pager view. cashOnly is read from FeatureConfig when the builder is created and has
     * no setter.
     */
    class StyleBuilder {
        private var hideTopBar = false
        private var cardBackground = R.drawable.bg_withdraw_card
        private var itemBackground = R.drawable.bg_commodity_item
        private var itemSelectedBackground = R.drawable.bg_commodity_item_selected
        private var channelBackground = R.drawable.bg_channel_item
        private var channelSelectedBackground = R.drawable.bg_channel_item_selected
        private var cashOnly: Boolean = FeatureConfig.isCashOnly()
        private var selectedIcon = R.mipmap.ic_commodity_selected
        private var unselectedIcon = R.mipmap.ic_commodity_unselected
        private var backgroundColor: Int = R.color.withdraw_background
        private var textColor: Int = R.color.withdraw_text
        private var checkedIcon = R.mipmap.ic_commodity_selected
        private var pressedIcon = R.drawable.bg_channel_item
        private var disabledIcon = R.drawable.bg_withdraw_disabled
        private var closeIcon = R.mipmap.ic_coin
        private var closeImage = R.mipmap.ic_coin_disabled

        // 仅提现现金时隐藏金币
        val isAutoDismiss: Boolean
            get() = cashOnly

        fun setCheckedIcon(res: Int): StyleBuilder {
            checkedIcon = res
            return this
        }

        fun getCheckedIcon(): Int {
            return checkedIcon
        }

        fun setPressedIcon(res: Int): StyleBuilder {
            pressedIcon = res
            return this
        }

        fun getPressedIcon(): Int {
            return pressedIcon
        }

        fun setTextColor(res: Int): StyleBuilder {
            textColor = res
            return this
        }

        // 渠道指示线颜色
        fun getIconColor(): Int {
            // Returns the same textColor as getTextColor, so setTextColor changes both.
            return textColor
        }

        fun setNormalIcon(res: Int): StyleBuilder {
            // Stores into disabledIcon, which getDisabledIcon returns.
            disabledIcon = res
            return this
        }

        fun getDisabledIcon(): Int {
            return disabledIcon
        }

        // 金币图标 / 置灰的金币图标
        fun getCloseIcon(): Int {
            return closeIcon
        }

        fun getCloseImage(): Int {
            return closeImage
        }

        fun getChannelBackground(): Int {
            return channelBackground
        }

        fun getCardBackground(): Int {
            return cardBackground
        }

        fun setCardBackground(res: Int): StyleBuilder {
            cardBackground = res
            return this
        }

        fun isCashOnly(): Boolean {
            return cashOnly
        }

        fun isHideTopBar(): Boolean {
            return hideTopBar
        }

        fun getBackgroundColor(): Int {
            return backgroundColor
        }

        fun getTextColor(): Int {
            return textColor
        }

        fun getItemBackground(): Int {
            return itemBackground
        }

        fun setItemBackground(res: Int): StyleBuilder {
            itemBackground = res
            return this
        }

        fun getItemSelectedBackground(): Int {
            return itemSelectedBackground
        }

        fun setChannelSelectedBackground(res: Int): StyleBuilder {
            channelSelectedBackground = res
            return this
        }

        fun getSelectedIcon(): Int {
            return selectedIcon
        }

        fun getChannelSelectedBackground(): Int {
            return channelSelectedBackground
        }

        fun getUnselectedIcon(): Int {
            return unselectedIcon
        }

        // 暂不生效
        fun setStyle(style: Int): StyleBuilder {
            return this
        }
    }

    companion object {

        @JvmStatic
        fun onGuideClick(fragment: WithdrawFragment, view: View) {
            // Hiding the guide first satisfies the guide-gone condition in checkShowWithdrawMask,
            // so the mask can follow straight away.
            fragment.binding.guideLayout.visibility = View.GONE
            fragment.maskShowListener?.onGuideDismiss()
            fragment.checkShowWithdrawMask()
        }

        @JvmStatic
        fun onHistoryClick(fragment: WithdrawFragment, view: View) {
            fragment.openHistory(2)
        }

        @JvmStatic
        fun onBackClick(fragment: WithdrawFragment, view: View) {
            fragment.requireActivity().finish()
        }

        @JvmStatic
        fun onGuideWithdrawTouch(fragment: WithdrawFragment, view: View, event: MotionEvent): Boolean {
            // ACTION_DOWN already closes the guide. ACTION_UP restores the button look and, when
            // no mask appears, opens the country picker, fetching the country list first if none
            // is cached.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    fragment.binding.guideLayout.visibility = View.GONE
                    fragment.maskShowListener?.onGuideDismiss()
                    fragment.binding.guideWithdrawButton.background =
                        fragment.context?.resources?.getDrawable(R.drawable.bg_guide_button_pressed)
                }
                MotionEvent.ACTION_UP -> {
                    fragment.binding.guideWithdrawButton.background =
                        fragment.context?.resources?.getDrawable(R.drawable.bg_guide_button_normal)
                    if (!fragment.checkShowWithdrawMask()) {
                        if (CountryManager.getCountryList() != null) {
                            fragment.showCountryDialog()
                        } else {
                            MProgressDialog.showProgress(fragment.context)
                            fragment.loadCountry(true)
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    fragment.binding.guideWithdrawButton.background =
                        fragment.context?.resources?.getDrawable(R.drawable.bg_guide_button_normal)
                }
            }
            // Returning true consumes every event, so the whole gesture stays with this handler.
            return true
        }

        @JvmStatic
        fun onArGuideClick(fragment: WithdrawFragment, view: View) {
            // The second extra carries the AR guide value from RemoteManager's config. Both extra
            // keys come from StringDecoder.
            val intent = Intent(fragment.requireContext(), WebviewActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), RemoteManager.getInstance().getConfigInfo().getArGuide())
            fragment.startActivity(intent)
        }

        @JvmStatic
        fun onCountryTouch(fragment: WithdrawFragment, view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    fragment.binding.countryButton.background =
                        fragment.context?.resources?.getDrawable(R.drawable.bg_guide_button_pressed)
                }
                MotionEvent.ACTION_UP -> {
                    // Click feedback and the picker run only on ACTION_UP; ACTION_CANCEL just
                    // restores the background.
                    fragment.activity?.let { ClickFeedback.perform(it) }
                    fragment.binding.countryButton.background =
                        fragment.context?.resources?.getDrawable(R.drawable.bg_guide_button_normal)
                    if (CountryManager.getCountryList() != null) {
                        fragment.showCountryDialog()
                    } else {
                        MProgressDialog.showProgress(fragment.context)
                        fragment.loadCountry(true)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    fragment.binding.countryButton.background =
                        fragment.context?.resources?.getDrawable(R.drawable.bg_guide_button_normal)
                }
            }
            return true
        }

        @JvmStatic
        fun onTutorialTouch(fragment: WithdrawFragment, view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    fragment.context?.resources?.let { resources ->
                        fragment.binding.tutorialText.setTextColor(resources.getColor(R.color.tutorial_text_pressed))
                    }
                }
                MotionEvent.ACTION_UP -> {
                    fragment.context?.resources?.let { resources ->
                        fragment.binding.tutorialText.setTextColor(resources.getColor(R.color.tutorial_text_normal))
                    }
                    // Uses the same three channel names as updateWithdrawButton. Each opens its
                    // own decoded URI in a new task, and any other channel opens nothing.
                    when (fragment.selectCommodity?.cardChannel?.lowercase(Locale.ROOT)) {
                        StringDecoder.decode("", "") -> {
                            val intent = Intent(StringDecoder.decode("", ""), Uri.parse(StringDecoder.decode("", "")))
                            // FLAG_ACTIVITY_NEW_TASK lets the context start the activity even when
                            // that context is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            fragment.context?.startActivity(intent)
                        }
                        StringDecoder.decode("", "") -> {
                            val intent = Intent(StringDecoder.decode("", ""), Uri.parse(StringDecoder.decode("", "")))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            fragment.context?.startActivity(intent)
                        }
                        StringDecoder.decode("", "") -> {
                            val intent = Intent(StringDecoder.decode("", ""), Uri.parse(StringDecoder.decode("", "")))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            fragment.context?.startActivity(intent)
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    fragment.context?.resources?.let { resources ->
                        fragment.binding.tutorialText.setTextColor(resources.getColor(R.color.tutorial_text_normal))
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun onRetryClick(fragment: WithdrawFragment, view: View) {
            fragment.refreshCommodity(true)
        }

        @JvmStatic
        fun onWithdrawTouch(fragment: WithdrawFragment, view: View, event: MotionEvent): Boolean {
            // Every touch event is handed to reportInfo. withdraw runs whenever its callback
            // fires, and the Boolean result is ignored.
            MainFun.getInstance().reportInfo(event, StringDecoder.decode("", "")) { result ->
                onReportResult(fragment, result)
            }
            return true
        }

        /**
         * 执行提现操作
         *
         */
        @JvmStatic
        fun onReportResult(fragment: WithdrawFragment, result: Boolean?) {
            fragment.withdraw()
        }

        @JvmStatic
        fun onHelpClick(fragment: WithdrawFragment, view: View) {
            TipsDialog(fragment.requireContext()).show()
        }

        @JvmStatic
        fun onFrozenClick(fragment: WithdrawFragment, view: View) {
            // Opens the history screen without a type extra, unlike openHistory.
            fragment.startActivity(Intent(fragment.requireContext(), WithdrawPageHistoryActivity::class.java))
        }

        @JvmStatic
        fun onBalanceCardClick(fragment: WithdrawFragment, view: View) {
            // Passes type 1 when a pending-order count is shown, otherwise 2.
            if (fragment.binding.pendingOrderText.visibility == View.VISIBLE) {
                fragment.openHistory(1)
            } else {
                fragment.openHistory(2)
            }
        }

        /**
         * 切换国家
         *
         */
        @JvmStatic
        fun onCountrySelected(fragment: WithdrawFragment, countryCode: String?, countryName: String) {
            var map: HashMap<String, Any> = hashMapOf()
            // The report carries the currency from before the switch, together with the newly
            // chosen country name.
            map[StringDecoder.decode("", "")] = MainFun.getInstance().getCurrencyCode()
            map[StringDecoder.decode("", "")] = countryName
            EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), map)
            MProgressDialog.showProgress(fragment.requireContext())
            val bean = CountryRequestBean()
            bean.countryCode = countryCode
            MainFun.getInstance().switchCountry(fragment.requireActivity(), bean.json, object : OnHttpListener<HttpData<String>> {
                override fun onSucceed(data: HttpData<String>?) {
                    // Cached no-threshold amounts belong to the old country, so they are dropped
                    // before reloading.
                    WithdrawModel.noThrMoneyCacheMap.clear()
                    EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null)
                    val countryList: CountryListBean = CountryManager.getCountryList()
                    for (message in countryList.countriesMessage) {
                        // Only the first matching entry updates the views, after which the loop
                        // breaks.
                        if (message == null || !message.countryCode.equals(countryCode, ignoreCase = true)) {
                            continue
                        }
                        fragment.binding.countryNameText.text = message.countryName
                        fragment.binding.currencyText.text = message.currencyCode
                        fragment.binding.countryNameText.visibility = View.VISIBLE
                        fragment.binding.countryDivider.visibility = View.VISIBLE
                        fragment.binding.titleCountryNameText.text = message.countryName
                        fragment.binding.titleCurrencyText.text = message.currencyCode
                        fragment.binding.titleCountryNameText.visibility = View.VISIBLE
                        fragment.binding.titleCountryDivider.visibility = View.VISIBLE
                        val nationalFlagUrl: CharSequence = message.nationalFlagUrl
                        if (nationalFlagUrl.length > 0) {
                            val placeholder = R.mipmap.ic_flag_placeholder
                            Picasso.get().load(message.nationalFlagUrl).placeholder(placeholder).error(placeholder).into(fragment.binding.flagImage)
                            Picasso.get().load(message.nationalFlagUrl).placeholder(placeholder).error(placeholder).into(fragment.binding.titleFlagImage)
                        }
                        break
                    }

                    // Same two-flag pattern as onResume, except that refreshCommodity(true) raises
                    // pendingRefresh and shows the dialog itself.
                    fragment.commodityLoading = true
                    fragment.loadUserDetail {
                        fragment.commodityLoading = false
                        fragment.dismissProgressIfLoaded()
                    }
                    fragment.refreshCommodity(true)

                    // The update listener is told of the switch only after both reloads have
                    // started.
                    EasyConfig.getInstance().getUpdateListener().switchCountry()
                }

                override fun onFail(e: Exception?) {
                    EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null)
                    // On failure the dialog is closed and a toast shows; the displayed country
                    // stays as it was.
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.switch_country_failed), Toast.LENGTH_SHORT).show()
                    MProgressDialog.dismissProgress()
                }
            })
        }

        /**
         * 获取充值信息后进入提现页面
         *
         */
        @JvmStatic
        fun onChargeResult(fragment: WithdrawFragment, charge: ChargeBean?) {
            // Closes the dialog that withdraw() opened before getCharge. A null charge shows
            // charge_failed and stays on this screen.
            MProgressDialog.dismissProgress()
            if (charge == null) {
                ToastUtils.YyyYy5Y(R.string.charge_failed)
            } else {
                EasyConfig.getInstance().getExceptionListener().report(
                    fragment.selectCommodity?.commoditys?.channelName + StringDecoder.decode("", ""), null
                )
                fragment.openWithdrawInform(charge)
            }
        }

        /**
         * 自动提现时获取充值信息后进入提现页面
         *
         */
        @JvmStatic
        fun onAutoChargeResult(fragment: WithdrawFragment, charge: ChargeBean?) {
            // Same handling as onChargeResult, but reached from the autoWithdraw path.
            MProgressDialog.dismissProgress()
            if (charge == null) {
                ToastUtils.YyyYy5Y(R.string.charge_failed)
            } else {
                EasyConfig.getInstance().getExceptionListener().report(
                    fragment.selectCommodity?.commoditys?.channelName + StringDecoder.decode("", ""), null
                )
                fragment.openWithdrawInform(charge)
            }
        }

        /**
         * 点击遮罩上的提现按钮：隐藏遮罩并执行提现
         */
        @JvmStatic
        fun onMaskClick(fragment: WithdrawFragment, view: View) {
            // The mask is hidden first so the real button is back before withdraw(). withdraw()
            // then uses the userEditAmount set when the mask was shown.
            fragment.hideWithdrawMask()
            EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("", ""), null)
            fragment.withdraw()
        }
    }
}
