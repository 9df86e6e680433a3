/*
 * Shows a non-cancelable message dialog with a title built from a format string and the app name,
 * and the caller's message in a scrollable body. getLayout must run before initView, because
 * initView reads the binding that getLayout inflates. When showButtons is true, only the action
 * view stays visible and it invokes the stored callback without closing. Otherwise the confirm
 * view invokes the callback and then dismisses, and the cancel view only dismisses.
 */
package app.dialog;

import ui.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.http.R;
import com.hjq.util.SysUtils;

import app.ui.binding.ItemInfoBinding;

import types.AdErrorType;

import text.TextReplacer;

import decoder.StringDecoder;

import callback.Callback;

public final class ConfirmDialog extends BaseDialog {
    public String message;

    public boolean showButtons;
    public Callback<AdErrorType> confirmListener;

    /**
     * Null until getLayout inflates it; every view access in initView goes through it.
     */
    public ItemInfoBinding binding;

    public ConfirmDialog(Context context, String message, boolean showButtons, Callback<AdErrorType> onConfirm) {
        super(context, R.style.styleResourceIdFirst);

        this.message = message;

        this.showButtons = showButtons;
        this.confirmListener = onConfirm;
    }

    public final Callback<AdErrorType> getConfirmListener() {
        return this.confirmListener;
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        binding = ItemInfoBinding.inflate(inflater);

        ConstraintLayout root = binding.getRoot();

        return root;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void initListeners() {}

    @Override
    public void initView() {
        // Lets a long message scroll inside the body view instead of being cut off.
        binding.subtitleText.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.titleText.setText(String.format(getContext().getString(R.string.dialog_message_format), SysUtils.getAppName(getContext())));

        String text = binding.titleText.getText().toString();
        // Passes the formatted title through TextReplacer with a decoded search value and an empty
        // replacement, and the result replaces the title text.
        text = TextReplacer.replace(text, StringDecoder.decode("", ""), "", false, 4, null);

        binding.titleText.setText(text);
        binding.subtitleText.setText(message);

        // Neither a back press nor an outside touch closes the dialog, so only the views wired
        // below can close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        if (showButtons) {
            binding.secondaryText.setVisibility(View.VISIBLE);
            binding.secondaryText.setOnClickListener(this::onActionClick);

            // These views keep their click listeners below but are made invisible.
            binding.detailText.setVisibility(View.INVISIBLE);
            binding.primaryText.setVisibility(View.INVISIBLE);
        }

        binding.detailText.setOnClickListener(this::onCancelClick);
        binding.primaryText.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Runs the callback before dismissing, so confirmListener must be non-null.
     */
    private void onConfirmClick(View view) {
        confirmListener.invoke();
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Unlike onConfirmClick, this leaves the dialog open, so each tap runs the callback again.
     */
    private void onActionClick(View view) {
        confirmListener.invoke();
    }
}
