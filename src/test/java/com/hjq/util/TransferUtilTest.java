/*
 * transText on "1234567.89" must end in "567.89", so the cents survive for amounts in the
 * millions; digits before 567 are not checked.
 */
package com.hjq.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferUtilTest {

    @Test
    public void amountInTheMillionsKeepsItsCents() {
        String text = TransferUtil.transText("1234567.89");

        assertTrue(text, text.endsWith("567.89"));
    }
}
