// Stand-in for TedPermission's listener (the old com.gun0912.tedpermission API the app calls; no registry serves it).
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
