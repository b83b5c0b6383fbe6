/*
 * Shows a welfare H5 page in a WebView and relays the reward amount the page reports back. The
 * caller passes the URL and a UserReceiveGoldBody as intent extras, and the stored "t_k" token is
 * appended to the URL as a query parameter. Links whose host matches the original URL's host load
 * inside the WebView; any other link is handed to an external ACTION_VIEW handler. A loading
 * dialog covers each page load. When page script calls Android.sendResult, a usable amount is
 * written into the body's gold field and posted on RxBus WEAL_DRAW, which WealActivity forwards to
 * its fragment.
 */
package com.qu.playlet.weal.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.qu.core.base.BaseActivity
import com.qu.core.utils.RxBus
import com.qu.playlet.R
import com.qu.playlet.databinding.ActivityWealWebBinding
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import com.qu.playlet.weal.model.UserReceiveGoldBody

/**
 * 领福利 H5 Webview
 */
class WealWebActivity : BaseActivity<ActivityWealWebBinding>() {
    /**
     * Taken from the launching intent; sendResult fills in its gold field and posts it.
     */
    private var userReceiveGoldBody: UserReceiveGoldBody? = null

    override fun onCreateView(): ActivityWealWebBinding {
        return ActivityWealWebBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        binding.titleBar.setPadding(0, getStatusBarHeight(), 0, 0)
        binding.btnBack.setOnClickListener { finish() }

        window.setBackgroundDrawableResource(R.color.transparent)

        val url = intent.getStringExtra(KEY_URL)
        // The DATA extra must be present, because the non-null cast throws if it is missing.
        userReceiveGoldBody = intent.getSerializableExtra(KEY_DATA) as UserReceiveGoldBody
        val urlWithToken = url + "?token=" + DataSP.get().getString("t_k", "")
        // Host of the launching URL, used to decide which navigations stay inside; it is null if
        // the URL is null or has no host, and then every link opens outside.
        val pageHost = Uri.parse(url ?: "").host
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A request without a URL is consumed without loading anything.
                val target = request?.url ?: return true
                if (view != null) {
                    val targetHost = target.host
                    // Hosts are compared case-insensitively, so a page on a.com loads A.COM/x in
                    // place, while b.com goes to openOutside; in-place loads do not get the token
                    // appended.
                    if (targetHost != null && pageHost != null && targetHost.equals(pageHost, ignoreCase = true)) {
                        view.loadUrl(target.toString())
                    } else {
                        openOutside(target)
                    }
                }
                // Returning true stops the WebView's own loading, so only the branch above decides
                // where the link goes.
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Paired with hideLoadingDialog in onPageFinished, so the dialog shows from the
                // start to the end of each page load.
                showLoadingDialog()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoadingDialog()
            }
        }
        binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_000000_30))
        binding.webView.loadUrl(urlWithToken)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.addJavascriptInterface(JsInterface(), "Android")
    }

    private fun openOutside(target: Uri) {
        try {
            // If no app can handle the link, the exception is swallowed and the page stays as it
            // is.
            startActivity(Intent(Intent.ACTION_VIEW, target))
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Exposed to page script as window.Android; WebView calls these methods on its own background
     * thread, not the main thread.
     */
    inner class JsInterface {
        @JavascriptInterface
        fun sendResult(param: String) {
            // An empty string, "0" or "null" means there is no reward, so the screen closes
            // without posting.
            if (param.length == 0 || param == "0" || param == "null") {
                finish()
                return
            }
            // If the body is null, nothing is posted and the activity stays open.
            userReceiveGoldBody?.let {
                // toInt requires a plain integer string: "30" sets gold to 30, while a value such
                // as "12.5" throws NumberFormatException.
                it.gold = param.toInt()
                RxBus.post(RxBus.WEAL_DRAW, it)
                finish()
            }
        }
    }

    companion object {
        private const val KEY_URL = "URL"
        private const val KEY_DATA = "DATA"

        /**
         * 跳转领福利
         */
        fun startActivity(activity: Activity, url: String, data: UserReceiveGoldBody) {
            val intent = Intent(activity, WealWebActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_DATA, data)
            activity.startActivity(intent)
        }
    }
}
