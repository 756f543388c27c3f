package com.alvivo.lib.contents.lte;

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

/** Job S3 (LTE downlink): the LTE mode item and the constellation item load the screen, whose sub-information
 *  shows the cell identity that arrives as LTE:CONST:MEAS_DATA_SET (MessageRecvReducer_LTE_F's keys). */
public class ScreensLteDemodTest extends ScreensSpectrumBase {

    @Test
    public void lteConstellationShowsCellIdentity() {
        select(TechType.LTE_SETUP, ItemType.LTE_MENU_MODE, ItemType.LTE_CONSTELLATION, LTE_DL_CONSTELLATION.class);
        Map<String, Object> data = new HashMap<>();
        data.put("LTE:LINK_DIRECTION", 0);
        data.put("LTE:DL_SUB:PHY_CELL_ID", 301);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UPDATE_VIEW, "LTE:CONST:MEAS_DATA_SET", data, true);
        TextView pci = content().getView().findViewById(R.id.sub_info_cell_information_physical_cell_id);
        assertTrue(AppHost.waitFor(() -> "301".equals(String.valueOf(pci.getText())), 10000));
    }
}
