// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx); written from the app's callers. No content or ad service is rebuilt: dramas come from /catalog.json and no video plays.
package com.bytedance.sdk.djx;

import android.content.Context;

/** Lets the app decide whether an SDK toast shows; the stand-in raises none. */
public abstract class IDJXToastController {
    public abstract boolean onToast(Context context, String message, DJXToastType type);
}
