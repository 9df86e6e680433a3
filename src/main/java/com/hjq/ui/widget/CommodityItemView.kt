/*
 * Builds one selectable withdrawal option card from a WithdrawItemBean and reports user choices
 * back through the block callback. The constructor inflates the layout and picks one of three
 * looks: an editable amount field for no-threshold items, a newbie card, or a normal card. It then
 * applies the selection state through setCheck. An item counts as available when its code is not
 * -1 and times is above 0, or when times is -2; click and focus listeners call block only in that
 * case. The done flag is shared: clicks, text edits and deselection clear it, and a valid amount
 * accepted by checkAmountInput sets it.
 */
package com.hjq.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.PageDetailBinding

import com.hjq.base.CommonUtil
import com.hjq.bean.WithdrawItemBean
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.model.WithdrawModel
import com.hjq.ui.fragment.WithdrawFragment
import com.hjq.util.TransferUtil
import com.hjq.util.Utils

import strings.StringDecoder

import ui.ErrorLogger
import ui.showSoftKeyboard

/**
 * The builder supplies the background and icon resources, and its isAutoDismiss flag hides the
 * coin row. The block callback receives the same bean instance whose fields this view mutates,
 * such as customSuccess and userEditAmount.
 */
class CommodityItemView(
    context: Context,
    /**
     * 数据源
     */
    commodity: WithdrawItemBean,
    var builder: WithdrawFragment.StyleBuilder,
    var block: (WithdrawItemBean) -> Unit
) : ConstraintLayout(context) {

    var mContext: Context = context
    val theCommodity: WithdrawItemBean = commodity

    /**
     * With a parent given and attachToRoot true, LayoutInflater returns that parent, so rootView
     * is this view and the binding reads the inflated children from it.
     */
    private val rootView = LayoutInflater.from(mContext).inflate(R.layout.YyyYyYY, this, true)
    private val binding = PageDetailBinding.bind(rootView)

    /**
     * Each lookup runs on first access; declaration order guarantees rootView is already inflated
     * by then.
     */
    private val newbieView: LinearLayout by lazy { rootView.findViewById(R.id.y55Y5Yy5) }
    private val newbieIcon: ImageView by lazy { rootView.findViewById(R.id.y55Y5YYY) }
    private val newbieMoneyNum: TextView by lazy { rootView.findViewById(R.id.y55Y5Y5Y) }
    private val newbieFee: TextView by lazy { rootView.findViewById(R.id.y55Y5YY) }
    private val newbieCoinView: LinearLayout by lazy { rootView.findViewById(R.id.yy5y5Y5) }
    private val newbieCoinImg: ImageView by lazy { rootView.findViewById(R.id.y55Y5Y5y) }
    private val newbieCoinNum: TextView by lazy { rootView.findViewById(R.id.y55Y5YY5) }
    private val normalView: LinearLayout by lazy { rootView.findViewById(R.id.y55Y5yy5) }
    private val normalMoneyNum: TextView by lazy { rootView.findViewById(R.id.y55Y5yYy) }
    private val normalFee: TextView by lazy { rootView.findViewById(R.id.y55Y5yY) }
    private val normalLine: View by lazy { rootView.findViewById(R.id.y55Y5yYY) }
    private val normalCoinView: LinearLayout by lazy { rootView.findViewById(R.id.y55Y5y5y) }
    private val normalConsume: TextView by lazy { rootView.findViewById(R.id.y55Y5y) }
    private val normalCoinImg: ImageView by lazy { rootView.findViewById(R.id.y55Y5y5) }
    private val normalCoinNum: TextView by lazy { rootView.findViewById(R.id.y55Y5y5Y) }
    private val commodityCard: TextView by lazy { rootView.findViewById(R.id.YyyyY5Y) }
    private val commodityTips: FrameLayout by lazy { rootView.findViewById(R.id.YyyyYY5) }
    private val channelBase: ConstraintLayout by lazy { rootView.findViewById(R.id.Yyyy5) }
    private val commodityBase: FrameLayout by lazy { rootView.findViewById(R.id.YyyyY5) }
    private val commoditySelectBg: LinearLayout by lazy { rootView.findViewById(R.id.YyyyY) }

    init {
        this.setOnClickListener {
            // This is the availability rule: a real code with times left, or times equal to -2.
            // Clearing done lets a later setCheck(true) re-enable and focus the amount field.
            if (theCommodity.commoditys.code != -1 && theCommodity.commoditys.times > 0) {
                done = false
                block.invoke(theCommodity)
            } else if (theCommodity.commoditys.times == -2) {
                done = false
                block.invoke(theCommodity)
            }
        }
        // A preselected item notifies the callback during construction, before any of the card's
        // text or backgrounds below are applied.
        if (theCommodity.isSelect) {
            block.invoke(theCommodity)
        }
        val input = binding.inputEdit
        if (theCommodity.isNoThreshold) {
            input.isEnabled = true
            input.requestFocus()
            input.showSoftKeyboard()
        }
        // The default unit from TransferUtil is replaced by the commodity's own currencyCode
        // whenever that code is non-empty. It is used only as the prefix of the newbie and normal
        // amount texts.
        var monetaryUnit = TransferUtil.getMonetaryUnit()
        if (!theCommodity.commoditys.currencyCode.equals("")) {
            monetaryUnit = theCommodity.commoditys.currencyCode
        }
        // Items with code -1 never get a card label, and setCheck hides their channelBase
        // entirely.
        if (theCommodity.commoditys.code != -1) {
            updateCommodityCard()
        }
        if (MainFun.getInstance().isRtl) {
            // A scaleX of -1 mirrors these two views horizontally in right-to-left layouts,
            // including their backgrounds.
            commodityCard.scaleX = -1f
            commodityTips.scaleX = -1f
        }
        this.apply {

            commodityTips.setBackgroundResource(builder.getCheckedIcon())
            commodityCard.setBackgroundResource(builder.getPressedIcon())
            // Exactly one of three layouts is shown. No-threshold takes precedence over newbie,
            // and anything else gets the normal layout.
            if (theCommodity.isNoThreshold) {
                newbieView.visibility = GONE
                Utils.editText2Num(binding.inputEdit)
                normalView.visibility = GONE
                binding.detailLayout.visibility = VISIBLE
                binding.valueText.text = MainFun.getInstance().getMoneyUnit()

                // Reports the channel name plus a decoded suffix to the exception listener, with
                // no throwable attached.
                EasyConfig.getInstance().getExceptionListener()
                    .report(theCommodity.channelName + StringDecoder.decode("", ""), null)
                // Unavailable no-threshold items get a disabled field and the builder's disabled
                // background, and no listeners are attached to them.
                if (theCommodity.commoditys.times <= 0 && theCommodity.commoditys.times != -2) {
                    binding.inputEdit.isEnabled = false
                    commodityBase.setBackgroundResource(builder.getDisabledIcon())
                } else {
                    binding.inputEdit.isEnabled = true
                    // Restores the amount last cached for this commodity code. For example, a
                    // cached 12.5 is formatted back into the field, while a missing or 0.0 entry
                    // leaves the field untouched.
                    val value: Double? =
                        WithdrawModel.noThrMoneyCacheMap[theCommodity.commoditys.code.toString()]
                    if (value != null && value.toDouble() != 0.00) {
                        binding.inputEdit.setText(
                            MainFun.getInstance().getMoneyByFormat(
                                value.toDouble(),
                                false
                            )
                        )
                        //将光标移到最后
                        binding.inputEdit.setSelection(binding.inputEdit.text.length)
                    }
                    binding.detailLayout.setBackgroundResource(R.drawable.YyyYYY5)
                    // Tapping the tip fills the field with the largest allowed amount. For
                    // example, customAmountMax 5000 gives 50.0, and with 32.5 total cash the field
                    // gets 32.5.
                    binding.tipText.setOnClickListener {
                        EasyConfig.getInstance().getExceptionListener()
                            .report(theCommodity.channelName + StringDecoder.decode("", ""), null)
                        val idealAmount = (theCommodity.commoditys.customAmountMax / 100.0)
                            .coerceAtMost(MainFun.getInstance().getTotalCash())
                        binding.inputEdit.setText(
                            MainFun.getInstance().getMoneyByFormatNoHaveThr(
                                idealAmount
                            )
                        )
                        //将光标移到最后
                        binding.inputEdit.setSelection(binding.inputEdit.text.length)
                        // Caches the amount before validating it, so the value survives recreation
                        // of the card even if checkAmountInput rejects it.
                        WithdrawModel.noThrMoneyCacheMap[theCommodity.commoditys.code.toString()] =
                            idealAmount
                        checkAmountInput()
                    }
                    // Gaining focus selects the item through block, using the same availability
                    // rule as the click listener. It then restores focusability that
                    // disableEditing may have switched off.
                    binding.inputEdit.setOnFocusChangeListener { view, hasFocus ->
                        if (hasFocus && ((theCommodity.commoditys.code != -1 && theCommodity.commoditys.times > 0) || theCommodity.commoditys.times == -2)) {
                            block.invoke(theCommodity)
                            focused = true
                            //将光标移到最后
                            binding.inputEdit.setSelection(binding.inputEdit.text.length)
                            binding.inputEdit.isFocusable = true
                            binding.inputEdit.isFocusableInTouchMode = true
                        }
                    }
                    //输入金额
                    binding.inputEdit.addTextChangedListener(object : TextWatcher {

                        override fun beforeTextChanged(
                            charSequence: CharSequence?,
                            i: Int,
                            i1: Int,
                            i2: Int
                        ) {
                        }

                        override fun onTextChanged(
                            charSequence: CharSequence?,
                            i: Int,
                            i1: Int,
                            i2: Int
                        ) {
                            // Any edit invalidates an earlier accepted amount until
                            // checkAmountInput accepts the new text.
                            done = false
                        }

                        override fun afterTextChanged(editable: Editable?) {
                            // Resets the hint text and color first, so only the checks in
                            // checkAmountInput decide whether an error message replaces it.
                            binding.countText.text =
                                getContext().getString(R.string.YyyyYYY)
                            binding.countText.setTextColor(
                                getContext().resources.getColor(R.color.YyyYYYy)
                            )
                            checkAmountInput()
                        }

                    })
                }
            } else if (theCommodity.isNewbie) {
                // The newbie card shows cash with the currency prefix in its own color and the
                // channel icon.
                newbieView.visibility = VISIBLE
                normalView.visibility = GONE
                binding.detailLayout.visibility = GONE
                newbieMoneyNum.text =
                    "${monetaryUnit}${
                        MainFun.getInstance().getMoneyByFormat(theCommodity.commoditys.cash, false)
                    }"
                newbieMoneyNum.setTextColor(mContext.resources.getColor(R.color.YyyYY5Y))

                Utils.setChannelIcon(newbieIcon, theCommodity.channelName)
                commodityBase.setBackgroundResource(R.mipmap.YyyyY5Y)
                // The fee line is the resource label, a decoded separator, the unit and the
                // formatted chargeAmount. It appears only when isShowFee returns true.
                if (theCommodity.isShowFee()) {
                    newbieFee.visibility = VISIBLE
                    newbieFee.text = getContext().getString(R.string.YyyYyyy) +
                        StringDecoder.decode("", "") + monetaryUnit +
                        MainFun.getInstance().getMoneyByFormat(
                            theCommodity.commoditys.chargeAmount,
                            false
                        )
                } else {
                    newbieFee.visibility = GONE
                }
                // When isAutoDismiss is set, the gold coin amount is hidden; otherwise it is shown
                // with the builder's close icon.
                if (builder.isAutoDismiss) {
                    newbieCoinView.visibility = GONE
                } else {
                    newbieCoinView.visibility = VISIBLE
                    newbieCoinNum.text = MainFun.getInstance()
                        .getMoneyByFormat(theCommodity.commoditys.goldCoin, false)
                    newbieCoinImg.setImageResource(builder.getCloseIcon())
                }
            } else {
                // The normal card follows the same fee and coin rules as the newbie card, but adds
                // the divider line.
                binding.detailLayout.visibility = GONE
                newbieView.visibility = GONE
                normalView.visibility = VISIBLE
                normalMoneyNum.text =
                    "${monetaryUnit}${
                        MainFun.getInstance().getMoneyByFormat(theCommodity.commoditys.cash, false)
                    }"
                normalMoneyNum.setTextColor(mContext.resources.getColor(R.color.YyyY55y))
                commodityBase.setBackgroundResource(R.drawable.YyyY5y5)
                if (theCommodity.isShowFee()) {
                    normalFee.visibility = VISIBLE
                    normalFee.text = getContext().getString(R.string.YyyYyyy) +
                        StringDecoder.decode("", "") + monetaryUnit +
                        MainFun.getInstance().getMoneyByFormat(
                            theCommodity.commoditys.chargeAmount,
                            false
                        )
                } else {
                    normalFee.visibility = GONE
                }
                if (builder.isAutoDismiss) {
                    normalLine.visibility = GONE
                    normalCoinView.visibility = GONE
                } else {
                    normalLine.visibility = VISIBLE
                    normalCoinView.visibility = VISIBLE
                    normalCoinNum.text = MainFun.getInstance()
                        .getMoneyByFormat(theCommodity.commoditys.goldCoin, false)
                    normalCoinImg.setImageResource(builder.getCloseIcon())
                    // Shrinks the fee text to 8sp when the prefixed amount text is six or more
                    // characters long. For example, "$100.00" has seven characters and triggers
                    // it. This only happens while the coin row is visible.
                    if (normalMoneyNum.text.length >= 6) {
                        normalFee.textSize = 8F
                    }
                }
            }
            // Selection visuals are applied last, so setCheck can override the colors and
            // backgrounds set above for unavailable items.
            setCheck(theCommodity.isSelect)
        }
    }

    /**
     * Maps a weekday number (1-7) to its display text; other values fall back to day 1.
     */
    fun getWeekText(weekNum: Int): String {
        // Each string resource is resolved through the view's context. updateCommodityCard passes
        // the first entry of weekLimit here.
        return when (weekNum) {
            1 -> getContext().getString(R.string.YyyY5Y5)
            2 -> getContext().getString(R.string.YyyY5yY)
            3 -> getContext().getString(R.string.YyyY)
            4 -> getContext().getString(R.string.YyyY5y)
            5 -> getContext().getString(R.string.YyyY55y)
            6 -> getContext().getString(R.string.YyyY5Yy)
            7 -> getContext().getString(R.string.YyyY5y5)
            else -> getContext().getString(R.string.YyyY5Y5)
        }
    }

    /**
     * Public so callers can read or reset it. setCheck(true) moves focus to the field only while
     * this is false.
     */
    var done = false
    /**
     * Set only by the focus listener when an available no-threshold field gains focus.
     */
    private var focused = false

    /**
     * Updates the selected state of this item.
     */
    fun setCheck(z: Boolean) {
        // For code -1, channelBase is hidden and nothing else changes.
        if (theCommodity.commoditys.code != -1) {
            channelBase.visibility = VISIBLE
            // Unavailable items get the same fixed color value on all their texts and the
            // builder's disabled icons. This returns early, so the selection branch below never
            // runs for them.
            if (theCommodity.commoditys.times <= 0 && theCommodity.commoditys.times != -2) {

                normalFee.setTextColor(0x4D000000)
                normalConsume.setTextColor(0x4D000000)
                normalCoinNum.setTextColor(0x4D000000)
                normalMoneyNum.setTextColor(0x4D000000)
                normalCoinImg.setImageResource(builder.getCloseImage())
                commodityCard.setBackgroundResource(builder.getSelectedIcon())
                commodityBase.setBackgroundResource(builder.getDisabledIcon())

                binding.tipText.setTextColor(0x4D000000)
                binding.valueText.setTextColor(0x4D000000)
                // Removing the tip listener stops the fill-maximum action on unavailable items.
                binding.tipText.setOnClickListener(null)
                if (theCommodity.isNoThreshold) {
                    EasyConfig.getInstance().getExceptionListener()
                        .report(theCommodity.channelName + StringDecoder.decode("", ""), null)
                }
                return
            }

            if (theCommodity.isNoThreshold) {
                StringDecoder.decode("", "")
            }
            if (z) {
                // After an amount has been accepted (done true), reselecting the card does not
                // grab focus or reopen the keyboard.
                if (theCommodity.isNoThreshold && !done) {
                    binding.inputEdit.isEnabled = true
                    binding.inputEdit.isFocusable = true
                    binding.inputEdit.requestFocus()
                    binding.inputEdit.showSoftKeyboard()
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
                commodityTips.visibility = VISIBLE
                // Both the tips badge and the selection background are shown only while the item
                // is selected.
                commoditySelectBg.visibility = VISIBLE
            } else {
                // On deselection the field is disabled at once and re-enabled by a task that
                // CommonUtil.delay runs after a delay of 100, with ErrorLogger passed as its error
                // handler.
                done = false

                binding.inputEdit.isEnabled = false
                CommonUtil.delay(
                    100,
                    CommonUtil.Task2<EditText>(
                        binding.inputEdit,
                        ErrorLogger
                    ) { editText, task -> editText.isEnabled = true }
                )
                // INVISIBLE keeps the views' space in the layout, so deselecting does not shift
                // the card's content.
                commodityTips.visibility = INVISIBLE
                commoditySelectBg.visibility = INVISIBLE
            }
        } else {
            channelBase.visibility = INVISIBLE
        }
    }

    /**
     * Only focusability is switched off; the field stays enabled. The focus listener turns both
     * flags back on whenever the field gains focus while the item is available.
     */
    fun disableEditing() {
        binding.inputEdit.isFocusable = false
        binding.inputEdit.isFocusableInTouchMode = false
    }

    /**
     * Parses the field after swapping one decoded substring for another; unparseable text yields
     * null. Checks run in order: total cash, then the maximum, then the minimum, with limits
     * stored in hundredths. For example, 12.5 typed with 10.0 total cash hits the first check,
     * even if customAmountMax is 1000.
     */
    fun checkAmountInput() {
        val amount: Double? = binding.inputEdit.text.toString()
            .replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            .toDoubleOrNull()

        if (amount != null) {
            // Every parseable value is cached under the commodity code string, whether or not it
            // passes the checks below.
            WithdrawModel.noThrMoneyCacheMap[theCommodity.commoditys.code.toString()] =
                amount.toDouble()
            if (amount.toDouble() > MainFun.getInstance().getTotalCash()) {
                theCommodity.commoditys.customSuccess = false
                binding.countText.text = context.getString(R.string.y555yYyY)
                binding.countText.setTextColor(context.resources.getColor(R.color.YyyYYY))

            } else if (amount.toDouble() > theCommodity.commoditys.customAmountMax / 100.00) {
                theCommodity.commoditys.customSuccess = false
                EasyConfig.getInstance().getExceptionListener()
                    .report(theCommodity.channelName + StringDecoder.decode("", ""), null)
                binding.countText.setTextColor(context.resources.getColor(R.color.YyyYYY))

                binding.countText.text = context.getString(R.string.YyyyYyY) + " " +
                    MainFun.getInstance().getMoneyUnit() + theCommodity.commoditys.customAmountMax / 100.0

            } else if (amount.toDouble() < theCommodity.commoditys.customAmountMin / 100.00) {
                EasyConfig.getInstance().getExceptionListener()
                    .report(theCommodity.channelName + StringDecoder.decode("", ""), null)
                binding.countText.setTextColor(context.resources.getColor(R.color.YyyYYY))

                theCommodity.commoditys.customSuccess = false
                binding.countText.text = context.getString(R.string.YyyyYyy) + " " +
                    MainFun.getInstance().getMoneyUnit() + theCommodity.commoditys.customAmountMin / 100.0
                binding.countText.visibility = VISIBLE
            } else {
                // Rounded to whole cents so inputs like 0.29 are not truncated to 28
                val money = Math.round(amount * 100).toInt()
                // userEditAmount is kept in the same hundredths units as customAmountMin and
                // customAmountMax.
                theCommodity.commoditys.userEditAmount = money
                theCommodity.commoditys.customSuccess = true
                done = true
                block.invoke(theCommodity)

            }
        }
        // Runs on every call, for rejected, accepted and unparseable input alike, so the callback
        // always sees the current customSuccess value.
        block.invoke(theCommodity)
    }

    /**
     * Picks the card label in priority order: newbie, then a weekly limit, then a period string,
     * and otherwise hides the card.
     */
    fun updateCommodityCard() {
        if (theCommodity.isNewbie) {
            // The label text is set even though the card stays invisible for newbie items.
            commodityCard.visibility = View.INVISIBLE
            commodityCard.setText(context.getString(R.string.YyyyyY5))
        } else if (theCommodity.commoditys.weekLimit.isNotEmpty() && theCommodity.commoditys.weekLimit.size < 7
        ) {
            //每周
            commodityCard.visibility = View.VISIBLE
            // Uses only the first weekday of weekLimit. For example, weekLimit [3, 5] formats the
            // text for 3. A list with seven or more entries skips this branch.
            commodityCard.setText(
                String.format(
                    context.getString(R.string.Yyyyyyy), getWeekText(
                        theCommodity.commoditys.weekLimit[0]
                    )
                )
            )
        } else if (theCommodity.getPeriodStr(context) != null) {
            // The period format receives times and then maxTimes as arguments. A maxTimes of -2
            // hides the card instead.
            if (theCommodity.commoditys.maxTimes != -2) {
                commodityCard.visibility = View.VISIBLE
                commodityCard.setText(
                    String.format(
                        theCommodity.getPeriodStr(context),
                        theCommodity.commoditys.times,
                        theCommodity.commoditys.maxTimes
                    )
                )
            } else {
                commodityCard.visibility = INVISIBLE
            }
        } else {
            commodityCard.visibility = INVISIBLE
        }
    }
}
