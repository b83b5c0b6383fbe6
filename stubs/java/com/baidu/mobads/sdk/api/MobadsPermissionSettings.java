// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk); written from the app's callers. No ad service is rebuilt.
package com.baidu.mobads.sdk.api;

/** Privacy switches the app sets; the stand-in only keeps them. */
public class MobadsPermissionSettings {
    private static boolean readDeviceId, location, storage;

    public static void setPermissionReadDeviceID(boolean allowed) { readDeviceId = allowed; }
    public static void setPermissionLocation(boolean allowed) { location = allowed; }
    public static void setPermissionStorage(boolean allowed) { storage = allowed; }
}
