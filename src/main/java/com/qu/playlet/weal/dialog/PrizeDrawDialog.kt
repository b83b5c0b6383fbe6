/*
 * Shows a web page in a dialog and lets the page send a result string back to the app. The page
 * opens at url plus a token query parameter read from local storage, and it gets a JavaScript
 * bridge named Android. A result is acted on only while the loaded page shares scheme, host and
 * port with url; the callback then gets it and the dialog closes. Build it with create(), which
 * sets the FragmentManager that show() needs.
 */
package com.qu.playlet.weal.dialog

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.qu.core.base.BaseDialogFragment
import com.qu.core.utils.dp2px
import com.qu.playlet.R
import com.qu.playlet.databinding.DialogPrizeDrawBinding
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.utils.showToast

class PrizeDrawDialog : BaseDialogFragment<DialogPrizeDrawBinding>(R.layout.dialog_prize_draw) {

    /**
     * Set only by create(); show() throws if it was never assigned.
     */
    private lateinit var fragmentManager: FragmentManager
    var url: String = ""
    var loadRewardVideo: (String) -> Unit = {}

    private var _canceledOnTouchOutside = false
    private var _canceled = true

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Top padding equals the status bar height so the back button sits below it; the other
        // sides get 13 dp converted to pixels.
        binding.btnBack.setPadding(
            dp2px(13f, requireActivity()),
            getStatusBarHeight(),
            dp2px(13f, requireActivity()),
            dp2px(13f, requireActivity())
        )
        binding.btnBack.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val token = DataSP.get().getString("t_k", "")
        val fullUrl = "$url?token=$token"

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }
        binding.webView.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                android.R.color.transparent
            )
        )

        binding.webView.loadUrl(fullUrl)

        binding.webView.settings.javaScriptEnabled = true

        // The page reaches JsInterface as window.Android, so a call like Android.sendResult("x")
        // lands in sendResult.
        binding.webView.addJavascriptInterface(JsInterface(), "Android")
    }

    /**
     * Returns 0 when the platform has no status_bar_height dimension.
     */
    protected fun getStatusBarHeight(): Int {
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    private fun isLoadedOrigin(pageUrl: String?): Boolean {
        if (pageUrl.isNullOrEmpty()) return false
        val expected = Uri.parse(url)
        val actual = Uri.parse(pageUrl)
        return expected.scheme.equals(actual.scheme, ignoreCase = true) &&
                expected.host.equals(actual.host, ignoreCase = true) &&
                expected.port == actual.port
    }

    override fun onBindView(view: View): DialogPrizeDrawBinding =
        DialogPrizeDrawBinding.bind(view)

    override fun setCanceled(): Boolean = _canceled

    override fun setCanceledOnTouchOutside(): Boolean = _canceledOnTouchOutside

    inner class JsInterface {
        @JavascriptInterface
        fun sendResult(param: String) {
            val webView = binding.webView
            // JavaScript calls arrive on a WebView background thread; posting moves the check,
            // callback, dismiss and toast onto the UI thread, where webView.url can be read.
            webView.post {
                if (isLoadedOrigin(webView.url)) {
                    loadRewardVideo?.invoke(param)
                    dismissAllowingStateLoss()
                    // param 就是网页传来的第一个参数
                    showToast(param)
                }
            }
        }
    }

    companion object {
        fun create(
            fragmentManager: FragmentManager,
            url: String,
            loadRewardVideo: (String) -> Unit
        ): PrizeDrawDialog {
            return PrizeDrawDialog().apply {
                this.fragmentManager = fragmentManager
                this.url = url
                this.loadRewardVideo = loadRewardVideo
            }
        }
    }

    fun show() {
        show(fragmentManager, "AnswerDialog")
    }

    override fun setAnimation(): Int = 3
}
