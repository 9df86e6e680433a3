// Stand-in for androidx.fragment DialogFragment (an AAR, not to be had here): a fragment whose view is
// shown in a Dialog while it is started.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends Fragment {
    public static final int STYLE_NORMAL = 0;
    private int mTheme;
    private boolean mCancelable = true;
    private Dialog mDialog;

    public void setStyle(int style, int theme) {
        // The style is ignored; androidx DialogFragment also applies it, for example dropping the
        // title for STYLE_NO_TITLE.
        mTheme = theme;
    }

    public int getTheme() {
        return mTheme;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) mDialog.setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return mCancelable;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), mTheme);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public final Dialog requireDialog() {
        if (mDialog == null) throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        return mDialog;
    }

    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
        if (mFragmentManager != null) mFragmentManager.beginTransaction().remove(this).commit();
    }

    public void dismissAllowingStateLoss() {
        // Commits like dismiss here; the androidx method commits allowing state loss.
        dismiss();
    }

    @Override
    void performCreateView(ViewGroup container) {
        mDialog = onCreateDialog(null);
        mDialog.setCancelable(mCancelable);
        mDialog.setOnDismissListener(d -> {
            if (mFragmentManager != null) mFragmentManager.remove(this);
        });
        super.performCreateView(null);
        View view = getView();
        if (view != null) mDialog.setContentView(view);
    }

    @Override
    void performStart() {
        if (mDialog != null && !mDialog.isShowing()) mDialog.show();
        super.performStart();
    }

    @Override
    void performStop() {
        super.performStop();
        if (mDialog != null) mDialog.hide();
    }

    @Override
    void performDestroy() {
        Dialog dialog = mDialog;
        mDialog = null;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.performDestroy();
    }
}
