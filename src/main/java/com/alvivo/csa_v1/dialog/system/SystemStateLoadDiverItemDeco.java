package com.alvivo.csa_v1.dialog.system;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider line between the rows of the system list dialogs (title menu tree, repeater select, Khons search).
 */
public class SystemStateLoadDiverItemDeco extends DividerItemDecoration {

    public SystemStateLoadDiverItemDeco(Context context, int orientation) {
        super(context, orientation);
    }
}
