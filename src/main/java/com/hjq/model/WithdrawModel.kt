/*
 * Keeps the withdrawal screen's data in memory. getBaseWithdrawItem loads a WithdrawMainBean
 * either from a JSON copy saved in SPUtils or from the network through MainFun, and both paths end
 * in dataOperation. dataOperation refills the shared channel and cash lists, picks the first
 * target commodity and its amount, saves network results with a timestamp, and reports to the
 * OnWithdrawItemListener. The getters and name lookups read that shared state, so they return
 * empty or default results until dataOperation has accepted data. The remaining methods map
 * channel names to local icons and colors, and numeric order states to OrderBean.State.
 */
package com.hjq.model

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlin.Unit as SingletonHolder
import kotlin.Function1 as Callback1
import com.google.gson.Gson
import com.hjq.bean.ChannelBean
import com.hjq.bean.OrderBean
import com.hjq.bean.WithdrawItemBean
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.bean.Channels
import com.hjq.http.bean.ChannelsBean
import com.hjq.http.bean.Commoditys
import com.hjq.http.bean.DetailBean
import com.hjq.http.bean.WithdrawMainBean
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.listener.OnWithdrawItemListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData
import com.hjq.ui.listener.OnDownListener
import com.hjq.util.SPUtils
import com.hjq.util.Utils
import common.Logger2
import common.StringDecoder
import app.device.DeviceUtils
import java.util.Comparator
import java.util.Locale

object WithdrawModel {
    /**
     * Copied from each WithdrawMainBean that dataOperation accepts; stays empty until the first
     * one arrives.
     */
    private var configCountryCode = ""

    /**
     * Holds one entry for every channel in the last accepted data, including channels with no
     * commodities; getChannelIcon, getChannelSmallIcon and getChannelCode search it.
     */
    private val channelList: MutableList<ChannelBean> = ArrayList()
    private var withdrawFirstNum = 0.0
    private var withdrawFirstCommodity: Commoditys? = null
    var isReloadCommodity = false
    /**
     * Holds only channels that have at least one commodity, each wrapping its commodities as
     * WithdrawItemBean entries.
     */
    private val cashList: MutableList<ChannelsBean> = ArrayList()
    var noThrMoneyCacheMap: HashMap<String, Double> = HashMap()

    /**
     * Milliseconds, because it is compared with a difference of System.currentTimeMillis values,
     * so 600000 is ten minutes of cache life.
     */
    private const val REQUEST_TIME = 600000

    /**
     * Returns the live list itself, which dataOperation clears and refills, so callers see later
     * reloads through the same reference.
     */
    fun getWithdrawList(): List<ChannelsBean> {
        return cashList
    }

    fun getConfigCountryCode(): String {
        return configCountryCode
    }

    /**
     * Gives total cash as a percentage of the first withdrawal amount, capped at 100; for example
     * 3.0 of 5.0 gives 60f, and 7.0 of 5.0 gives 140, capped to 100f. A zero target returns 0f and
     * avoids dividing by zero.
     */
    fun getWithdrawProgress(): Float {
        val curCash: Double = MainFun.getInstance().getTotalCash()
        return if (withdrawFirstNum == 0.0) {
            0f
        } else {
            val cash = (curCash / withdrawFirstNum * 100)
            if (cash > 100) {
                100f
            } else {
                cash.toFloat()
            }
        }
    }

    fun getFirstWithdrawNum(): Double {
        return withdrawFirstNum
    }

    fun getFirstWithdrawCommodity(): Commoditys? {
        return withdrawFirstCommodity
    }

    fun downChannelIcon(context: Context, url: String, listener: OnDownListener) {
        Utils.downloadImgBig(context, url, listener)
    }

    /**
     * The name is lowercased with Locale.ROOT so matching ignores case and the device locale; the
     * first matching branch wins, and an unmatched name gets the default channel icon.
     */
    fun getLocalChannelIcon(name: String): Int {
        when (name.lowercase(Locale.ROOT)) {
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_1
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_2
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_3
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_4
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_5
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_6
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_7
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_8
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_9
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_10
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_11
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_12
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_12
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_13
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_14
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_15
        }
        return R.mipmap.ic_channel_default
    }

    /**
     * Uses the same name matching as getLocalChannelIcon, but returns -99999999 instead of a
     * default icon when nothing matches, so callers must test for that value before using the
     * result as a resource id.
     */
    fun getLocalChannelIconBig(name: String): Int {
        when (name.lowercase(Locale.ROOT)) {
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_1
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_2
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_3
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_4
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_5
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_6
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_7
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_8
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_9
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_10
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_11
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_12
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_13
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_14
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_15
        }
        return -99999999
    }

    /**
     * Small-icon variant of the same lookup; it also returns -99999999 when no name matches.
     */
    fun getLocalChannelIconSmall(name: String): Int {
        when (name.lowercase(Locale.ROOT)) {
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_1
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_2
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_3
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_4
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_5
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_7
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_8
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_9
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_11
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_12
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_13
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_14
            StringDecoder.decode("", "") -> return R.mipmap.ic_channel_small_15
        }
        return -99999999
    }

    /**
     * For example, 2 and 4 both give FAILURE, and 5 and 10 give REFUSE; 1 and every unlisted
     * value, including 0 or negatives, give UNDER_REVIEW.
     */
    fun getOrderState(state: Int): OrderBean.State {
        return when (state) {
            1 -> OrderBean.State.UNDER_REVIEW
            2, 4 -> OrderBean.State.FAILURE
            3 -> OrderBean.State.SENT
            5, 10 -> OrderBean.State.REFUSE
            else -> OrderBean.State.UNDER_REVIEW
        }
    }

    /**
     * Chooses between the saved copy and a network request; either way the listener hears back
     * through dataOperation, while a cached result is delivered before this method returns.
     */
    fun getBaseWithdrawItem(
        lifecycleOwner: LifecycleOwner?, forceUpdate: Boolean,
        listener: OnWithdrawItemListener?
    ) {
        Logger2.d(
            EasyConfig.getInstance().getLogTag(),
            StringDecoder.decode("", "") + forceUpdate
        )
        // Use the cached data while the app version is unchanged and the cache is younger than REQUEST_TIME
        if (!forceUpdate) {
            // The -1 default makes a first run differ from the installed version code, so the
            // cache is skipped and the stored version is written.
            val lastVersionCode =
                SPUtils.decodeInt(StringDecoder.decode("", ""), -1)
            val versionCode = DeviceUtils.getVersionCode(
                EasyConfig.getInstance().getApplication(), DeviceUtils.getPackageName2()
            )
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            if (lastVersionCode == versionCode) {
                val lastTime =
                    SPUtils.decodeLong(StringDecoder.decode("", ""))
                val curTime = System.currentTimeMillis()
                Logger2.d(
                    EasyConfig.getInstance().getLogTag(),
                    StringDecoder.decode("", "") + lastTime + StringDecoder.decode("", "") + curTime
                )
                // For example, data saved at 1,000,000 ms and read at 1,500,000 ms is 500,000 ms
                // old and is used; read at 1,700,000 ms it is too old and the network is asked.
                if (curTime - lastTime < REQUEST_TIME) {
                    val cacheData: String =
                        SPUtils.decodeString(StringDecoder.decode("", ""), "")
                    Logger2.d(
                        EasyConfig.getInstance().getLogTag(),
                        StringDecoder.decode("", "") + (cacheData.length > 0)
                    )
                    // An empty saved string falls through to the network request below.
                    if (cacheData.isNotEmpty()) {
                        var bean: WithdrawMainBean? = null
                        // A parse failure leaves bean null, so dataOperation reports withdrawFail,
                        // and the return below means no network request is made in that case.
                        try {
                            val gson = Gson()
                            WithdrawMainBean()
                            bean =
                                gson.fromJson(cacheData, WithdrawMainBean::class.java)
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                        }
                        dataOperation(bean, false, listener)
                        return
                    }
                }
            } else {
                // After an app update the new version code is stored and the cache is skipped for
                // this call, so the data is fetched fresh.
                SPUtils.encode(
                    StringDecoder.decode("", ""),
                    versionCode
                )
            }
        }
        // With no owner given, the request is bound to the whole app process lifecycle through
        // ProcessLifecycleOwner.
        MainFun.getInstance().withdrawMain(
            lifecycleOwner ?: ProcessLifecycleOwner.get(),
            WithdrawMainListener(listener)
        )
    }

    /**
     * Shared end point for cached and network data; isNetBack decides whether the data is saved
     * and the update listener told. Null data or an empty channel list only calls withdrawFail and
     * leaves the earlier lists untouched.
     */
    fun dataOperation(
        data: WithdrawMainBean?, isNetBack: Boolean,
        listener: OnWithdrawItemListener?
    ) {
        if (data == null) {
            if (listener != null) {
                listener.withdrawFail()
            }
            return
        }
        // Set before the channel check, so it changes even when the data is then rejected for
        // having no channels.
        configCountryCode = data.configCountryCode
        val chs: List<Channels>? = data.channels
        if (chs.isNullOrEmpty()) {
            if (listener != null) {
                listener.withdrawFail()
            }
            return
        }
        // Both lists are cleared only after the data passes the checks above, so a failed load
        // keeps the previous state.
        cashList.clear()
        channelList.clear()
        val allCommodity = mutableListOf<Commoditys>()
        for (ch in chs) {
            channelList.add(ChannelBean(ch.name, ch.code, ch.iconUrl, ch.smallIconUrl))
            // Channels without commodities still go into channelList for icon and code lookups but
            // get no cashList entry.
            if (ch.commoditys != null && ch.commoditys.isNotEmpty()) {
                val cs = ChannelsBean()
                cs.name = ch.name
                cs.code = ch.code
                cs.iconUrl = ch.iconUrl
                cs.smallIconUrl = ch.smallIconUrl
                val items = mutableListOf<WithdrawItemBean>()
                for (commodity: Commoditys in ch.commoditys) {
                    commodity.channelName = ch.name
                    if (commodity.supportCustomAmount == 1) {
                        // The custom amount is divided by 100; the charge is deducted only when chargeSwitch is on
                        if (commodity.chargeSwitch == 0) {
                            commodity.cash = commodity.customAmountMin / 100.0
                        } else {
                            // For example, customAmountMin 500 with chargeAmount 0.5 gives cash
                            // 5.0 when chargeSwitch is 0 and 4.5 otherwise.
                            commodity.cash = (commodity.customAmountMin / 100.0) - commodity.chargeAmount
                        }
                    }
                    allCommodity.add(commodity)
                    val item = WithdrawItemBean(ch.name, commodity, false)
                    if (item.isNoThreshold) {
                        StringDecoder.decode("", "")
                        item.commoditys.customAmountMin.toString()
                    }
                    items.add(item)
                }
                cs.commoditys = items
                cashList.add(cs)
            }
        }

        // Sorting a copy keeps allCommodity in server order for the fallback below.
        val list: MutableList<Commoditys> = ArrayList<Commoditys>()
        list.addAll(allCommodity)
        if (list.size > 1) {
            // Ascending by minGoldCoin, using CommodityComparator.
            list.sortWith(CommodityComparator())
        }
        var isReset = true
        for (commodity in list) {
            // The first commodity in ascending minGoldCoin order whose times is positive or
            // exactly -2 becomes the withdrawal target; for example, with times 0, 3 and -2 at
            // minGoldCoin 10, 20 and 30, the one at 20 is chosen.
            if (commodity.times > 0 || commodity.times == -2) {
                withdrawFirstNum = commodity.minCash
                withdrawFirstCommodity = commodity
                isReset = false
                break
            }
        }
        // If no commodity qualifies, the last one in server order is used; if there are no
        // commodities at all, the previous target values stay as they were.
        if (isReset && allCommodity.size > 0) {
            val commodity: Commoditys = allCommodity.get(allCommodity.size - 1)
            withdrawFirstNum = commodity.minCash
            withdrawFirstCommodity = commodity
        }
        // Only network results are saved, so the cache age counts from the last real fetch and
        // reloading from the cache never extends it.
        if (isNetBack) {
            SPUtils.encode(
                StringDecoder.decode("", ""),
                System.currentTimeMillis()
            )
            SPUtils.encode(StringDecoder.decode("", ""), Gson().toJson(data))
            // The update listener is told only for network data, so listeners are not notified
            // again when the cache is reused.
            if (EasyConfig.getInstance().getUpdateListener() != null) {
                EasyConfig.getInstance().getUpdateListener().dataUpdate(false, false)
            }
        }
        if (listener != null) {
            listener.withdrawSuccess()
        }
    }

    /**
     * Wraps the callback in DetailListener, so it receives the DetailBean on success and null on
     * failure.
     */
    fun userDetailInfo(owner: LifecycleOwner, yy: Callback1<in DetailBean?, SingletonHolder>) {
        MainFun.getInstance().withdrawDetail(owner, DetailListener(yy))
    }

    /**
     * Returns the first channel whose name matches without regard to case, or an empty string when
     * nothing matches or no data has been loaded yet.
     */
    fun getChannelIcon(name: String): String {
        for (bean in channelList) {
            if (bean.name.lowercase(Locale.ENGLISH) == name.lowercase(Locale.ROOT)) {
                return bean.iconUrl
            }
        }
        return ""
    }

    fun getChannelSmallIcon(name: String): String {
        for (bean in channelList) {
            if (bean.name.lowercase(Locale.ENGLISH) == name.lowercase(Locale.ROOT)) {
                return bean.smallIconUrl
            }
        }
        return ""
    }

    /**
     * Returns 1 when no loaded channel has the given name.
     */
    fun getChannelCode(name: String): Int {
        for (bean in channelList) {
            if (bean.name.lowercase(Locale.ENGLISH) == name.lowercase(Locale.ROOT)) {
                return bean.code
            }
        }
        return 1
    }

    /**
     * Matches the lowercased channel name against fixed branches, and any unmatched name falls to
     * the else value.
     */
    fun getChannelColor(channel: String): String {
        return when (channel.lowercase(Locale.ROOT)) {
            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            StringDecoder.decode("", "") -> {
                StringDecoder.decode("", "")
            }

            else -> {
                StringDecoder.decode("", "")
            }
        }
    }

    /**
     * Orders commodities by minGoldCoin ascending; compareValues handles the comparison without
     * subtraction, so large values cannot overflow the result.
     */
    internal class CommodityComparator : Comparator<Commoditys> {
        override fun compare(commodity1: Commoditys, commodity2: Commoditys): Int {
            return compareValues(commodity1.minGoldCoin, commodity2.minGoldCoin)
        }
    }

    /**
     * Feeds network results into dataOperation with isNetBack true; a null response or a null body
     * reaches dataOperation as null and ends in withdrawFail.
     */
    internal class WithdrawMainListener(listener: OnWithdrawItemListener?) :
        OnHttpListener<HttpData<WithdrawMainBean>> {
        private val listener = listener

        override fun onSucceed(data: HttpData<WithdrawMainBean>?) {
            WithdrawModel.dataOperation(data?.getData(), true, listener)
        }

        override fun onFail(e: java.lang.Exception?) {
            if (listener != null) {
                listener.withdrawFail()
            }
        }
    }

    /**
     * Adapts the detail request to a single callback that always gets called once, with the body
     * on success or null on failure.
     */
    internal class DetailListener(
        private val callback: Callback1<in DetailBean?, SingletonHolder>
    ) : OnHttpListener<HttpData<DetailBean>> {

        override fun onSucceed(data: HttpData<DetailBean>?) {
            callback.invoke(data?.getData())
        }

        override fun onFail(e: java.lang.Exception?) {
            callback.invoke(null)
        }

    }
}
