// Stand-in replacement for AgentWeb (not served through the reachable registries):
// ties the WebView that AgentWeb created to its screen's lifecycle.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
