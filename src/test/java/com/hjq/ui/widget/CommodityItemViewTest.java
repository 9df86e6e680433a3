/*
 * Builds a CommodityItemView for an item parsed from JSON with times and maxTimes of -2 and a
 * custom amount allowed from 10 to 10000. It types "1" into the item's input and checks that
 * WithdrawModel's no-threshold cache holds 1.0 under the item's code. The base class
 * ServerDialogTest supplies the app setup.
 */
package com.hjq.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hjq.bean.WithdrawItemBean;
import com.hjq.http.R;
import com.hjq.http.bean.Commoditys;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.fragment.WithdrawFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.dialog.ServerDialogTest;

/** A no-threshold withdraw item and the amount typed into it (the app set up as for the dialogs). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommodityItemViewTest extends ServerDialogTest {

    @Test
    public void unlimitedNoThresholdItemKeepsTheAmountTypedIn() {
        WithdrawItemBean unlimited = new WithdrawItemBean(new Gson().fromJson("{\"code\":7,\"times\":-2,"
                + "\"maxTimes\":-2,\"supportCustomAmount\":1,\"customAmountMin\":10,\"customAmountMax\":10000}",
                Commoditys.class));
        // Uses a default StyleBuilder and a callback that returns null for every bean.
        CommodityItemView view = new CommodityItemView(RuntimeEnvironment.getApplication(), unlimited,
                new WithdrawFragment.StyleBuilder(), bean -> null);
        EditText input = view.findViewById(R.id.y55Y5Y55);
        // 1 is below customAmountMin of 10, so the check shows the typed value is cached as
        // entered.
        input.setText("1");

        // The cache is keyed by the code as a string, "7", and holds a Double.
        assertEquals(Double.valueOf(1.0), WithdrawModel.INSTANCE.getNoThrMoneyCacheMap().get("7"));
    }
}
