/*
 * Launches the app on the swept screen and feeds it a trace with its carrier at point 250 of 1001.
 * It runs a one-step peak search and switches the marker table on. Then it checks that the table
 * lists exactly one marker and that the title row names the Marker and Delta Value columns.
 */
package com.alvivo.lib.contents.sa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import org.junit.Test;

/** Job S1 (swept spectrum): the marker table lists the marker a peak search shows, under its column names. */
public class ScreensSweptMarkerTableTest extends ScreensSpectrumBase {
    @Test
    public void markerTableListsTheShownMarker() {
        start(SP_SWEPT_ANALYZER.class);
        // The trace goes in before the peak search, so the search has a carrier to find.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "SP:SA:MEAS_DATA_SET", trace("SP:SA:", 250), true);
        AppHost.waitFor(() -> false, 300);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:SA:PEAK:ONE_STEP", 1, true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:SA:MARKER:TABLE_TYPE", 1, true);
        androidx.recyclerview.widget.RecyclerView rows = content().getView().findViewById(com.alvivo.lib.contents.R.id.rvMarkerList);
        // One row: the single marker that the peak search placed.
        assertTrue(AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, 5000));
        // Its title row names the columns.
        android.view.View title = content().getView().findViewById(com.alvivo.R.id.marker_table_title);
        assertEquals("Marker", String.valueOf(find(title, com.alvivo.R.id.tvMarkerName).getText()));
        assertEquals("Delta Value", String.valueOf(find(title, com.alvivo.R.id.tvMarkerDeltaValue).getText()));
    }
}
