package com.alvivo.csa_v1.dialog.system;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider line between the rows of the device list in SystemDeviceManageDialogFragment.
 */
public class SystemDeviceItemDeco extends DividerItemDecoration {

    public SystemDeviceItemDeco(Context context, int orientation) {
        super(context, orientation);
    }
}
