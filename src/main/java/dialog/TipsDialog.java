/*
 * Shows the withdraw tips text in a plain padded dialog that closes when the user touches outside
 * it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.hjq.http.R;

/**
 * 提现说明弹窗
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Context context) {
        super(context);
        TextView text = new TextView(context);
        // Turns 16 dp into pixels, so a density of 3 gives 48 px of padding on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.withdraw_tips);
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
