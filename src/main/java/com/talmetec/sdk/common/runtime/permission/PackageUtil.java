/*
 * Reports two facts about the running app: whether its target SDK is at least 23, and whether
 * READ_PHONE_STATE or WRITE_EXTERNAL_STORAGE is currently granted.
 */
package com.talmetec.sdk.common.runtime.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {

    public static boolean isTargetSdkAtLeastM(Context context) throws PackageManager.NameNotFoundException {
        int targetSdkVersion = getTargetSdkVersion(context, context.getPackageName());
        // API level 23 is Android 6.0 (M), so a target of 22 returns false and 23 or 24 returns
        // true.
        if (targetSdkVersion >= 23) {
            return true;
        }
        return false;
    }

    public static int getTargetSdkVersion(Context context, String packageName) throws PackageManager.NameNotFoundException {
        // Flags 0 asks for no optional sections of the package info. An unknown package name
        // throws NameNotFoundException to the caller instead of falling through to the 0 below.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        if (packageInfo != null) {
            return packageInfo.applicationInfo.targetSdkVersion;
        }
        return 0;
    }

    public static boolean hasReadPhoneStatePermission(Context context) {
        int state;
        try {
            state = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return state == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasWriteExternalStoragePermission(Context context) {
        int state;
        try {
            state = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return state == PackageManager.PERMISSION_GRANTED;
    }


}
