/*
 * A popup built on BaseDialog that shows the constructor's text in a scrollable subtitleText.
 * getLayout inflates and stores a CardItemBinding, which initView depends on, so getLayout must
 * run first. initView fills subtitleText, makes it scrollable, and attaches logoImage to
 * onCancelClick and nameText to onConfirmClick. Both handlers only call hideProgress, so the two
 * taps behave the same.
 */
package app.dialog;

import ui.BaseDialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.http.R;

import app.ui.binding.CardItemBinding;

public final class TextPopup extends BaseDialog {

    public String content;

    public CardItemBinding binding;

    public TextPopup(Context context, String content) {
        super(context, R.style.styleResourceIdFirst);
        this.content = content;
    }

    public final void setBinding(CardItemBinding cardItemBinding) {
        binding = cardItemBinding;
    }

    public final CardItemBinding getBinding() {
        return binding;
    }

    public static final void onCancelClick(TextPopup popup, View it) {
        popup.hideProgress();
    }

    public static final void onConfirmClick(TextPopup popup, View it) {
        popup.hideProgress();
    }

    @Override
    public View getLayout(LayoutInflater layoutInflater) {
        CardItemBinding cardItemBinding = CardItemBinding.inflate(layoutInflater);
        setBinding(cardItemBinding);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void initView() {
        // content is set as given; a null or empty string just leaves the subtitle blank.
        getBinding().subtitleText.setText(content);
        getBinding().logoImage.setOnClickListener((v) -> onCancelClick(this, v));
        // ScrollingMovementMethod lets the text view scroll its own content when the text is
        // longer than the view.
        getBinding().subtitleText.setMovementMethod(new ScrollingMovementMethod());
        getBinding().nameText.setOnClickListener((v) -> onConfirmClick(this, v));
    }

    @Override
    public void initListeners() {
    }
}
