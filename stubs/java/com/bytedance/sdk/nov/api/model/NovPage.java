// Stand-in for the Pangle story reader SDK (com.bytedance.sdk.nov); written from the app's callers. No content or ad service is rebuilt: stories come from /catalog.json and no reader screen is drawn.
package com.bytedance.sdk.nov.api.model;

/** A page of the reader: the chapter it belongs to. */
public class NovPage {
    public final int chapter;

    public NovPage(int chapter) {
        this.chapter = chapter;
    }
}
