/*
 * A two-button popup built on BaseDialog. getLayout inflates an ItemLabelBinding and stores it,
 * and initView then wires firstText to onCancelClick and secondText to onConfirmClick. Both
 * handlers call hideProgress, but only the confirm path first invokes the callback given to the
 * constructor. getLayout has to run before initView, because initView reads the binding that
 * getLayout stores.
 */
package app.dialog;

import ui.BaseDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.hjq.http.R;

import app.ui.binding.ItemLabelBinding;

import types.AdErrorType;

import callback.Callback;

public final class ConfirmPopup extends BaseDialog {

    public Callback<AdErrorType> callback;

    public ItemLabelBinding binding;

    public ConfirmPopup(Context context, Callback<AdErrorType> callback) {
        super(context, R.style.styleResourceIdFirst);
        this.callback = callback;
    }

    public final void setBinding(ItemLabelBinding itemLabelBinding) {
        binding = itemLabelBinding;
    }

    public final ItemLabelBinding getBinding() {
        return binding;
    }

    public final Callback<AdErrorType> getCallback() {
        return this.callback;
    }

    public static final void onCancelClick(ConfirmPopup popup, View it) {
        popup.hideProgress();
    }

    // Runs the callback before closing the popup
    public static final void onConfirmClick(ConfirmPopup popup, View it) {
        // The callback is not checked for null, so a popup built with a null callback throws here
        // and never reaches hideProgress.
        popup.getCallback().invoke();
        popup.hideProgress();
    }

    @Override
    public View getLayout(LayoutInflater layoutInflater) {
        ItemLabelBinding itemLabelBinding = ItemLabelBinding.inflate(layoutInflater);
        setBinding(itemLabelBinding);
        FrameLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void initView() {
        // firstText is the cancel control and secondText is the confirm control; each lambda
        // passes this popup to the static handler.
        getBinding().firstText.setOnClickListener((v) -> onCancelClick(this, v));
        getBinding().secondText.setOnClickListener((v) -> onConfirmClick(this, v));
    }

    @Override
    public void initListeners() {
    }
}
