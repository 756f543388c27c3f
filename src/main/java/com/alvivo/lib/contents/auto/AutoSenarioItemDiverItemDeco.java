package com.alvivo.lib.contents.auto;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider line between the rows of the auto measurement scenario list.
 */
public class AutoSenarioItemDiverItemDeco extends DividerItemDecoration {

    public AutoSenarioItemDiverItemDeco(Context context, int orientation) {
        super(context, orientation);
    }
}
