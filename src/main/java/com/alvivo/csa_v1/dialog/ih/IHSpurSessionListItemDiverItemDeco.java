package com.alvivo.csa_v1.dialog.ih;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider line between the rows of the spur session list.
 */
public class IHSpurSessionListItemDiverItemDeco extends DividerItemDecoration {

    public IHSpurSessionListItemDiverItemDeco(Context context, int orientation) {
        super(context, orientation);
    }
}
