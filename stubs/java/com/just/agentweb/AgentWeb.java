// Stand-in replacement for AgentWeb (not served through the reachable registries):
// puts a WebView (with a thin progress bar in the indicator colour) into the given parent, loads
// the URL, forwards page callbacks to the screen's WebViewClient, shows the main-frame error
// layout when the page fails (its click view reloads) and steps back through the history.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Imitates the library's builder-to-WebView flow without a JavaScript interface holder or a
 * builder option for a WebChromeClient; page progress only drives the indicator, and only a
 * main-frame error shows the error layout.
 */
public class AgentWeb {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private WebViewClient webViewClient;
        private int errorLayout;
        private int errorClickId;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator(int color) {
            indicatorColor = color;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** The built AgentWeb before its views are put into the parent and a URL is loaded. */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            agentWeb.attach();
            return this;
        }

        public AgentWeb go(String url) {
            agentWeb.attach();
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    private final Builder config;
    private final FrameLayout container;
    private final WebView webView;
    private final ProgressBar indicator;
    private View errorView;
    private boolean mainFrameFailed;

    private AgentWeb(Builder builder) {
        config = builder;
        Activity activity = builder.activity;
        container = new FrameLayout(activity);
        webView = new AgentWebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.indicatorColor != null) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            int height = (int) (2 * activity.getResources().getDisplayMetrics().density);
            container.addView(indicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator == null) return;
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new ForwardingClient());
    }

    private void attach() {
        if (container.getParent() == null && config.parent != null) {
            if (config.layoutParams != null) config.parent.addView(container, config.layoutParams);
            else config.parent.addView(container);
        }
    }

    private void showError(boolean show) {
        if (config.errorLayout == 0) return;
        if (show && errorView == null) {
            errorView = LayoutInflater.from(container.getContext()).inflate(config.errorLayout, container, false);
            View click = config.errorClickId == 0 ? null : errorView.findViewById(config.errorClickId);
            if (click != null) {
                click.setOnClickListener(v -> {
                    mainFrameFailed = false;
                    showError(false);
                    webView.reload();
                });
            }
            container.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
        if (errorView != null) errorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Steps back in the web history; false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    /** Pauses and resumes the WebView with its screen, and destroys it with the screen. */
    public WebLifeCycle getWebLifeCycle() {
        // Unlike the library's life cycle, which also pauses and resumes the WebView's JavaScript
        // timers, only the WebView's own onPause and onResume are called here.
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                container.removeView(webView);
                webView.destroy();
            }
        };
    }

    /** Hands the WebView's callbacks to the screen's client and tracks main-frame errors. */
    private class ForwardingClient extends android.webkit.WebViewClient {
        private android.webkit.WebViewClient client() {
            return config.webViewClient != null ? config.webViewClient : new android.webkit.WebViewClient();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mainFrameFailed = false;
            client().onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            showError(mainFrameFailed);
            client().onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request == null || request.isForMainFrame()) {
                mainFrameFailed = true;
                showError(true);
            }
            client().onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client().onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client().shouldOverrideUrlLoading(view, request);
        }
    }
}
