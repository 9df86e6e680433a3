/*
 * Loads the offer-wall configuration from the server and reports it two ways. The caller's
 * ResultCallback gets a Boolean saying whether the wall should be shown. The global update
 * listener in EasyConfig gets an enabled flag, an OfferWallType and a config string. The server's
 * integralType string is matched against the OfferWallType names to pick which config string is
 * passed along.
 */
package com.hjq.model

import androidx.lifecycle.LifecycleOwner
import com.hjq.bean.IntegralConfigBean
import com.hjq.bean.OfferWallType
import com.hjq.http.EasyConfig
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData
import listener.ResultCallback
import utils.StringUtils

object OfferWallManager {

    fun initOfferWallConfig(owner: LifecycleOwner, resultCallback: ResultCallback<Boolean>){
        MainFun.getInstance().getIntegralConfig(owner,object : OnHttpListener<HttpData<IntegralConfigBean>> {
            override fun onSucceed(data: HttpData<IntegralConfigBean>) {
                val integralConfig = data.data
                // A null body is handled like a hidden wall: false to the caller, and NONE with an
                // empty config to the listener.
                if (data.data == null) {
                    resultCallback.onResult(false)
                    EasyConfig.getInstance().updateListener.onOfferWallInit(false,OfferWallType.NONE,"")
                } else {
                    if(integralConfig.integralShow == 0){                //0不显示，1显示
                        resultCallback.onResult(false)
                        EasyConfig.getInstance().updateListener.onOfferWallInit(false,OfferWallType.NONE,"")
                    }else{
                        // The caller gets true even if the type later resolves to NONE or its
                        // config is missing, so the listener's flag can still be false.
                        resultCallback.onResult(true)
                        val integralTypeStr = integralConfig.integralType
                        // Exact, case-sensitive match on the constant name: "TIW" selects TIW,
                        // while "tiw", null or an unknown name falls back to NONE.
                        val offerWallType: OfferWallType = OfferWallType.values().firstOrNull { it.name == integralTypeStr } ?: OfferWallType.NONE
                        when (offerWallType) {
                            OfferWallType.NONE -> {
                                EasyConfig.getInstance().updateListener.onOfferWallInit(false,OfferWallType.NONE,"")
                            }
                            OfferWallType.IW -> {
                                // IW takes no config string, so it is always reported as enabled
                                // with an empty one.
                                EasyConfig.getInstance().updateListener.onOfferWallInit(true, OfferWallType.IW, "")
                            }

                            OfferWallType.TIW -> {
                                // TIW, DT and BWOW are enabled only when StringUtils.isNull
                                // reports their matching config string as not null, and that
                                // string is passed through.
                                EasyConfig.getInstance().updateListener.onOfferWallInit(!StringUtils.isNull(integralConfig.tapjoyConfig),OfferWallType.TIW,integralConfig.tapjoyConfig)
                            }
                            OfferWallType.DT -> {
                                EasyConfig.getInstance().updateListener.onOfferWallInit(!StringUtils.isNull(integralConfig.dtFairBidConfig),OfferWallType.DT,integralConfig.dtFairBidConfig)
                            }
                            OfferWallType.BWOW -> {
                                EasyConfig.getInstance().updateListener.onOfferWallInit(!StringUtils.isNull(integralConfig.fendeDorConfig),OfferWallType.BWOW,integralConfig.fendeDorConfig)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }

            // On failure only the caller hears false; the update listener is not called.
            override fun onFail(e: Exception?) {
                resultCallback.onResult(false)
            }
        })
    }
}
