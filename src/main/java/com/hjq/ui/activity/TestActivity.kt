/*
 * Hosts one WithdrawFragment and keeps a mask view in step with it. The fragment reports guide
 * show and dismiss through a listener, which toggles the mask view. It also reports mask-state
 * changes, which are stored in maskShowing. onKeyDown reads that flag, so Back first closes the
 * fragment's mask before it can leave the activity. Screenshots are blocked unless logging is
 * enabled.
 */
package com.hjq.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.ui.fragment.WithdrawFragment
import com.hjq.ui.widget.immer.ImmersionBar
import yY5Yy55Y.StringDecoder

class TestActivity : AppCompatActivity() {

    private var withdrawFragment: WithdrawFragment? = null
    var mask: View? = null
    /**
     * Written only by onMaskStateChange; it stays false until the fragment reports a state.
     */
    private var maskShowing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // 禁止截图
        if (!EasyConfig.getInstance().isLogEnabled()) {
            // The flag is set before the layout is inflated, so the content is never shown
            // unsecured.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.YyyY5YY)
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .statusBarView(R.id.y55yY55Y)
            .init()
        // The extra defaults to false when it is missing and becomes the fragment's first
        // constructor argument.
        val onlyWithdraw = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

        // The mask is found before the fragment is added, so the listener callbacks can reach it;
        // they use ?. and do nothing if the view is absent.
        mask = findViewById(R.id.y55yY555)

        withdrawFragment = WithdrawFragment(
            onlyWithdraw,
            WithdrawFragment.StyleBuilder()
                .setCheckedIcon(R.drawable.YyyY)
                .setPressedIcon(R.drawable.YyyYY5y)
                .setTextColor(R.drawable.YyyY5yY)
                .setNormalIcon(R.drawable.YyyY5Yy), this
        ).apply {
            setOnMaskShowListener(object : WithdrawFragment.OnMaskShowListener {
                override fun onGuideShow() {
                    this@TestActivity.mask?.visibility = View.VISIBLE
                }

                override fun onGuideDismiss() {
                    this@TestActivity.mask?.visibility = View.GONE
                }

                override fun onMaskStateChange(isShowing: Boolean) {
                    maskShowing = isShowing
                }
            })
        }
        // commitAllowingStateLoss still commits after state has been saved, but the added fragment
        // may then be missing when the activity is restored.
        supportFragmentManager.beginTransaction().add(R.id.y55YyyYy, withdrawFragment!!)
            .commitAllowingStateLoss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // Example: Back pressed while maskShowing is true calls hideWithdrawMask and consumes the
        // event. The flag stays true until the fragment calls onMaskStateChange(false).
        return if (keyCode == KeyEvent.KEYCODE_BACK && maskShowing) {
            withdrawFragment?.hideWithdrawMask()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

}
