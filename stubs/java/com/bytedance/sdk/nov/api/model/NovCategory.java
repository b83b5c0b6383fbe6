// Stand-in for the Pangle story reader SDK (com.bytedance.sdk.nov); written from the app's callers. No content or ad service is rebuilt: stories come from /catalog.json and no reader screen is drawn.
package com.bytedance.sdk.nov.api.model;

import java.util.List;

public class NovCategory {
    public int id;
    public String name;
    public List<NovCategory> children;

    public NovCategory(int id, String name, List<NovCategory> children) {
        this.id = id;
        this.name = name;
        this.children = children;
    }
}
