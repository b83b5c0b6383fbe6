// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

/** Drama feed settings: the drama to show first and the feed listener are used; the layout and
 *  hide settings are accepted and not used, the stand-in feed draws only text. */
public class DJXWidgetDrawParams {
    public long firstDramaId;
    public IDJXDrawListener drawListener;
    public DJXDramaDetailConfig dramaDetailConfig;

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams bottomOffset(int offset) { return this; }
    public DJXWidgetDrawParams titleTopMargin(int margin) { return this; }
    public DJXWidgetDrawParams adOffset(int offset) { return this; }
    public DJXWidgetDrawParams topDramaId(long dramaId) { this.firstDramaId = dramaId; return this; }
    public DJXWidgetDrawParams dramaFree(int free) { return this; }
    public DJXWidgetDrawParams drawContentType(int type) { return this; }
    public DJXWidgetDrawParams drawChannelType(int type) { return this; }
    public DJXWidgetDrawParams hideClose(boolean hide, android.view.View.OnClickListener listener) { return this; }
    public DJXWidgetDrawParams hideChannelName(boolean hide) { return this; }
    public DJXWidgetDrawParams hideLikeButton(boolean hide) { return this; }
    public DJXWidgetDrawParams hideFavorButton(boolean hide) { return this; }
    public DJXWidgetDrawParams hideDramaInfo(boolean hide) { return this; }
    public DJXWidgetDrawParams enableRefresh(boolean enable) { return this; }
    public DJXWidgetDrawParams showGuide(boolean show) { return this; }
    public DJXWidgetDrawParams hideDramaEnter(boolean hide) { return this; }
    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig config) { this.dramaDetailConfig = config; return this; }
    public DJXWidgetDrawParams listener(IDJXDrawListener listener) { this.drawListener = listener; return this; }
    public DJXWidgetDrawParams adListener(IDJXAdListener adListener) { return this; }
}
