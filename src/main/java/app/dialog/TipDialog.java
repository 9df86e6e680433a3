/*
 * Shows a small centred dialog holding an order ID inside an HTML-formatted message, plus one
 * button. Releasing the button runs an optional callback and dismisses the dialog. Back presses
 * and outside touches do not close it. The constructor sets the layout and calls setup to fill and
 * wire it. onStart then sizes the window to its content and centres it, and show adjusts focus
 * flags when a navigation bar height is reported.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.http.R;

import utils.ScreenUtils;

public class TipDialog extends Dialog {

    /**
     * Read by setup for string resources, so it must be assigned before setup runs.
     */
    public Context context;

    public TipDialog(@NonNull Context context, String orderId, Callback callback) {
        super(context);
        setContentView(R.layout.YyyYYY5);
        // A BitmapDrawable without a bitmap draws nothing, so only the layout's own drawing shows
        // behind the content.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
        this.context = context;
        setup(orderId, callback);
    }

    public final void setup(String orderId, Callback callback) {
        TextView tvOrderId = findViewById(R.id.y55555Yy);
        TextView tvCopy = findViewById(R.id.y55555YY);
        // The order ID joined with a second resource string fills the single format slot, and the
        // result is parsed as HTML so markup in the resources is rendered.
        String message = String.format(context.getString(R.string.YyyYy5), orderId + context.getString(R.string.y55555Y));
        tvOrderId.setText(Html.fromHtml(message));
        // A touch listener rather than a click listener lets the button scale on press and act on
        // release.
        tvCopy.setOnTouchListener((v, event) -> animateTouch(tvCopy, callback, v, event));
    }
    /**
     * ACTION_DOWN shrinks the button to 80% over 100 ms. ACTION_UP restores it, runs the callback
     * when it is non-null, then dismisses. Returning true consumes each event, so the rest of the
     * gesture keeps arriving here.
     */
    private boolean animateTouch(TextView button, Callback callback, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                button.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
                button.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100).start();
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
                break;
        }
        return true;
    }


    public interface Callback {

        void onConfirm();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here instead of being passed to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // Removing the decor padding and using WRAP_CONTENT lets the window fit the layout
        // exactly.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        // A height of zero or less means no navigation bar, so the dialog is shown normally.
        int height = ScreenUtils.getNavigationBarHeight(getContext());
        if (height <= 0) {
            super.show();
            return;
        }
        // With a navigation bar present, the window is shown while not focusable, then made focusable again
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // Clearing the flag after showing makes the window focusable again, so key events such as
        // back reach onKeyDown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
