package com.alvivo.csa_v1.dialog.ih;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider line between the rows of the spur session closing list.
 */
public class IFSpurSessionClosingListItemDiverItemDeco extends DividerItemDecoration {

    public IFSpurSessionClosingListItemDiverItemDeco(Context context, int orientation) {
        super(context, orientation);
    }
}
