// Stand-in for TedPermission's old builder (new TedPermission(context)...check()), which no registry serves:
// asks Android for the permissions not yet granted and tells the listener which are granted or denied now.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {
    private final Context context;
    private PermissionListener listener;
    private String[] permissions = new String[0];

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * The message is ignored; TedPermission shows it on denial.
     */
    public TedPermission setDeniedMessage(CharSequence message) {
        return this;
    }

    public TedPermission setGotoSettingButton(boolean show) {
        return this;
    }

    public void check() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (listener != null) listener.onPermissionGranted();
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), 0);
        }
        // Denial is reported at once, before the user answers, unlike TedPermission, which waits
        // for the answer.
        if (listener != null) listener.onPermissionDenied(denied);
    }
}
