// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.kwad.sdk.api;

/** Privacy switches the app overrides; nothing reads them in the stand-in. */
public abstract class KsCustomController {
    public boolean canReadInstalledPackages() { return true; }
    public boolean canUseMacAddress() { return true; }
    public boolean canUsePhoneState() { return true; }
}
