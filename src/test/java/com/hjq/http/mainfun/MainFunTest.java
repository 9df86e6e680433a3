/*
 * Drives MainFun's server calls against a local AppServer, set through EasyConfig with no retries.
 * setUp signs in with getUserData, so every test starts as a new server user whose uuid MainFun
 * keeps. The tests cover awards, withdraws, the freeze and storage pools, country switching, the
 * offer-wall and withdraw configs, and money formatting. Result captures the one answer a request
 * gives, success data or exception, while it polls the main looper. Updates stands in for the host
 * app's IUpdateListener and records what it hears. The exception listener adds each server refusal
 * and each failed request to reports.
 */
package com.hjq.http.mainfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Pair;

import com.hjq.bean.OfferWallType;
import com.hjq.bean.OrderBean;
import com.hjq.http.bean.ChargeBean;
import com.hjq.http.bean.FreezeAddBean;
import com.hjq.http.bean.FreezeInfoBean;
import com.hjq.http.bean.StorageExtractBean;
import com.hjq.http.model2.IUpdateListener;
import com.hjq.http.listener.OnWithdrawItemListener;
import com.hjq.model.OfferWallManager;
import com.hjq.model.WithdrawModel;
import com.hjq.http.EasyConfig;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.DetailBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;
import com.hjq.http.model2.IExceptionListener;
import com.hjq.http.model2.MessageBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import androidx.lifecycle.ProcessLifecycleOwner;
import appserver.AppServer;
import kotlin.Unit;
import pool.PoolInfoHolder;
import withdraw.WithdrawInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainFunTest {

    private AppServer server;
    /**
     * A singleton; its balance, uuid and currency are read back after each call.
     */
    private final MainFun mainFun = MainFun.getInstance();
    /**
     * Entries read method:code for a server refusal, or method:ExceptionName for a failed request,
     * e.g. "user/detail:ConnectException".
     */
    private final List<String> reports = new ArrayList<>();
    /**
     * Only becomes the update listener in the tests that set it.
     */
    private final Updates updates = new Updates();

    /** The host's update listener: records what it hears and lets each withdraw go on. */
    static class Updates extends ArrayList<String> implements IUpdateListener {
        @Override
        public void withdrawSuccess() {
            add("withdrawSuccess");
        }

        @Override
        public void onOfferWallInit(boolean isSuccess, OfferWallType type, String params) {
            // Text such as "offerWall true TIW {\"key\":\"k\"}"; empty params leave a trailing
            // space, as in "offerWall false NONE ".
            add("offerWall " + isSuccess + " " + type + " " + params);
        }

        @Override
        public void switchCountry() {
        }

        @Override
        public void dataUpdate(boolean isFromUnclaimed, boolean isNewbie) {
            add("dataUpdate");
        }

        @Override
        public void clickWithdraw(WithdrawInfo withdrawInfo) {
            add("clickWithdraw");
            // Answering true lets the withdraw go on to the server, which later brings
            // withdrawSuccess.
            withdrawInfo.onResult(true);
        }
    }

    /** Waits for one request and hands back what its listener got (HttpData or Exception). */
    static class Result<T> implements OnHttpListener<HttpData<T>> {
        /**
         * Stays null until a callback runs; await treats null as no answer yet.
         */
        Object value;

        @Override
        public void onSucceed(HttpData<T> result) {
            value = result;
        }

        @Override
        public void onFail(Exception e) {
            value = e;
        }

        Object await() throws InterruptedException {
            // Up to 3000 rounds of a 10 ms sleep and a main-looper idle, about 30 seconds, then
            // fails with "no answer".
            for (int i = 0; i < 3000 && value == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("no answer", value);
            return value;
        }

        @SuppressWarnings("unchecked")
        T data() throws InterruptedException {
            Object v = await();
            // A failure shows the exception in the assertion message instead of a cast error.
            assertTrue("failed: " + v, v instanceof HttpData);
            return ((HttpData<T>) v).getData();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        Application app = RuntimeEnvironment.getApplication();
        // No retries, so a failing request reaches onFail and the exception listener after one
        // attempt.
        EasyConfig.with().setServer(server.getUrl()).setRetryCount(0).setExceptionListener(new IExceptionListener() {
            @Override
            public void changeControlAid(Set<Pair<String, String>> pairList) {
            }

            @Override
            public void changedIBU() {
            }

            @Override
            public void networkRequestReport(String url, String method) {
            }

            @Override
            public void errorMessage(MessageBean bean, Object o, String method) {
                reports.add(method + ":" + bean.getCode());
            }

            @Override
            public void requestFailMessage(String method, Exception e) {
                reports.add(method + ":" + e.getClass().getSimpleName());
            }

            @Override
            public void report(String event, HashMap<String, Object> params) {
            }
        }).into(app);
        Result<UserDetailBean> login = new Result<>();
        mainFun.getUserData(null, null, "", null, login);
        // MainFun must keep the uuid the server assigned at sign-in.
        assertEquals(login.data().getUuid(), mainFun.getUuid());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void awardRaisesTheBalance() throws Exception {
        Result<AwardBean> award = new Result<>();
        mainFun.getAward(null, "{\"ecpm\":\"150\"}", award);
        // An ecpm of 150 pays 0.15 cash and 1500 coins here, which is 10000 coins per unit of
        // cash.
        assertEquals(0.15, award.data().getCurrencyReward(), 1e-9);
        assertEquals(0.15, mainFun.getTotalCash(), 1e-9);
        assertEquals(1500, mainFun.getTotalCoin(), 1e-9);

        Result<UserDetailBean> detail = new Result<>();
        mainFun.userDetail(null, detail);
        // The server's own record agrees with MainFun's local total.
        assertEquals(0.15, detail.data().getTotalCash(), 1e-9);
        // With true the format has no grouping: "0.15".
        assertEquals("0.15", mainFun.getMoneyByFormat(mainFun.getTotalCash(), true));
    }

    @Test
    public void withdrawLowersTheBalanceAndListsTheOrder() throws Exception {
        Result<AwardBean> award = new Result<>();
        mainFun.getAward(null, "{\"ecpm\":\"150\"}", award);
        // Blocks until the award lands, so the withdraw sees 0.15.
        award.data();

        EasyConfig.getInstance().setUpdateListener(updates);
        Result<OrderBean> withdraw = new Result<>();
        mainFun.withdraw(null, "{\"commodityCode\":11}", withdraw);
        OrderBean order = withdraw.data();
        assertEquals(0.1, order.getMoneyNumber(), 1e-9);
        // Commodity 11 is the 0.1 item: 0.15 - 0.1 leaves 0.05.
        assertEquals(0.05, mainFun.getTotalCash(), 1e-9);
        // The host's clickWithdraw is asked first, and withdrawSuccess follows once the server
        // accepts.
        assertEquals(List.of("clickWithdraw", "withdrawSuccess"), updates);

        Result<List<OrderBean>> list = new Result<>();
        mainFun.getOrderList(null, 1, list);
        assertEquals(order.getOrderId(), list.data().get(0).getOrderId());
        // The new order is first on page 1 and waits in review.
        assertEquals(OrderBean.State.UNDER_REVIEW, list.data().get(0).getOrderState());

        Result<DetailBean> detail = new Result<>();
        mainFun.withdrawDetail(null, detail);
        // One pending order and the 0.05 left over.
        assertEquals(1, detail.data().getPendingOrderAmount());
        assertEquals(0.05, detail.data().getAvailableCash(), 1e-9);
    }

    @Test
    public void refusalAndServerDownReachTheFailureCallback() throws Exception {
        Result<OrderBean> withdraw = new Result<>();
        // The new user has no balance, so the server refuses commodity 12.
        mainFun.withdraw(null, "{\"commodityCode\":12}", withdraw);
        Object refused = withdraw.await();
        assertTrue(refused instanceof ResultException);
        assertEquals(AppServer.NOT_ENOUGH, ((ResultException) refused).getMessageBean().getCode());
        // A refused withdraw leaves the balance at zero.
        assertEquals(0, mainFun.getTotalCash(), 1e-9);

        // With the server closed, the next request fails to connect and reaches onFail as an
        // IOException.
        server.close();
        Result<UserDetailBean> detail = new Result<>();
        mainFun.userDetail(null, detail);
        assertTrue(detail.await() instanceof IOException);
        // Both the refusal and the connection failure reached the exception listener.
        assertTrue(reports.containsAll(List.of("withdraw/submit:" + AppServer.NOT_ENOUGH, "user/detail:ConnectException")));
    }

    @Test
    public void freezePoolTurnsIntoStorageAndIsExtractedIntoTheBalance() throws Exception {
        Result<FreezeAddBean> add = new Result<>();
        mainFun.freezePoolAdd(null, "{\"ecpm\":\"200\"}", add);
        // An ecpm of 200 puts 0.2 in the freeze pool.
        assertEquals(0.2, add.data().getFreezePoolReward(), 1e-9);
        // Zeroes the bankTime of the single server user before the pool info is read.
        server.users.values().iterator().next().bankTime = 0;

        Result<FreezeInfoBean> info = new Result<>();
        mainFun.freezePoolInfo(null, 1, info);
        info.data();
        // 0.2 shows up in storage as 2000 coins, the same 10000-to-1 ratio as the award.
        assertEquals(2000, PoolInfoHolder.INSTANCE.getBankBean().getStoragePoolGoldCoinTotal(), 1e-9);
        assertTrue(PoolInfoHolder.INSTANCE.getBankName());

        Result<StorageExtractBean> extract = new Result<>();
        mainFun.storagePoolExtract(null, extract);
        assertEquals(0.2, extract.data().getStoragePoolReward(), 1e-9);
        // Extracting moves the 0.2 into a balance that was zero.
        assertEquals(0.2, mainFun.getTotalCash(), 1e-9);
    }

    @Test
    public void switchingCountryMovesTheCurrencyAndTheChargeFollowsTheAmount() throws Exception {
        Result<String> done = new Result<>();
        mainFun.switchCountry(null, "{\"countryCode\":\"IN\"}", done);
        // The switch answers with the new currency code, which MainFun then reports.
        assertEquals("INR", done.data());
        assertEquals("INR", mainFun.getCurrencyCode());
        assertTrue(mainFun.isIN());

        ChargeBean[] charge = new ChargeBean[1];
        // The Kotlin callback has to return Unit.INSTANCE.
        mainFun.getCharge(null, 14, 1000, bean -> {
            charge[0] = bean;
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 3000 && charge[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // For these inputs the server's charge is 50.
        assertEquals(50, charge[0].getChargeAmount());
    }

    /** What the update listener hears once the offer-wall config is read from the server. */
    private List<String> offerWallUpdates() throws InterruptedException {
        EasyConfig.getInstance().setUpdateListener(updates);
        OfferWallManager.INSTANCE.initOfferWallConfig(ProcessLifecycleOwner.get(), shown -> { });
        // Returns at the first update, so only the first thing the listener hears is checked.
        for (int i = 0; i < 3000 && updates.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return updates;
    }

    @Test
    public void offerWallConfigReachesTheUpdateListener() throws Exception {
        server.integralConfig.addProperty("integralShow", 1);
        server.integralConfig.addProperty("integralType", "TIW");
        server.integralConfig.addProperty("tapjoyConfig", "{\"key\":\"k\"}");
        // For type TIW the tapjoyConfig text is passed on as the init params.
        assertEquals(List.of("offerWall true TIW {\"key\":\"k\"}"), offerWallUpdates());
    }

    @Test
    public void offerWallOfATypeTheAppDoesNotKnowIsNoWall() throws Exception {
        server.integralConfig.addProperty("integralShow", 1);
        server.integralConfig.addProperty("integralType", "OW");
        // An unknown type is reported as a failed init of type NONE with empty params.
        assertEquals(List.of("offerWall false NONE "), offerWallUpdates());
    }

    @Test
    public void withdrawModelLoadsTheChannelsAndPicksTheFirstWithdraw() throws Exception {
        EasyConfig.getInstance().setUpdateListener(updates);
        List<String> result = new ArrayList<>();
        WithdrawModel.INSTANCE.getBaseWithdrawItem(null, true, new OnWithdrawItemListener() {
            @Override
            public void withdrawSuccess() {
                result.add("success");
            }

            @Override
            public void withdrawFail() {
                result.add("fail");
            }
        });
        for (int i = 0; i < 3000 && result.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("success"), result);
        // The first channel is Wallet with four commodities, and commodity 11 is picked as the
        // first withdraw.
        assertEquals("Wallet", WithdrawModel.INSTANCE.getWithdrawList().get(0).getName());
        assertEquals(4, WithdrawModel.INSTANCE.getWithdrawList().get(0).getCommoditys().size());
        assertEquals(11, WithdrawModel.INSTANCE.getFirstWithdrawCommodity().getCode());
        // Loading the withdraw config tells the host once through dataUpdate.
        assertEquals(List.of("dataUpdate"), updates);
    }

    @Test
    public void moneyFormats() {
        // Digits past the second decimal are cut, not rounded: 1234.567 gives .56; false adds the
        // comma grouping.
        assertEquals("1,234.56", mainFun.getMoneyByFormat(1234.567, false));
        assertEquals("1234.56", mainFun.getMoneyByFormat(1234.567, true));
        // getMoneyByFormat2 keeps 2.5 without a trailing zero.
        assertEquals("2.5", mainFun.getMoneyByFormat2(2.5, false));
        assertEquals(0.01, mainFun.getMinNumberOfDigits(), 1e-12);
    }
}
