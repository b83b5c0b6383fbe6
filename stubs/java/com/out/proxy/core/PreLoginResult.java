// Stand-in for the one-click (carrier) login SDK (com.out.proxy.core); written from the app's callers. No sign-in service is rebuilt.
package com.out.proxy.core;

/** The masked number of this device's line and the carrier's terms to show beside it. */
public class PreLoginResult {
    public final String securityPhone;
    public final UiElement uiElement;

    public PreLoginResult(String securityPhone, UiElement uiElement) {
        this.securityPhone = securityPhone;
        this.uiElement = uiElement;
    }

    public static class UiElement {
        public final String privacyName;
        public final String privacyUrl;

        public UiElement(String privacyName, String privacyUrl) {
            this.privacyName = privacyName;
            this.privacyUrl = privacyUrl;
        }
    }
}
