package com.alvivo.lib.contents.nr5g;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alvivo.AppHost;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.ScreensSpectrumBase;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.map.google.EIRPMarkerManager;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Job S4 (5G NR downlink): the tech and measurement items load the constellation screen, which shows the cell
 *  identity that arrives as NR5G:CONST:MEAS_DATA_SET; the EIRP screen's map runs its ready code. */
public class ScreensDemodTest extends ScreensSpectrumBase {

    @Test
    public void nrConstellationShowsCellIdentity() {
        select(TechType.NR5G_SETUP, ItemType.NR5G_MENU_MODE, ItemType.NR5G_CONSTELLATION, NR5G_DL_CONSTELLATION.class);
        Map<String, Object> data = new HashMap<>();
        data.put("NR5G:DL_SUB:PHY_CELL_ID[0]", 503);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "NR5G:CONST:MEAS_DATA_SET", data, true);
        TextView pci = content().getView().findViewById(R.id.sub_info_cell_information_physical_cell_id);
        assertTrue(AppHost.waitFor(() -> "503".equals(String.valueOf(pci.getText())), 5000));

        // Issue 23: the EIRP screen, as the measurement menu picks it, runs its map's ready code (a blank map stands in
        // for Google's): the marker manager gets the map.
        pick(ItemType.NR5G_EIRP);
        assertTrue("screen " + content(), AppHost.waitFor(() -> content() instanceof NR5G_DL_EIRP && content().isResumed(), 10000));
        assertTrue("EIRP map ready", AppHost.waitFor(() -> EIRPMarkerManager.getInstance().isReady(), 10000));
    }
}
