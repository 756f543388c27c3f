package com.alvivo.csa_v1.dialog.auto;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider line between the rows of the auto scenario, station search and reference trace lists.
 */
public class AutoSenarioListItemDiverItemDeco extends DividerItemDecoration {

    public AutoSenarioListItemDiverItemDeco(Context context, int orientation) {
        super(context, orientation);
    }
}
