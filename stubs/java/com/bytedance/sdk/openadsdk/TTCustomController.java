// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk); written from the app's callers. No ad service is rebuilt.
package com.bytedance.sdk.openadsdk;

/** Privacy switches the app overrides; nothing reads them in the stand-in. */
public abstract class TTCustomController {
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseWriteExternal() { return true; }
    public String getDevOaid() { return null; }
    public String getDevImei() { return null; }
    public String getAndroidId() { return null; }
    public boolean isCanUseLocation() { return true; }
    public LocationProvider getTTLocation() { return null; }
    public boolean alist() { return true; }
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseAndroidId() { return true; }
}
