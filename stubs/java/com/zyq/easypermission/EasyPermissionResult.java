// Stand-in replacement for the zyq EasyPermission library (not served by any registry):
// the outcome of one permission request. onDismissAsk is called when a refused permission may not
// be asked again; returning false hands the refusal on to onPermissionsDismiss.
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {

    public void onPermissionsAccess(int requestCode) {
    }

    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
    }

    public boolean onDismissAsk(int requestCode, List<String> permissions) {
        return false;
    }
}
