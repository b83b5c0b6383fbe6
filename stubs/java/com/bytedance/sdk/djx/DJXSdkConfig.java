// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.bytedance.sdk.djx;

/** SDK settings; only the toast controller is kept. */
public class DJXSdkConfig {
    private IDJXToastController toastController;

    public void setToastController(IDJXToastController toastController) {
        this.toastController = toastController;
    }

    public static class Builder {
        public Builder debug(boolean debug) { return this; }
        public Builder newUser(boolean newUser) { return this; }
        public DJXSdkConfig build() { return new DJXSdkConfig(); }
    }
}
