package com.alvivo.lib.contents.ih;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider line between the rows of the spur closing result list.
 */
public class IFSpurClosingListItemDiverItemDeco extends DividerItemDecoration {

    public IFSpurClosingListItemDiverItemDeco(Context context, int orientation) {
        super(context, orientation);
    }
}
