// Stand-in for TakePhoto's InvokeListener (TakePhoto is not served by a registry): asked before a
// TakePhoto call that needs permissions runs.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
