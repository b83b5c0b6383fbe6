// Stand-in for the Sigmob ad SDK (com.sigmob.windad); written from the app's callers. No ad service is rebuilt.
package com.sigmob.windad;

/** Privacy switch the app overrides; nothing reads it in the stand-in. */
public abstract class WindCustomController {
    public boolean isCanUseAppList() { return true; }
}
