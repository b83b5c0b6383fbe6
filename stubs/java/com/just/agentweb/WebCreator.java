// Stand-in replacement for AgentWeb (not served through the reachable registries):
// gives access to the WebView that AgentWeb created.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
