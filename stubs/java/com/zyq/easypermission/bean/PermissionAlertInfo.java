// Stand-in replacement for the zyq EasyPermission library (not served by any registry):
// the title and message that explain a permission request.
package com.zyq.easypermission.bean;

public class PermissionAlertInfo {

    public final String title;
    public final String message;

    public PermissionAlertInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
