// Stand-in for the Kuaishou content SDK (com.kwad.sdk.api); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
