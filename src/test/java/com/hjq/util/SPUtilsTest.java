/*
 * A list of ChannelBean stored with encodeList under "channels" and read back with decodeList,
 * given the element class, returns ChannelBean objects with their names intact.
 */
package com.hjq.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.hjq.bean.ChannelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilsTest {

    @Test
    public void listOfObjectsComesBackAsThoseObjects() {
        SPUtils.encodeList("channels", List.of(new ChannelBean("Wallet", 1, "", "")));

        // Passing ChannelBean.class is what lets the elements come back typed.
        List<ChannelBean> channels = SPUtils.decodeList("channels", ChannelBean.class);

        assertEquals("Wallet", channels.get(0).getName());
    }
}
