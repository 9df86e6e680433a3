/*
 * A bottom-anchored dialog that lets the user pick a country from CountryManager's list and
 * reports the choice through OnCountrySelectedListener. The constructor seeds countryCode and
 * currencyCode from the current configuration and hands the list and the starting code to a
 * CountryAdapter. Each row selection in the adapter overwrites both fields. Confirm calls the
 * listener only when the pending code differs from the configured one. Close and confirm both go
 * through the overridden dismiss, which plays an exit animation and performs the real dismiss 300
 * ms later.
 */
package app.dialog;

import app.adapter.CountryAdapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.CountryListBean;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.WithdrawModel;
import com.hjq.util.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.List;

import utils.ScreenUtils;

import manager.CountryManager;

import decoding.StringDecoder;

public class CountryPickerDialog extends Dialog {

    public Context context;
    public LinearLayout contentLayout;
    public RecyclerView recyclerView;
    public CountryAdapter adapter;

    /**
     * These hold the pending selection. They start as the configured values and are replaced on
     * each row tap, so confirm reports the last row tapped.
     */
    public String currencyCode = "";
    public String countryCode = "";

    public List<CountryListBean.CountriesMessage> countries = new ArrayList<>();

    public CountryPickerDialog(@NonNull Context context, OnCountrySelectedListener listener) {
        super(context);
        setContentView(R.layout.dialog_country_picker);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(true);
        this.context = context;

        contentLayout = findViewById(R.id.ll_content);
        // The entry animation is started here in the constructor, on the content layout, before
        // show is called.
        Animator animator = AnimatorInflater.loadAnimator(this.context, R.animator.animatorResourceIdSecond);
        animator.setTarget(contentLayout);
        animator.start();
        EasyConfig.getInstance().getExceptionListener().report(StringDecoder.decode("",""),null);

        currencyCode = MainFun.getInstance().getCurrencyCode();
        countryCode = WithdrawModel.INSTANCE.getConfigCountryCode();
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryPickerDialog.this.dismiss();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only report a selection that differs from the configured country
                if (!WithdrawModel.INSTANCE.getConfigCountryCode().equalsIgnoreCase(countryCode)) {
                    // The comparison ignores case, so a pending "us" against a configured "US"
                    // counts as unchanged and the listener is not called.
                    listener.onSelected(countryCode, currencyCode);
                }
                CountryPickerDialog.this.dismiss();
            }
        });

        recyclerView = findViewById(R.id.rv_country);
        CountryListBean countryListBean = CountryManager.getCountryList();
        countries = countryListBean.getCountriesMessage();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CountryAdapter(context, countryCode, countries);
        recyclerView.setAdapter(adapter);

        adapter.setOnCountrySelectListener(new CountryAdapter.OnCountrySelectListener() {
            @Override
            public void onCountrySelect(String code, String currency) {
                // Only the local fields change here; nothing reaches the outer listener until
                // confirm is clicked.
                countryCode = code;
                currencyCode = currency;
            }
        });

    }

    @Override
    public void dismiss() {
        // Play the exit animation before actually dismissing
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.animatorResourceIdThird);
        animator.setTarget(contentLayout);
        animator.start();
        // The 300 ms delay lets the exit animation run before the window is removed. Each call to
        // dismiss starts its own animation and schedules its own super.dismiss.
        ThreadPoolUtil.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                CountryPickerDialog.super.dismiss();
            }
        }, 300L);
    }

    @Override
    public void show() {
        // The branch depends only on whether ScreenUtils reports a navigation bar height above
        // zero.
        if (ScreenUtils.getNavigationBarHeight(getContext()) <= 0) {
            super.show();
        } else {
            // Show while not focusable, then restore focusability
            Window dialogWindow = getWindow();
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            dialogWindow.clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // The decor padding is removed and the window is set to full width, content height and
        // bottom gravity, so the dialog spans the bottom edge. The changed attributes take effect
        // only through setAttributes.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * This is called at most once per confirm click, with the pending country and currency codes,
     * and only when the country code has changed.
     */
    public interface OnCountrySelectedListener {

        void onSelected(String countryCode, String currencyCode);
    }

}
