/*
 * Callback for a permission request: everything granted, or the list refused.
 */
package permission;

import java.util.List;

/**
 * 权限申请结果
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
