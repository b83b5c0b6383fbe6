// Stand-in replacement for the zyq EasyPermission library (not served by any registry):
// checks permissions with checkSelfPermission and asks for missing ones through the current
// activity's runtime permission request; the activity hands the answer to EasyPermissionHelper.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermission {

    private int requestCode;
    private String[] perms = new String[0];
    private PermissionAlertInfo alertInfo;
    private EasyPermissionResult result;

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public boolean hasPermission(String... permissions) {
        Context context = EasyPermissionHelper.getInstance().getContext();
        if (context == null) return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public EasyPermission mRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Kept with the request; the app's own onDismissAsk shows its text. */
    public EasyPermission mAlertInfo(PermissionAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
        return this;
    }

    public EasyPermission mPerms(String... perms) {
        this.perms = perms;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        this.result = result;
        return this;
    }

    /** Reports access at once when everything is granted, otherwise asks through the current activity. */
    public void requestPermission() {
        if (hasPermission(perms)) {
            if (result != null) result.onPermissionsAccess(requestCode);
            return;
        }
        Activity activity = EasyPermissionHelper.getInstance().getTopActivity();
        if (activity == null) {
            if (result != null) result.onPermissionsDismiss(requestCode, new ArrayList<>(Arrays.asList(perms)));
            return;
        }
        EasyPermissionHelper.getInstance().addPending(requestCode, this);
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /** Called by the helper with the activity's answer. */
    void onResult(Activity activity, String[] permissions, int[] grantResults) {
        if (result == null) return;
        List<String> denied = new ArrayList<>();
        boolean neverAskAgain = false;
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        if (denied.isEmpty() && permissions.length > 0) {
            result.onPermissionsAccess(requestCode);
        } else if (!(neverAskAgain && result.onDismissAsk(requestCode, denied))) {
            result.onPermissionsDismiss(requestCode, denied);
        }
    }
}
