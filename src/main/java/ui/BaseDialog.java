package ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the app's dialogs: a themed Dialog whose content view comes from getLayout, then filled by
 * initView and wired by initListeners. hideProgress closes it.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract View getLayout(LayoutInflater inflater);

    public abstract void initView();

    public abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout(getLayoutInflater()));
        initView();
        initListeners();
    }

    public void hideProgress() {
        dismiss();
    }
}
