/*
 * Shows a web page in a WebView, with an optional title bar; the URL and title come from intent
 * extras. A WebViewClientCompat intercepts link navigation: some schemes go to external
 * activities, other URLs are consumed after a check, and the rest load in place. Downloads are
 * handed to an external activity. The progress bar and the shared progress dialog close when
 * loading reaches 100. Back steps through the WebView history before closing. The startsWith and
 * regionMatches member extensions handle nullable CharSequence, and inside this class the url
 * checks resolve to them ahead of the kotlin.text versions.
 */
package com.hjq.ui.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebViewClientCompat
import binding.OrderAdapter
import com.hjq.base.CommonUtil
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.ui.widget.immer.ImmersionBar
import com.hjq.ui.widget.loadingdialog.MProgressDialog
import yY5Yy55Y.StringDecoder

class WebviewActivity : AppCompatActivity() {

    /**
     * Set in onCreate; onBackPressed and every client callback read it only after that point.
     */
    lateinit var binding: OrderAdapter
    override fun onBackPressed() {
        // Example: after loading page A and then B, the first Back returns to A and the next one
        // closes the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()//goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed()

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // 禁止截图
        if (!EasyConfig.getInstance().isLogEnabled()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onCreate(savedInstanceState)
        binding = OrderAdapter.inflate(layoutInflater)
        setContentView(binding.root)

        ImmersionBar.with(this).fitsSystemWindows(true)
            .statusBarView(R.id.y55Yyy5y)
            .statusBarDarkFont(true).init()

        val url = intent.getStringExtra(StringDecoder.decode("", ""))
        val title = intent.getStringExtra(StringDecoder.decode("", ""))
        // When the title is empty, both the title bar and the progress bar are hidden, so such
        // pages show no loading progress; the title text is still set below on the hidden bar.
        val isEmpty = CommonUtil.isEmpty(title)
        if (isEmpty) {
            binding.titleBar.root.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
        } else {
            setTitle(title)
        }

        binding.titleBar.title.setText(title)
        binding.titleBar.back.setOnClickListener { onBackPressed() }

        binding.webView.webViewClient = object : WebViewClientCompat() {
            // Returning true stops the WebView from loading the URL itself; false lets it load in
            // place.
            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                try {
                    // URLs with any of these three prefixes are sent to an external activity in a
                    // new task instead of being loaded here.
                    if (url.startsWith(StringDecoder.decode("", "")) || url.startsWith(
                            StringDecoder.decode("", "")
                        ) || url.startsWith(StringDecoder.decode("", ""))
                    ) {
                        val intent = Intent(StringDecoder.decode("", ""))
                        intent.data = Uri.parse(url)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        return true
                    } else if (!url.startsWith(StringDecoder.decode("", "")) && !url.startsWith(
                            StringDecoder.decode("", "")
                        )
                    ) {
                        var telIntent = Intent(StringDecoder.decode("", ""))
                        // The intent is launched only if its resolved activity is exported. A null
                        // result throws on info.exported, and the catch below then consumes the
                        // URL.
                        val info = telIntent.resolveActivityInfo(packageManager, 0)
                        if (!info.exported) {
                            return true
                        }
                        telIntent.data = Uri.parse(url)
                        telIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(telIntent)
                        return true
                    }
                } catch (e: Throwable) {
                    return true
                }
                // Only URLs matching one of the two prefixes checked above reach this call.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        // Every download is handed to an external activity; if none can handle it, the exception
        // is swallowed and nothing happens.
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            val uri = Uri.parse(url)
            try {
                startActivity(
                    Intent(
                        StringDecoder.decode("", ""), uri
                    )
                )
            } catch (e: ActivityNotFoundException) {
            }
        }
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true


        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Both the bar and the dialog are dismissed only at exactly 100, not on earlier
                // progress values.
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE//加载完网页进度条消失
                    MProgressDialog.dismissProgress()
                }

            }
        }

        // A null or empty URL leaves the WebView blank.
        if (!CommonUtil.isEmpty(url)) {
            binding.webView.loadUrl(url!!)
        }


        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // File access is turned off, so file URLs are not loaded.
        webSettings.setAllowFileAccess(false)
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = StringDecoder.decode("", "")


    }

    /**
     * Both null returns true, and exactly one null returns false. Example: "abc".startsWith("ab")
     * has a prefix length of 2 ≤ 3, so it compares the first 2 chars and returns true.
     */
    fun CharSequence?.startsWith(prefix: CharSequence?, ignoreCase: Boolean = false): Boolean {
        if (this != null && prefix != null) {
            val length = prefix.length
            return if (length <= this.length) regionMatches(ignoreCase, 0, prefix, 0, length)
            else false
        } else {
            return this === prefix
        }
    }

    /**
     * Compares length chars starting at each offset. Strings use the library String version; other
     * CharSequences are compared char by char.
     */
    fun CharSequence.regionMatches(
        ignoreCase: Boolean,
        thisOffset: Int,
        other: CharSequence,
        otherOffset: Int,
        length: Int
    ): Boolean {
        if (this is String && other is String) {
            return this.regionMatches(thisOffset, other, otherOffset, length, ignoreCase)
        } else {
            // A negative argument or a range that runs past either end returns false instead of
            // throwing.
            if (thisOffset < 0 || otherOffset < 0 || length < 0 || this.length - thisOffset < length || other.length - otherOffset < length) return false

            for (index in 0 until length) {
                val char1 = this[thisOffset + index]
                val char2 = other[otherOffset + index]
                if (char1 == char2) continue
                if (!ignoreCase) return false

                // Example with ignoreCase: 'a' vs 'A' both become 'A' and match. The lowercase
                // comparison also accepts characters whose uppercase forms differ but whose
                // lowercase forms agree.
                val upper1 = char1.uppercaseChar()
                val upper2 = char2.uppercaseChar()
                if (upper1 != upper2 && upper1.lowercaseChar() != upper2.lowercaseChar()) return false
            }
            return true
        }
    }
}
