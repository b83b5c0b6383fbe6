// Stand-in for the Pangle story reader SDK (com.bytedance.sdk.nov); written from the app's callers. No content or ad service is rebuilt: stories come from /catalog.json and no reader screen is drawn.
package com.bytedance.sdk.nov.api.model;

/** A story, the chapter the reader is at (1-based) of total, and whether it is on the shelf. */
public class NovStory {
    public int id;
    public String title;
    public int index;
    public int total;
    public String coverImage;
    public boolean isFavorite;

    @Override
    public String toString() {
        return "NovStory{id=" + id + ", title=" + title + ", index=" + index + "}";
    }
}
