// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.kwad.sdk.api;

/** The placement a content page is loaded for. */
public class KsScene {
    public final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) { this.posId = posId; }
        public Builder setBackUrl(String backUrl) { return this; }
        public KsScene build() { return new KsScene(posId); }
    }
}
