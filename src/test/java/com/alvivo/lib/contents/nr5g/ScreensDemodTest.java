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

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Job S4 (5G NR downlink): the tech and measurement items load the constellation screen, which shows the cell
 *  identity that arrives as NR5G:CONST:MEAS_DATA_SET. */
public class ScreensDemodTest extends ScreensSpectrumBase {

    @Test
    public void nrConstellationShowsCellIdentity() {
        select(TechType.NR5G_SETUP, ItemType.NR5G_MENU_MODE, ItemType.NR5G_CONSTELLATION, NR5G_DL_CONSTELLATION.class);
        Map<String, Object> data = new HashMap<>();
        data.put("NR5G:DL_SUB:PHY_CELL_ID[0]", 503);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "NR5G:CONST:MEAS_DATA_SET", data, true);
        TextView pci = content().getView().findViewById(R.id.sub_info_cell_information_physical_cell_id);
        assertTrue(AppHost.waitFor(() -> "503".equals(String.valueOf(pci.getText())), 5000));
    }
}
