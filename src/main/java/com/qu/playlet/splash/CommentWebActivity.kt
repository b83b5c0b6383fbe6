/*
 * Shows a web page inside an AgentWeb-managed WebView and puts each finished page's title in the
 * title bar. The start URL and every link the user follows get appName and companyName query
 * parameters taken from string resources. onViewCreated builds the URL, stores it in url and
 * starts loading. onKeyDown later compares the current history entry with that stored url to
 * decide whether back closes the screen.
 */
package com.qu.playlet.splash

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebHistoryItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.qu.core.base.BaseActivity
import com.qu.core.utils.logE
import com.qu.playlet.databinding.ActivityCommentWebBinding

class CommentWebActivity : BaseActivity<ActivityCommentWebBinding>(){

    /**
     * Null until onViewCreated builds it, so every later use goes through null checks.
     */
    private var _agentWeb: AgentWeb? = null


    companion object {
        private const val KEY_URL = "url"
        private const val KEY_ISHIND_TITLE = "isHind"
        /**
         * Only the page address is put in the intent; the app parameters are added later in
         * onViewCreated.
         */
        fun startActivity(
            activity: Activity,
            url: String
        ) {
            val intent = Intent(activity, CommentWebActivity::class.java)
            intent.putExtra(KEY_URL, url)
            activity.startActivity(intent)
        }
    }

    override fun onCreateView(): ActivityCommentWebBinding {
        return ActivityCommentWebBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {

        // The title bar's back button steps back in web history first. It closes the screen only
        // when no web view exists or back() returns false because there is no history left.
        binding.titleBar.setTitle("", object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (_agentWeb==null||!_agentWeb!!.back()) {
                    finish()
                }
            }

        })

        url = intent.getStringExtra(KEY_URL).let { it + if (it?.contains("?") == true) "&" else "?" } + "appName=${ContextCompat.getString(this, com.qu.playlet.R.string.app_name)}&companyName=${ContextCompat.getString(this, com.qu.playlet.R.string.company_name)}"
        _agentWeb =  AgentWeb.with(this)
            .setAgentWebParent(binding.mainView, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(ContextCompat.getColor(this, com.qu.playlet.R.color.color_f56426))
            .setWebViewClient(object: WebViewClient(){
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // The title comes from the history's current entry, so the title bar follows
                    // the page now shown.
                    view?.copyBackForwardList()?.currentItem?.title?.let {
                        binding.titleBar.setTitle(it)
                    }
                    super.onPageFinished(view, url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // Any certificate error cancels the load instead of proceeding.
                    handler?.cancel()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    var httpUrl : String = request?.url.toString()
                    // Links that already carry appName are loaded unchanged, so repeated
                    // navigation does not append the parameters twice.
                    if (!request?.url.toString().contains("appName")) {
                        httpUrl += "${if (httpUrl.contains("?")) "&" else "?"}appName=${ContextCompat.getString(this@CommentWebActivity, com.qu.playlet.R.string.app_name)}&companyName=${ContextCompat.getString(this@CommentWebActivity, com.qu.playlet.R.string.company_name)}"
                    }

                    logE("CommentWebActivity_URL", httpUrl)

                    view?.loadUrl(httpUrl)

                    // Returning true tells the WebView that the app handled the navigation itself
                    // through the loadUrl call above.
                    return true
                }
            })
            .setMainFrameErrorView(com.qu.core.R.layout.layout_page_state_error, com.qu.core.R.id.page_state_error_click)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    private var url = ""

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            //链接不为Null 并且 主页面不为这个链接 ，先退回上一个页面
            val currentItem: WebHistoryItem? = _agentWeb?.webCreator?.webView?.copyBackForwardList()?.currentItem
            val originalUrl = currentItem?.originalUrl
            if (currentItem!=null && null!=originalUrl ) {
                // The stored url is the start page plus the added parameters. A history entry
                // whose original URL is contained in it counts as the first page, so back closes
                // the screen.
                if (url.contains(originalUrl)) {
                    finish()
                } else if (_agentWeb==null||!_agentWeb!!.back()) {
                    finish()
                }
            }

            // The back key is consumed here even when no history entry could be read.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        _agentWeb?.webLifeCycle?.onResume()
    }

    override fun onPause() {
        // The web view is paused before the activity's own onPause runs.
        _agentWeb?.webLifeCycle?.onPause()
        super.onPause()

    }

    override fun onDestroy() {
        // The web view is released before the activity's own onDestroy runs.
        _agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()

    }


}
