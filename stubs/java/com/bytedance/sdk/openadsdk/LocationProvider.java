// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk); written from the app's callers. No ad service is rebuilt.
package com.bytedance.sdk.openadsdk;

/** A location handed to the ad SDK; the app only returns null. */
public interface LocationProvider {
}
