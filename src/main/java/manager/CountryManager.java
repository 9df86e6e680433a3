package manager;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.bean.CountryListBean;
import com.hjq.http.listener.OnCountryListener;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;

/**
 * The countries a user can withdraw in: loaded from the server, kept for the withdraw page and the country picker.
 */
public final class CountryManager {

    private static CountryListBean countryList;

    private CountryManager() {
    }

    /** The last loaded list, or null before the first load succeeded. */
    public static CountryListBean getCountryList() {
        return countryList;
    }

    public static void loadCountryList(Activity activity, OnCountryListener listener) {
        LifecycleOwner owner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
        MainFun.getInstance().getCountryList(owner, new OnHttpListener<HttpData<CountryListBean>>() {
            @Override
            public void onSucceed(HttpData<CountryListBean> result) {
                CountryListBean list = result != null ? result.getData() : null;
                if (list == null) {
                    listener.countryFail();
                    return;
                }
                countryList = list;
                listener.countrySuccess();
            }

            @Override
            public void onFail(Exception e) {
                listener.countryFail();
            }
        });
    }
}
