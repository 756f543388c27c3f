/*
 * Enum singleton that builds a TedPermission request for a given context with the caller's
 * listener already attached.
 */
package com.alvivo.csa_v1;

import android.content.Context;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

public enum  PermissionCheckUtils {
    INSTANCE;

    public interface PermissionRequestResultListener extends PermissionListener {
    }

    public TedPermission GetPermissionManager(Context thisActivity, PermissionRequestResultListener listener) {
        return new TedPermission(thisActivity)
                .setPermissionListener(listener);
    }
}
