// Stand-in replacement for AgentWeb (not served through the reachable registries):
// the page callbacks a screen overrides; AgentWeb forwards the WebView's callbacks to it.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
